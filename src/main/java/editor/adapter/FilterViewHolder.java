/*
 * Holds one filter preview and applies its filter when clicked. A click stores the position on the
 * FilterFragment and hands it to the brush layer's gesture state. It then loads the item's LUT
 * into the layer's LutAlgorithm and sets its intensity. Finally it moves the border highlight in
 * the fragment's adapter. Each step is skipped when its host object is null, but the highlight
 * move still runs.
 */
package editor.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.adjust.LutAlgorithm;
import app.editor.fragments.FilterFragment;

import com.fenvaro.simpleeditor.SimpleEditorActivity;

import editor.SaveResultHandler;
import editor.model.FilterItem;

import gallery.ai.photoeditor.R;

import app.gallery.scroll.BaseViewHolder;

import ui.animation.TouchState;

public final class FilterViewHolder extends BaseViewHolder implements View.OnClickListener
{
  public final FilterAdapter filterAdapter;
  public final AppCompatImageView mFilterImageView;
  public final AppCompatImageView mFilterBorderView;

  public FilterViewHolder(FilterAdapter filterAdapter, View itemView)
  {
    super(itemView);
    this.filterAdapter = filterAdapter;
    this.mFilterImageView = (AppCompatImageView)itemView.findViewById(R.id.iv_adapter_filter);
    this.mFilterBorderView = (AppCompatImageView)itemView.findViewById(R.id.iv_adapter_filter_border);
    itemView.setOnClickListener(this);
  }

  @Override
  public void onClick(View v)
  {
    int position = getAdapterPosition();
    if (position != -1) {
      FilterAdapter adapter = this.filterAdapter;
      adapter.FilterListener listener = adapter.listener;
      if (listener != null) {
        // Throws ClassCastException on click unless the listener is a FilterFragment.
        FilterItem filterItem = (FilterItem)adapter.filters.get(position);
        FilterFragment filterFragment = (FilterFragment)listener;
        filterFragment.filterPosition = position;
        SaveResultHandler editorHost = filterFragment.editorHost;
        if (editorHost != null) {
          SimpleEditorActivity activity = editorHost.activity;
          app.brush.BrushLayer photoView = activity.imageEditor;
          if (photoView != null) {
            TouchState gestureState = photoView.gestureState;
            if (gestureState != null) {
              gestureState.position = position;
            }

            LutAlgorithm algorithm = photoView.drawPath;
            if (algorithm != null) {
              Context context = photoView.context;
              if (context != null) {
                // The LUT is loaded only when the layer has both an algorithm and a context;
                // otherwise the previous LUT stays in place.
                algorithm.loadFromResources(context.getResources(), filterItem.lut);
                // The first entry gets intensity 0.0 and every other entry 1.0; there is no
                // partial value here.
                if (position == 0) {
                  photoView.drawPath.params.setFloat("intensity", 0.0F);
                } else {
                  photoView.drawPath.params.setFloat("intensity", 1.0F);
                }
              }
            }

            if (position == 0) {
              // Picking the first entry also empties the layer's undo stack.
              activity.imageEditor.undoStack.clear();
            }
          }
        }

        // Uses the fragment's adapter rather than this holder's; the two are expected to be the
        // same instance.
        adapter = filterFragment.filterAdapter;
        int intValue = filterFragment.filterPosition;
        int selectedIndex = adapter.selectedIndex;
        adapter.selectedIndex = intValue;
        // The old row is refreshed first, then the new one; clicking the selected row refreshes it
        // twice.
        adapter.notifyItemChanged(selectedIndex);
        adapter.notifyItemChanged(adapter.selectedIndex);
      }
    }

  }
}

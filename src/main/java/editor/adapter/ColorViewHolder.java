/*
 * Holds one palette swatch and handles its click. A click on a different swatch moves the
 * selection, refreshes the old and new rows, and parses the newly chosen color into initialColor.
 * It then passes that color and the clicked position to the brush layer of the editor activity,
 * reached through DrawFragment. Clicking the swatch that is already selected does nothing.
 */
package editor.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.editor.fragments.DrawFragment;
import app.library.MultiHandler;

import com.fenvaro.simpleeditor.SimpleEditorActivity;

import editor.outline.ClipOutlineProvider;

import gallery.ai.photoeditor.R;

import app.gallery.scroll.BaseViewHolder;

public final class ColorViewHolder extends BaseViewHolder implements View.OnClickListener
{
  public final AppCompatTextView colorView;
  public final AppCompatImageView selectView;
  public final ColorAdapter colorAdapter;

  public ColorViewHolder(ColorAdapter colorAdapter, View itemView)
  {
    super(itemView);
    this.colorAdapter = colorAdapter;
    this.colorView = (AppCompatTextView)itemView.findViewById(R.id.adapter_draw_color);
    this.selectView = (AppCompatImageView)itemView.findViewById(R.id.adapter_draw_select);
    itemView.setOnClickListener(this);
    // Clips the swatch to the outline from ClipOutlineProvider instead of its rectangular bounds.
    this.colorView.setOutlineProvider(new ClipOutlineProvider());
    this.colorView.setClipToOutline(true);
  }

  @Override
  public void onClick(View v)
  {
    int position = getAdapterPosition();
    if (position != -1) {
      ColorAdapter adapter = this.colorAdapter;
      if (adapter.enabled) {
        adapter.previousIndex = adapter.selectedIndex;
        // previousIndex is overwritten before this test, so a second click on the selected swatch
        // stops here without notifying anything.
        if (adapter.previousIndex != position) {
          adapter.selectedIndex = position;
          adapter.notifyItemChanged(adapter.selectedIndex);
          int previousIndex = adapter.previousIndex;
          // Guards against a negative previous index, which notifyItemChanged cannot refresh.
          if (previousIndex >= 0) {
            adapter.notifyItemChanged(previousIndex);
          }

          ColorSelectListener listener = adapter.listener;
          if (listener != null) {
            adapter.initialColor = Color.parseColor((String)adapter.colors.get(adapter.selectedIndex));

            // The listener must be a DrawFragment; it is cast without a check.
            DrawFragment fragment = (DrawFragment)listener;
            MultiHandler imageEditor = fragment.drawController;
            if (imageEditor != null) {
              app.brush.BrushLayer photoView = ((SimpleEditorActivity)imageEditor.target).imageEditor;
              if (photoView != null) {
                photoView.strokeColor = adapter.initialColor;
                // The brush mode receives the list position itself, so reordering the palette
                // changes which mode each color selects.
                photoView.brushMode = position;
              }
            }
          }
        }
      }
    }

  }
}

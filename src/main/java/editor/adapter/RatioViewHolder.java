/*
 * Holds one crop ratio icon and applies that ratio when clicked. The click sets the ratio on the
 * CropFragment's CropControllerView and then reapplies the fragment's crop state. It passes the
 * same state to the editor's brush layer as a transform and moves the highlight in the fragment's
 * adapter. Only the icon, not the whole row, receives clicks.
 */
package editor.adapter;

import android.view.View;
import android.widget.ImageView;

import app.editor.fragments.CropFragment;

import com.fenvaro.simpleeditor.SimpleEditorActivity;
import com.fenvaro.simpleeditor.view.CropControllerView;

import editor.messages.DetailFragment;

import editor.model.CropParams;
import editor.model.CropRatio;
import editor.model.EffectItem;

import gallery.ai.photoeditor.R;

import app.gallery.scroll.BaseViewHolder;

public final class RatioViewHolder extends BaseViewHolder implements View.OnClickListener
{
  public final RatioAdapter ratioAdapter;
  public final ImageView mRatioIconView;

  public RatioViewHolder(RatioAdapter ratioAdapter, View itemView)
  {
    super(itemView);
    this.ratioAdapter = ratioAdapter;
    this.mRatioIconView = (ImageView)itemView.findViewById(R.id.editor_ratio_icon);
    this.mRatioIconView.setOnClickListener(this);
  }

  @Override
  public void onClick(View v)
  {
    int index = getAdapterPosition();
    if (index != -1) {
      RatioAdapter adapter = this.ratioAdapter;
      CropRatio cropRatio = ((EffectItem)adapter.ratios.get(index)).ratio;
      RatioSelectListener listener = adapter.listener;
      if (listener != null) {
        // The listener must be a CropFragment; it is cast without a check.
        CropFragment fragment = (CropFragment)listener;
        fragment.selectedIndex = index;
        CropControllerView cropView = fragment.cropView;
        if (cropView != null) {
          // The ratio is set before the crop parameters are reapplied, so the parameters are
          // applied under the new ratio.
          cropView.setCropRatio(cropRatio);
          cropView = fragment.cropView;
          cropView.setCropParameter(fragment.cropState);
        }

        DetailFragment editorRef = fragment.editorRef;
        CropParams crop;
        if (editorRef != null) {
          crop = fragment.cropState;
          app.brush.BrushLayer photoView = ((SimpleEditorActivity)editorRef.host).imageEditor;
          if (photoView != null) {
            // The transform applied is the fragment's cropState object, so whatever the crop view
            // changed in it is what the layer receives.
            photoView.setTransform(crop);
          }
        }

        adapter = fragment.ratioAdapter;
        int previousIndex = adapter.selectedIndex;
        adapter.selectedIndex = index;
        // On the first click previousIndex is -1, which refers to no row.
        adapter.notifyItemChanged(previousIndex);
        adapter.notifyItemChanged(adapter.selectedIndex);
      }
    }

  }
}

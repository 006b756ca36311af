package editor.adapter;

import android.view.View;
import android.widget.ImageView;

import app.editor.fragments.CropFragment;

import com.fenvaro.simpleeditor.SimpleEditorActivity;
import com.fenvaro.simpleeditor.view.CropControllerView;

import editor.messages.p_2;

import editor.crop.CropParams;
import editor.model.CropRatio;
import editor.model.EffectItem;

import gallery.ai.photoeditor.R;

import app.gallery.scroll.z1_2;

public final class RatioViewHolder extends z1_2 implements View.OnClickListener
{
  public final RatioAdapter ratioAdapter;
  public final ImageView mRatioIconView;

  public RatioViewHolder(RatioAdapter ratioAdapter, View itemView)
  {
    super(itemView);
    this.ratioAdapter = ratioAdapter;
    this.mRatioIconView = (ImageView)itemView.findViewById(R.id.editor_ratio_icon);
    // Only the icon receives taps, not the whole item view.
    this.mRatioIconView.setOnClickListener(this);
  }

  @Override
  public void onClick(View v)
  {
    int index = this.c();
    if (index != -1) {
      RatioAdapter adapter = this.ratioAdapter;
      // The ratio is read before the listener check, so the cast to EffectItem happens on every
      // tap.
      CropRatio cropRatio = ((EffectItem)adapter.ratios.get(index)).ratio;
      RatioListener listener = adapter.listener;
      if (listener != null) {
        CropFragment fragment = (CropFragment)listener;
        fragment.selectedIndex = index;
        CropControllerView cropView = fragment.cropView;
        if (cropView != null) {
          // The ratio is set before the crop parameter, so cropState is applied under the new
          // ratio.
          cropView.setCropRatio(cropRatio);
          cropView = fragment.cropView;
          cropView.setCropParameter(fragment.cropState);
        }

        p_2 editorRef = fragment.editorRef;
        CropParams crop;
        if (editorRef != null) {
          crop = fragment.cropState;
          j9.b_2 photoView = ((SimpleEditorActivity)editorRef.target).imageEditor;
          if (photoView != null) {
            // The photo view gets the same cropState object that the crop view received.
            photoView.setTransform(crop);
          }
        }

        // The selection lives on the fragment's adapter; both the previous and new rows are
        // rebound.
        adapter = fragment.ratioAdapter;
        int previousIndex = adapter.selectedIndex;
        adapter.selectedIndex = index;
        adapter.f(previousIndex);
        adapter.f(adapter.selectedIndex);
      }
    }

  }
}

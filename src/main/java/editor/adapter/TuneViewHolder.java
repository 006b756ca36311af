/*
 * Holds one adjustment item and forwards its clicks. A click records the position as selected and
 * passes the item and its index to TuneFragment.onTuneItemClick. It then redraws the whole list.
 */
package editor.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.editor.fragments.TuneFragment;

import com.fenvaro.simpleeditor.view.ProgressView;

import editor.model.AdjustmentParams;

import gallery.ai.photoeditor.R;

import app.gallery.scroll.BaseViewHolder;

public final class TuneViewHolder extends BaseViewHolder implements View.OnClickListener
{
  public final TextView mTitleView;
  public final ProgressView mIconView;
  public final AppCompatTextView mPointView;
  public final TuneAdapter tuneAdapter;

  public TuneViewHolder(TuneAdapter tuneAdapter, View itemView)
  {
    super(itemView);
    this.tuneAdapter = tuneAdapter;
    this.mTitleView = (TextView)itemView.findViewById(R.id.editor_categoryItemText);
    this.mIconView = (ProgressView)itemView.findViewById(R.id.editor_categoryItemIcon);
    this.mPointView = (AppCompatTextView)itemView.findViewById(R.id.adapter_tune_point);
    itemView.setOnClickListener(this);
  }

  @Override
  public void onClick(View v)
  {
    int index = getAdapterPosition();
    TuneAdapter adapter = this.tuneAdapter;
    // Set before the -1 check, so a click on a holder with no position stores -1, which matches no
    // row when the list redraws.
    adapter.selectedIndex = index;
    if (index != -1) {
      AdjustmentParams params = (AdjustmentParams)adapter.items.get(index);
      adapter.TuneListener listener = adapter.listener;
      if (listener != null) {
        // The listener must be a TuneFragment; it is cast without a check.
        TuneFragment tuneFragment = (TuneFragment)listener;
        tuneFragment.onTuneItemClick(params, index);
      }
    }

    // Redraws every row rather than just the old and new selection, since the previous index is
    // not kept.
    adapter.notifyDataSetChanged();
  }
}

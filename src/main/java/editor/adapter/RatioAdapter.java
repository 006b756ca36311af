/*
 * Adapter for a list of crop ratio icons backed by EffectItem entries. Binding maps each item's
 * value to one icon resource for the selected row and to another for the rest. RatioViewHolder
 * handles clicks and moves selectedIndex.
 */
package editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import editor.model.EffectItem;

import gallery.ai.photoeditor.R;

import app.gallery.scroll.RecyclerAdapterHelper;
import app.gallery.scroll.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class RatioAdapter extends RecyclerAdapterHelper<BaseViewHolder>
{
  public RatioSelectListener listener;
  public final LayoutInflater inflater;
  public final List ratios;
  /**
   * Starts at -1, so no ratio is highlighted until the first click.
   */
  public int selectedIndex;

  public RatioAdapter(Context context, ArrayList ratios)
  {
    selectedIndex = -1;
    inflater = LayoutInflater.from(context);
    // Keeps the caller's list itself, not a copy, so later changes to that list show up only after
    // a notify call.
    this.ratios = (List)ratios;
  }

  @Override
  public void onBindViewHolder(BaseViewHolder viewHolder, int position)
  {
    RatioViewHolder ratioViewHolder = (RatioViewHolder)viewHolder;
    EffectItem item = (EffectItem)ratios.get(position);
    int ratioIconId = item.value;
    if (this.selectedIndex == position) {
      ImageView mRatioIconView = ratioViewHolder.mRatioIconView;
      mRatioIconView.setImageResource(com.google.android.material.datepicker.f_2.d(ratioIconId));
    } else {
      ImageView mRatioIconView = ratioViewHolder.mRatioIconView;
      mRatioIconView.setImageResource(com.google.android.material.datepicker.f_2.c(ratioIconId));
    }

  }

  @Override
  public BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType)
  {
    LayoutInflater layoutInflater = inflater;
    View rootView = layoutInflater.inflate(R.layout.adapter_ratio_list_item, parent, false);
    return new RatioViewHolder(this, rootView);
  }

  @Override
  public int getItemCount()
  {
    List items;
    return (items = this.ratios) != null ? items.size() : 0;
  }
}

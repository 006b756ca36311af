/*
 * Adapter for a row of filter previews whose item width is a sixth of the screen width. The
 * constructor copies the given list, so later changes to the caller's list are not seen. Binding
 * loads each item's preview through the shared Glide RequestBuilder and shows a border only on
 * selectedIndex. FilterViewHolder handles clicks and moves selectedIndex through the owning
 * FilterFragment.
 */
package editor.adapter;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;

import editor.model.FilterItem;

import gallery.ai.photoeditor.R;

import app.gallery.scroll.RecyclerAdapterHelper;
import app.gallery.scroll.BaseViewHolder;

import java.util.ArrayList;

public final class FilterAdapter extends RecyclerAdapterHelper<BaseViewHolder>
{
  public adapter.FilterListener listener;
  public final ArrayList filters;
  public final LayoutInflater inflater;
  public final RequestBuilder imageLoader;
  public final int itemWidth;
  /**
   * Starts at 0, so the first filter has the border before any click.
   */
  public int selectedIndex;

  public FilterAdapter(FragmentActivity activity, ArrayList filters, RequestBuilder imageLoader)
  {
    this.filters = new ArrayList();
    selectedIndex = 0;
    new ArrayList();
    // A null argument leaves the adapter with an empty list rather than failing.
    if (filters != null) {
      this.filters.clear();
      this.filters.addAll(filters);
    }

    this.imageLoader = imageLoader;
    this.inflater = LayoutInflater.from(activity);
    Object windowManager = activity.getSystemService("window");
    DisplayMetrics displayMetrics = new DisplayMetrics();
    Display display = ((WindowManager)windowManager).getDefaultDisplay();
    display.getMetrics(displayMetrics);
    int parentWidth = displayMetrics.widthPixels;
    // Integer division of the display width, e.g. 1080 px gives 180 px per item, so about six
    // items fit on screen.
    this.itemWidth = parentWidth / 6;
  }

  @Override
  public void onBindViewHolder(BaseViewHolder viewHolder, int position)
  {
    FilterViewHolder filterViewHolder = (FilterViewHolder)viewHolder;
    FilterItem item = (FilterItem)this.filters.get(position);
    // A null entry is skipped entirely, so a recycled holder keeps the preview and border state of
    // the item it showed before.
    if (item != null) {
      RequestBuilder imageLoader = this.imageLoader;
      imageLoader.load(item.preview).into(filterViewHolder.mFilterImageView);
      if (position == this.selectedIndex) {
        AppCompatImageView mFilterBorderView = filterViewHolder.mFilterBorderView;
        mFilterBorderView.setVisibility(0);
      } else {
        AppCompatImageView mFilterBorderView = filterViewHolder.mFilterBorderView;
        mFilterBorderView.setVisibility(8);
      }

    }
  }

  @Override
  public BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType)
  {
    LayoutInflater inflater = this.inflater;
    View rootView = inflater.inflate(R.layout.simple_adapter_filter, parent, false);
    int width = this.itemWidth;
    // Inflating with the parent gives the root non-null layout params, which this width assignment
    // relies on.
    rootView.getLayoutParams().width = width;
    return new FilterViewHolder(this, rootView);
  }

  @Override
  public int getItemCount()
  {
    ArrayList items;
    return (items = this.filters) != null ? items.size() : 0;
  }
}

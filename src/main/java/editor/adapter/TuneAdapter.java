/*
 * Adapter for a row of adjustment items whose width is a sixth of the screen width. Binding shows
 * each item's title and icon and swaps colors and icon for the selected row. A marker appears only
 * when the item's value, grain size or grain amount is non-zero. updateValue writes a new value
 * into one item and refreshes that row. TuneViewHolder handles clicks and forwards them to
 * TuneFragment.
 */
package editor.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.simpleeditor.view.ProgressView;

import editor.model.AdjustmentParams;

import gallery.ai.photoeditor.R;

import app.gallery.scroll.RecyclerAdapterHelper;
import app.gallery.scroll.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class TuneAdapter extends RecyclerAdapterHelper<BaseViewHolder>
{
  public adapter.TuneListener listener;
  public final Context context;
  public List items;
  public final LayoutInflater inflater;
  public final int itemWidth;
  /**
   * Starts at 0, so the first item is drawn as selected.
   */
  public int selectedIndex;

  public TuneAdapter(Context context, List items)
  {
    this.items = new ArrayList();
    this.selectedIndex = 0;
    new ArrayList();
    this.context = (Context) context;
    if (items != null) {
      this.items.clear();
      this.items.addAll(items);
    }

    // Replaces the list copied above, so from here items is the caller's list itself. updateValue
    // therefore edits the caller's AdjustmentParams objects, and a null argument leaves
    // getItemCount at 0.
    this.items = items;
    this.inflater = LayoutInflater.from(context);
    Object windowManager = context.getSystemService("window");
    DisplayMetrics displayMetrics = new DisplayMetrics();
    Display display = ((WindowManager)windowManager).getDefaultDisplay();
    display.getMetrics(displayMetrics);
    int parentWidth = displayMetrics.widthPixels;
    // Integer division, e.g. 1440 px wide gives 240 px per item.
    this.itemWidth = parentWidth / 6;
  }

  @Override
  public void onBindViewHolder(BaseViewHolder viewHolder, int position)
  {
    TuneViewHolder tuneViewHolder = (TuneViewHolder)viewHolder;
    AdjustmentParams item = (AdjustmentParams)this.items.get(position);
    int titleId = item.titleRes;
    TextView mTitleView = tuneViewHolder.mTitleView;
    mTitleView.setText(titleId);
    ProgressView mIconView = tuneViewHolder.mIconView;
    AppCompatTextView mPointView = tuneViewHolder.mPointView;
    // The selected row gets selectedIconRes, white text and the active marker shape; every other
    // row gets iconRes, the category text color and the inactive shape.
    if (position == this.selectedIndex) {
      mPointView.setBackgroundResource(R.drawable.ic_tune_circle_seekbar_shape);
      mTitleView.setTextColor(context.getResources().getColor(R.color.simpleEditor_white_color));
      mIconView.setResource(item.selectedIconRes);
    } else {
      mIconView.setResource(item.iconRes);
      mPointView.setBackgroundResource(R.drawable.ic_tune_circle_seekbar_shape_off);
      mTitleView.setTextColor(context.getResources().getColor(R.color.simpleEditor_colorCategoryText));
    }

    // The point marks items whose values differ from the defaults
    int intValue;
    if (item.value == 0.0F && item.grainSize == 0 && item.grainAmount == 0) {
      // 4 is View.INVISIBLE and 0 is View.VISIBLE. INVISIBLE keeps the marker's space, so rows do
      // not shift as values change. For example value 0.5 with both grain fields at 0 makes the
      // marker visible.
      intValue = 4;
    } else {
      intValue = 0;
    }

    mPointView.setVisibility(intValue);
  }

  @Override
  public BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType)
  {
    LayoutInflater inflater = this.inflater;
    View rootView = inflater.inflate(R.layout.simple_adapter_tune, parent, false);
    int parentWidth = this.itemWidth;
    rootView.getLayoutParams().width = parentWidth;
    return new TuneViewHolder(this, rootView);
  }

  @Override
  public int getItemCount()
  {
    List list;
    return (list = this.items) != null ? list.size() : 0;
  }

  /**
   * Stores the int into the item's value field and redraws only that row. Positions at or past the
   * end are ignored, but a negative position is not checked and makes get throw.
   */
  public final void updateValue(int position, int value)
  {
    List items = this.items;
    if (items != null && position < items.size()) {
      ((AdjustmentParams)items.get(position)).value = value;
      notifyItemChanged(position);
    }
  }
}

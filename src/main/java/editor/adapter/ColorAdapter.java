/*
 * Loads a palette of color strings from the assets file color.json and shows them as swatches in a
 * RecyclerView. The constructor reads the palette, then preselects the first entry whose text
 * occurs in the hex form of the initial color. Binding paints each swatch and shows the check mark
 * only on selectedIndex. ColorViewHolder reads and updates selectedIndex, previousIndex, enabled,
 * listener and initialColor directly when a swatch is clicked.
 */
package editor.adapter;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import gallery.ai.photoeditor.R;

import app.gallery.scroll.RecyclerAdapterHelper;
import app.gallery.scroll.BaseViewHolder;

import java.io.InputStream;
import java.util.ArrayList;

public final class ColorAdapter extends RecyclerAdapterHelper<BaseViewHolder>
{
  /**
   * Set from outside; ColorViewHolder casts it to DrawFragment, so any other implementation fails
   * with ClassCastException on click.
   */
  public ColorSelectListener listener;
  public int previousIndex;
  /**
   * Defaults to 1, so the second swatch is selected when the initial color matches nothing.
   */
  public int selectedIndex;
  public ArrayList colors;
  public final LayoutInflater inflater;
  public int initialColor;
  public final boolean enabled;

  public ColorAdapter(FragmentActivity activity, int color)
  {
    selectedIndex = 1;
    enabled = true;
    initialColor = color;
    inflater = LayoutInflater.from(activity);
    colors = new ArrayList();
    Object object = activity.getAssets();
    if (object != null) {
      // Any failure while opening or parsing the asset is swallowed, leaving colors empty or
      // holding the entries read so far.
      try {
        String str = "color.json";
        InputStream inputStream = ((AssetManager)object).open(str);
        String text;
        try (java.io.InputStreamReader reader = new java.io.InputStreamReader(inputStream)) {
          text = kotlin.io.TextStreamsKt.readText(reader);
        }
        org.json.JSONObject json = new org.json.JSONObject(text);
        if (json != null) {
          int i = 0;

          // Keys are read as color0, color1 and so on up to json.length() minus 1; a missing key
          // is skipped. For example {"color0":..,"color2":..} has length 2, so color0 is added,
          // color1 is missing and color2 is never read.
          while (true) {
            if (i >= json.length()) {
              break;
            }

            String key = "color" + i;
            String value = json.optString(key, null);
            if (value != null) {
              colors.add(value);
            }

            ++i;
          }
        }
      } catch (Exception exception) {
      }
    }

    // Preselect the palette entry that matches the initial color
    int hexColor = initialColor;
    // -1 is opaque white as an ARGB int; it bypasses the search and forces selection back to index
    // 1.
    if (hexColor != -1) {
      String colorHexString = Integer.toHexString(hexColor);
      StringBuilder colorBuilder = new StringBuilder(colorHexString);
      // Replaces the two alpha digits with "#": 0xFFFF0000 gives "ffff0000", then "#ff0000". The
      // search that follows is case-sensitive, so only palette strings written in lowercase hex
      // can match.
      colorBuilder.replace(0, 2, "#");
      String colorString = colorBuilder.toString();
      int colorCount = colors.size();
      int i = 0;
      while (true) {
        if (i < colorCount) {
          String targetColor = (String)colors.get(i);
          // contains rather than equals, and the first hit wins, so an entry that is a prefix of
          // the color string is enough to match.
          if (colorString.contains(targetColor)) {
            int selectedIndex = this.selectedIndex;
            if (selectedIndex != i) {
              previousIndex = selectedIndex;
              notifyItemChanged(previousIndex);
              this.selectedIndex = i;
              notifyItemChanged(i);
            }
            break;
          }
          ++i;
        } else {
          break;
        }
      }
    } else {
      this.previousIndex = selectedIndex;
      notifyItemChanged(previousIndex);
      selectedIndex = 1;
      notifyItemChanged(selectedIndex);
    }
  }

  @Override
  public void onBindViewHolder(BaseViewHolder viewHolder, int position)
  {
    ColorViewHolder colorViewHolder = (ColorViewHolder)viewHolder;
    // parseColor throws IllegalArgumentException for a malformed palette entry, which aborts
    // binding.
    int backgroundColor = Color.parseColor((String)colors.get(position));
    colorViewHolder.colorView.setBackgroundColor(backgroundColor);
    if (position != -1) {
      if (position == selectedIndex) {
        colorViewHolder.selectView.setVisibility(0);
      } else {
        colorViewHolder.selectView.setVisibility(8);
      }

      // The first swatch always gets the bordered drawable instead of its palette color.
      if (position == 0) {
        AppCompatTextView mColorView = colorViewHolder.colorView;
        mColorView.setBackgroundResource(R.drawable.ic_draw_black_border_shape);
      } else {
        AppCompatTextView mColorView = colorViewHolder.colorView;
        mColorView.setBackgroundColor(backgroundColor);
      }
    }
  }

  @Override
  public BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType)
  {
    LayoutInflater layoutInflater = inflater;
    View rootView = layoutInflater.inflate(R.layout.adapter_draw_color, recyclerView, false);
    return new ColorViewHolder(this, rootView);
  }

  @Override
  public int getItemCount()
  {
    ArrayList list;
    return (list = this.colors) != null ? list.size() : 0;
  }
}

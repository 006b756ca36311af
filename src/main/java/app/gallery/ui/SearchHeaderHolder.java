/*
 * Holds the views of the search header row in the timeline list: a media count text and a search
 * button, both looked up by id when the holder is built.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.TextView;

import gallery.ai.photoeditor.R;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHeaderHolder extends RecyclerView.ViewHolder {

  public final TextView mediaCountView;

  public static final int HEADER_TYPE;
  public final TextView searchButton;

  public SearchHeaderHolder(TimelineAdapter adapter, View view) {
    super(view);
    View findViewById = view.findViewById(R.id.tv_media_count);
    Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_media_count)");
    this.mediaCountView = (TextView) findViewById;
    View findViewById2 = view.findViewById(R.id.btn_search);
    Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.btn_search)");
    TextView textView = (TextView) findViewById2;
    this.searchButton = textView;
    // Kind 1 makes ClickDispatcher send taps on the search button to the adapter's search
    // callback.
    textView.setOnClickListener(new ClickDispatcher(adapter, 1));
  }

  static {
    HEADER_TYPE = 0;
  }
}

/*
 * Binds the summary row that TimeAdapter creates for view type 6. It shows how many items the
 * TimeItem holds and puts up to three of them into fixed image slots through Glide. A click
 * anywhere on the row goes to a DispatchingClickListener built with the adapter.
 */
package app.delegate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.gallery.album.DispatchingClickListener;
import app.media4.MediaItem;
import app.media4.TimeItem;

import gallery.ai.photoeditor.R;

import java.util.Iterator;
import java.util.List;

import uc.o_2;

public final class MoreImagesViewHolder extends TimeViewHolder {

    public final ImageView thirdImage;
    public final ImageView secondImage;
    public final ImageView firstImage;
    public final TextView subtitleView;

    public static final int ZERO_INDEX = 0;

    public MoreImagesViewHolder(TimeAdapter adapter, View view) {
        super(view);
        View findViewById = view.findViewById(R.id.tv_sub_title);
        o_2.e(findViewById, "itemView.findViewById(R.id.tv_sub_title)");
        subtitleView = (TextView) findViewById;

        View findViewById2 = view.findViewById(R.id.time_more_image1);
        o_2.e(findViewById2, "itemView.findViewById(R.id.time_more_image1)");
        firstImage = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.time_more_image2);
        o_2.e(findViewById3, "itemView.findViewById(R.id.time_more_image2)");
        secondImage = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.time_more_image3);
        o_2.e(findViewById4, "itemView.findViewById(R.id.time_more_image3)");
        thirdImage = (ImageView) findViewById4;

        // Set once when the holder is built, so it stays on the row across every rebind.
        view.setOnClickListener(new DispatchingClickListener(21, adapter));
    }

    @Override
    public void bind(TimeItem item) {
        o_2.f(item, "item");
        TextView textView = subtitleView;
        Context context = textView.getContext();
        Object[] objArr = new Object[1];
        List data = item.data;
        Integer valueOf = data.size();
        objArr[0] = valueOf;
        // The count is the size of item.data. For example, seven media items pass 7 into the
        // more_story_count format.
        textView.setText(context.getString(R.string.more_story_count, objArr));

        // One centerCrop drawable request builder is reused for every slot load below.
        RequestBuilder createOptions = Glide.with(itemView.getContext()).asDrawable().centerCrop();

        o_2.e(createOptions, "with(itemView.context).asDrawable().centerCrop()");
        RequestBuilder glide = createOptions;

        // Slots fill in reverse: item 0 goes to thirdImage, item 1 to secondImage, item 2 to
        // firstImage, and the loop stops at item 3. With fewer items, slots that are not reached
        // are cleared.
        Iterator it = data.iterator();
        int index = 0;
        while (it.hasNext()) {
            int i10 = index + 1;
            MediaItem mediaItem = (MediaItem) it.next();
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) break;
                    glide.load(mediaItem.getUri()).into(firstImage);
                } else {
                    glide.load(mediaItem.getUri()).into(secondImage);
                }
            } else {
                glide.load(mediaItem.getUri()).into(thirdImage);
            }
            index = i10;
        }
        // Clearing matters because a recycled holder can still show images from an earlier item.
        // For example, two items end the loop with index 2, so only firstImage is cleared.
        if (index < 3) Glide.with(itemView.getContext()).clear(firstImage);
        if (index < 2) Glide.with(itemView.getContext()).clear(secondImage);
        if (index < 1) Glide.with(itemView.getContext()).clear(thirdImage);
    }
}

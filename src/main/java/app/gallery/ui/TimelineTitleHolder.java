/*
 * Holds a group title row in the timeline list and lets its check box select or clear the media
 * rows of that group together. A tap flips the box, then walks the rows after the title and passes
 * each one, with the box's new state, to the fragment reached through the adapter's
 * GalleryDelegate.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import gallery.ai.photoeditor.R;

import app.gallery.media.GalleryDelegate;
import app.gallery.media.BaseMediaFragment;

import app.child.PhotosFragment;

import app.obvevel.ObveVelFragment;

import app.media4.MediaBase;
import app.media4.MediaRecord;
import app.media4.CoverItem;

public final class TimelineTitleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  public final TextView titleView;

  public final TimelineAdapter owner;
  public final AppCompatImageView checkBox;

  public TimelineTitleHolder(TimelineAdapter adapter, View view) {
    super(view);
    this.owner = adapter;
    this.titleView = (TextView) view.findViewById(R.id.title);
    AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.check_box);
    this.checkBox = appCompatImageView;
    // The holder is its own click listener, so onClick checks the view id before acting.
    appCompatImageView.setOnClickListener(this);
    appCompatImageView.setBackgroundResource(R.drawable.cgallery_checkbox_title_btn);
  }

  @Override
  public final void onClick(View view) {
    int offset = 0;
    boolean isCheckBox = true;
    if (view == null || view.getId() != R.id.check_box) {
      isCheckBox = false;
    }
    if (isCheckBox) {
      TimelineAdapter adapter = owner;
      // Only rows whose item is a CoverItem react; the box flips first, and its new state is what
      // gets applied to the rows.
      MediaBase item = adapter.getItem(getAdapterPosition());
      if (item instanceof CoverItem) {
        View view2 = this.checkBox;
        view2.setSelected(!view2.isSelected());
        int start = getAdapterPosition() + 1;
        // The group's rows follow the title: for example, a title at position 4 with index 3 gives
        // start 5 and end 8, so rows 5 to 7.
        int end = getAdapterPosition() + ((CoverItem) item).index + 1;

        boolean isSelected = view2.isSelected();
        GalleryDelegate delegate = (GalleryDelegate) adapter.checkDayListener;
        int kind = delegate.kind;
        BaseMediaFragment host = delegate.host;
        // delegate.kind picks the host. Kind 0 must be a PhotosFragment and any other kind a
        // ObveVelFragment, or the cast throws.
        switch (kind) {
          case 0:
            {
              PhotosFragment photosFragment = (PhotosFragment) host;
              int mode = PhotosFragment.DEFAULT_MODE;
              // This branch ignores end, and it also stops at the adapter's item count, so the
              // last group runs to the end of the list.
              int count = photosFragment.getMediaAdapter().getItemCount();
              // Toggle every row up to the next group title.
              for (; start < count; start++) {
                photosFragment.setItemSelected(start, isSelected);
                if (photosFragment.getMediaAdapter().getItem(start) instanceof CoverItem) {
                  break;
                }
              }
              break;
            }
          default:
            {
              ObveVelFragment obveVelFragment = (ObveVelFragment) host;
              int mode = ObveVelFragment.DEFAULT_MODE;
              int recordCount = 0;
              // Covers rows start to end minus one and counts the MediaRecord rows among them; in
              // the example above, one record among rows 5 to 7 also toggles row 8.
              for (; start < end; start++) {
                obveVelFragment.setItemSelected(start, isSelected);
                if (obveVelFragment.getMediaAdapter().getItem(start) instanceof MediaRecord) {
                  recordCount++;
                }
              }
              // Also toggle one extra row after the group for each record row found.
              if (recordCount > 0) {
                for (; offset < recordCount; offset++) {
                  obveVelFragment.setItemSelected(end + offset, isSelected);
                }
              }
              break;
            }
        }
      }
    }
  }
}

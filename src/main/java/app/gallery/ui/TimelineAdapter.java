/*
 * Extends a media list adapter with three extra row kinds: group title rows for CoverItem, a
 * search header for SectionItem and an add-more row for FeedDivider, while every other item falls
 * back to the base adapter. getItemViewType maps each item to a view type, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder fills it. Binding casts the listener fields
 * back to GalleryDelegate to ask the hosting fragment about select mode and group selection. The
 * holders keep a reference to this adapter and read its callbacks and listeners when clicked.
 */
package app.gallery.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gallery.ai.photoeditor.R;

import app.gallery.media.GalleryDelegate;
import app.gallery.media.BaseMediaFragment;
import app.gallery.media.HostRef;

import app.gallery.album.AlbumClickHolder;

import app.gallery.ui2.MediaAdapter;

import app.child.PhotosFragment;

import app.obvevel.ObveVelFragment;

import gallery.select.SelectFragment2;

import app.media.access.SelectionListener;
import app.media.access.SearchCallback;

import app.callback.HolderListener;

import app.transform2.HeaderCallback;

import app.media4.MediaBase;
import app.media4.MediaItem;
import app.media4.CoverItem;
import app.media4.SectionItem;
import app.media4.FeedDivider;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TimelineAdapter extends MediaAdapter {
  /**
   * searchCallback and headerCallback are not null-checked by the constructor; ClickDispatcher
   * skips the tap when the matching one is null.
   */
  public final SearchCallback searchCallback;

  /**
   * Typed as a SelectionListener but always set from the constructor's GalleryDelegate, which
   * binding and TimelineTitleHolder cast back to reach its kind and host.
   */
  public final SelectionListener checkDayListener;

  public final LayoutInflater layoutInflater;
  /**
   * The same holderListener passed to the base class; binding casts it to GalleryDelegate, so it
   * must be one.
   */
  public final HolderListener holderListener2;

  public final HeaderCallback headerCallback;

  public TimelineAdapter(LayoutInflater layoutInflater, GalleryDelegate mCheckDayListener, HostRef differListener, HolderListener holderListener, SearchCallback searchCallback, HeaderCallback headerCallback) {
    super(layoutInflater, differListener, holderListener);
    Intrinsics.checkNotNullParameter(mCheckDayListener, "mCheckDayListener");
    Intrinsics.checkNotNullParameter(differListener, "differListener");
    Intrinsics.checkNotNullParameter(holderListener, "holderListener");
    this.layoutInflater = layoutInflater;
    this.checkDayListener = mCheckDayListener;
    this.holderListener2 = holderListener;
    this.searchCallback = searchCallback;
    this.headerCallback = headerCallback;
  }

  @Override
  public final int getItemViewType(int position) {
    MediaBase item = getItem(position);
    // View types are CoverItem 1, SectionItem 2 and FeedDivider 19; onCreateViewHolder must use
    // the same numbers, or these rows get a base adapter holder.
    return item instanceof CoverItem ? 1 : item instanceof SectionItem ? 2 : item instanceof FeedDivider ? 19 : super.getItemViewType(position);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    MediaBase convertedData = getItem(position);
    boolean isTitleHolder = holder instanceof TimelineTitleHolder;
    boolean showSearch = false;
    // A title holder is only filled when its item is a CoverItem, and a search header only for a
    // SectionItem; any other pairing goes to the base bind at the end.
    if (isTitleHolder && (convertedData instanceof CoverItem)) {
      TimelineTitleHolder owner2 = (TimelineTitleHolder) holder;
      CoverItem convertedData2 = (CoverItem) convertedData;
      Intrinsics.checkNotNullParameter(convertedData2, "groupItem");
      int coverType = convertedData2.coverType;
      TextView textView = owner2.titleView;
      // Title text by coverType: 0 shows signature and 1 shows extension; any other type shows the
      // today string if selected, else the yesterday string if hidden, else fileName.
      if (coverType != 0) {
        if (coverType != 1) {
          if (convertedData2.selected) {
            textView.setText(R.string.fenvaro_browser_event_today);
          } else if (convertedData2.hidden) {
            textView.setText(R.string.fenvaro_browser_time_yesterday);
          } else {
            textView.setText(convertedData2.fileName);
          }
        } else {
          textView.setText(convertedData2.extension);
        }
      } else {
        textView.setText(convertedData2.signature);
      }
      TimelineAdapter adapter = owner2.owner;
      GalleryDelegate holderDelegate = (GalleryDelegate) adapter.holderListener2;
      int holderKind = holderDelegate.kind;
      BaseMediaFragment holderHost = holderDelegate.host;
      boolean isSelectMode;
      // Kind 0 asks the host whether it is in select mode; any other kind requires a
      // SelectFragment2 host, since the cast throws otherwise, and always counts as select mode.
      switch (holderKind) {
        case 0:
          isSelectMode = holderHost.isSelectModeFragment();
          break;
        default:
          {
            SelectFragment2 selectFragment = (SelectFragment2) holderHost;
            isSelectMode = true;
            break;
          }
      }
      View checkBox = owner2.checkBox;
      if (isSelectMode) {
        GalleryDelegate d = (GalleryDelegate) adapter.checkDayListener;
        boolean allSelected = true;
        int kind = d.kind;
        // Kind 0 expects a PhotosFragment host and any other kind an ObveVelFragment; both
        // branches do the same lookup in their own grouped map, keyed by the cover's part for the
        // host's timeLineType.
        switch (kind) {
          case 0:
            PhotosFragment photosFragment = (PhotosFragment) d.host;
            String groupKey = convertedData2.getPart(photosFragment.timeLineType);
            List groupList = (List) photosFragment.groupedItems.get(groupKey);
            // The box is checked when the host's list for this group has as many entries as the
            // cover's index; for example, index 5 with 5 listed items checks it, while 4 items or
            // no list leaves it clear.
            if (groupList != null && groupList.size() == convertedData2.index) {
              allSelected = true;
            } else {
              allSelected = false;
            }
            checkBox.setSelected(allSelected);
            break;
          default:
            ObveVelFragment obveVelFragment = (ObveVelFragment) d.host;
            String groupKey2 = convertedData2.getPart(obveVelFragment.timeLineType);
            List groupList2 = (List) obveVelFragment.groupedItems.get(groupKey2);
            if (groupList2 != null && groupList2.size() == convertedData2.index) {
              allSelected = true;
            } else {
              allSelected = false;
            }
            checkBox.setSelected(allSelected);
            break;
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so outside select mode the box takes no space.
        checkBox.setVisibility(0);
      } else {
        checkBox.setVisibility(8);
      }
    } else if ((holder instanceof SearchHeaderHolder) && (convertedData instanceof SectionItem)) {
      SearchHeaderHolder eventDateHeaderHolder = (SearchHeaderHolder) holder;
      SectionItem header = (SectionItem) convertedData;
      Intrinsics.checkNotNullParameter(header, "header");
      TextView countView = eventDateHeaderHolder.mediaCountView;
      // The count text uses the header's index and count as its two format arguments; the search
      // button shows only while the header is expanded.
      countView.setText(countView.getContext().getString(R.string.cgallery_album_tips_home, header.index, header.count));
      if (header.expanded) {
        showSearch = true;
      }
      int visibility = showSearch ? 0 : 8;
      eventDateHeaderHolder.searchButton.setVisibility(visibility);
    } else {
      super.onBindViewHolder(holder, position);
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    LayoutInflater layoutInflater = this.layoutInflater;
    RecyclerView.ViewHolder holder;

    // Each view type from getItemViewType gets its own layout and holder here; unknown types go to
    // the base adapter.
    if (viewType != 1) {
      if (viewType != 2) {
        if (viewType != 19) {
          holder = super.onCreateViewHolder(parent, viewType);
        } else {
          View view = layoutInflater.inflate(R.layout.holder_add_more_item, parent, false);
          Intrinsics.checkNotNullExpressionValue(view, "layoutInflater.inflate(\n\u2026lse\n                    )");
          holder = new AlbumClickHolder(this, view);
        }
      } else {
        View view = layoutInflater.inflate(R.layout.cgallery_header_image_search, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "layoutInflater.inflate(\n\u2026lse\n                    )");
        holder = new SearchHeaderHolder(this, view);
      }
    } else {
      View view = layoutInflater.inflate(R.layout.photos_item_time_line_title, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "layoutInflater.inflate(\n\u2026  false\n                )");
      holder = new TimelineTitleHolder(this, view);
    }
    return holder;
  }

  /**
   * Returns the position of the first CoverItem whose part, for that cover's own coverType, equals
   * the given item's part for the same type, or -1 if none matches. It scans the whole current
   * list, so the cost grows with its size, and Intrinsics.areEqual treats two null parts as equal.
   */
  public final int findGroupIndex(MediaItem mediaItem) {
    int size = currentList().size();
    for (int i = 0; i < size; i++) {
      MediaBase media = (MediaBase) currentList().get(i);
      if (media instanceof CoverItem) {
        CoverItem coverItem = (CoverItem) media;
        int coverType = coverItem.coverType;
        if (Intrinsics.areEqual(media.getPart(coverType), mediaItem.getPart(coverType))) {
          return i;
        }
      }
    }
    return -1;
  }
}

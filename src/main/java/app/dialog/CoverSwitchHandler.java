/*
 * Drives the slideshow of a RoundPlayView. Message 0 is a repeating tick: it advances the view's
 * showingIndex through the current item's media, rewrites the title and subtitle, flips the
 * viewSwitcher and works out the Uri of the next cover. Messages 1 and 2 then load that Uri with
 * Glide into imageCoverNext or imageCover. Each tick posts, through the view's switchHandler, a
 * load message 2000 ms later and the next tick 4000 ms later, so a cover flips every 4 s and the
 * following image is fetched halfway between flips. All slideshow state (showingIndex,
 * selectedIndexes, showingNextCover) lives on the view, which is read through a weak reference.
 */
package app.dialog;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import app.media4.ExtraLabelMediaItem;
import app.media4.ExtraTextMediaItem;
import app.media4.MediaItem;

import com.bumptech.glide.Glide;
import com.fenvaro.photos.gallery.widget.RoundPlayView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

public final class CoverSwitchHandler extends Handler {
    /**
     * Weak so that delayed messages still queued on the Looper do not keep the view, and with it
     * its context, reachable; every branch re-reads it and does nothing once it has been cleared.
     */
    public final WeakReference<RoundPlayView> viewRef;

    /**
     * The Looper decides which thread handleMessage runs on, and message 0 touches TextViews and a
     * ViewSwitcher, which Android only allows on the thread that owns the views.
     */
    public CoverSwitchHandler(Looper looper, WeakReference<RoundPlayView> weakReference) {
        super(looper);
        this.viewRef = weakReference;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                // A cleared reference ends the tick chain, because the reschedule at the end of
                // this case is only reached while the view is still alive.
                RoundPlayView roundPlayView = (RoundPlayView) viewRef.get();
                if (roundPlayView != null) {
                    int itemType = roundPlayView.getCurrentItem().itemType;
                    // Item types 3 and 4 only advance when the view is in detail mode. Returning
                    // here, like the check on playing below, skips the 4000 ms reschedule, so the
                    // tick loop stops until something posts message 0 again.
                    if ((itemType == 3 || itemType == 4) && !roundPlayView.mShowingDetail) {
                        return;
                    }
                    if (!roundPlayView.playing) {
                        return;
                    }
                    // The index is advanced before the per-type wrap checks, so after the switch
                    // it names the entry now on screen.
                    roundPlayView.showingIndex++;
                    TextView textView = roundPlayView.tvSubTitle;
                    // Stays null for any itemType other than 0 to 4; in that case no text changes,
                    // but the cover still flips and a null Uri is posted.
                    Uri playbackUri = null;
                    switch (itemType) {
                        // Flat list in data. For example, with 3 items and showingIndex going from
                        // 2 to 3, it wraps to 0, the subtitle shows item 0's fileName and item 1's
                        // Uri is prepared as the next cover.
                        case 0:
                            if (roundPlayView.showingIndex >= roundPlayView.getCurrentItem().data.size()) {
                                roundPlayView.showingIndex = 0;
                            }
                            textView.setText(((MediaItem) roundPlayView.getCurrentItem().data.get(roundPlayView.showingIndex)).fileName);
                            int nextItem = roundPlayView.showingIndex + 1;
                            if (nextItem >= roundPlayView.getCurrentItem().data.size()) {
                                nextItem = 0;
                            }
                            playbackUri = ((MediaItem) roundPlayView.getCurrentItem().data.get(nextItem)).getPlaybackUri();
                            break;
                        // Grouped list in multipleData. With one group, showingIndex walks the
                        // items of group 0; with several, it walks the groups, and selectedIndexes
                        // keeps a per-group counter keyed by group index.
                        case 1:
                            if (roundPlayView.getCurrentItem().multipleData.size() <= 1) {
                                if (roundPlayView.showingIndex >= ((List) roundPlayView.getCurrentItem().multipleData.get(0)).size()) {
                                    roundPlayView.showingIndex = 0;
                                }
                            } else {
                                if (roundPlayView.showingIndex >= roundPlayView.getCurrentItem().multipleData.size()) {
                                    roundPlayView.showingIndex = 0;
                                }
                                // A missing counter starts at 0. An existing one is bumped while
                                // it is below the group size and reset to 0 otherwise, so it can
                                // briefly equal the size: with size 3, counter 2 becomes 3, and
                                // the next visit resets it.
                                Integer selected = (Integer) roundPlayView.selectedIndexes.get(roundPlayView.showingIndex);
                                if (selected != null
                                        && selected.intValue() < ((List) roundPlayView.getCurrentItem().multipleData.get(roundPlayView.showingIndex)).size()) {
                                    Integer groupKey = Integer.valueOf(roundPlayView.showingIndex);
                                    Object current = roundPlayView.selectedIndexes.get(roundPlayView.showingIndex);
                                    roundPlayView.selectedIndexes.put(groupKey, Integer.valueOf(((Number) current).intValue() + 1));
                                } else {
                                    roundPlayView.selectedIndexes.put(roundPlayView.showingIndex, 0);
                                }
                            }
                            // The title comes from extra1 of the group's first item, and the
                            // subtitle is its fileName range first~last, or a single name when
                            // both ends match, as in a one-item group.
                            if (roundPlayView.getCurrentItem().multipleData.size() > 1) {
                                roundPlayView.tvTitle.setText(((MediaItem) ((List) roundPlayView.getCurrentItem().multipleData.get(roundPlayView.showingIndex)).get(0)).extra1);
                                String firstFileName = ((MediaItem) ((List) roundPlayView.getCurrentItem().multipleData.get(roundPlayView.showingIndex)).get(0)).fileName;
                                String lastFileName = ((MediaItem) ((List) roundPlayView.getCurrentItem().multipleData.get(roundPlayView.showingIndex)).get(((List) roundPlayView.getCurrentItem().multipleData.get(roundPlayView.showingIndex)).size() - 1)).fileName;
                                if (!Objects.equals(firstFileName, lastFileName)) {
                                    StringBuilder builder = new StringBuilder();
                                    builder.append(firstFileName);
                                    builder.append("~");
                                    builder.append(lastFileName);
                                    firstFileName = builder.toString();
                                }
                                textView.setText(firstFileName);
                            } else {
                                roundPlayView.tvTitle.setText(((MediaItem) ((List) roundPlayView.getCurrentItem().multipleData.get(0)).get(0)).extra1);
                                String firstFileName = ((MediaItem) ((List) roundPlayView.getCurrentItem().multipleData.get(0)).get(0)).fileName;
                                String lastFileName = ((MediaItem) ((List) roundPlayView.getCurrentItem().multipleData.get(0)).get(((List) roundPlayView.getCurrentItem().multipleData.get(0)).size() - 1)).fileName;
                                if (!Objects.equals(firstFileName, lastFileName)) {
                                    StringBuilder builder = new StringBuilder();
                                    builder.append(firstFileName);
                                    builder.append("~");
                                    builder.append(lastFileName);
                                    firstFileName = builder.toString();
                                }
                                textView.setText(firstFileName);
                            }
                            // The next cover is taken from the following group (wrapping to group
                            // 0) at the current group's counter, falling back to position 0 when
                            // that counter is past the next group's end. Example: with group sizes
                            // [3, 2], showingIndex goes from 0 to 1, group 1's counter is set to
                            // 0, nextGroup 2 wraps to 0, and the next cover is group 0 item 0.
                            int nextGroup = roundPlayView.showingIndex + 1;
                            if (roundPlayView.getCurrentItem().multipleData.size() > 1) {
                                if (nextGroup >= roundPlayView.getCurrentItem().multipleData.size()) {
                                    nextGroup = 0;
                                }
                                Object selectedValue = roundPlayView.selectedIndexes.get(roundPlayView.showingIndex);
                                int selectedIndex = ((Number) selectedValue).intValue();
                                if (selectedIndex >= ((List) roundPlayView.getCurrentItem().multipleData.get(nextGroup)).size()) {
                                    selectedIndex = 0;
                                }
                                playbackUri = ((MediaItem) ((List) roundPlayView.getCurrentItem().multipleData.get(nextGroup)).get(selectedIndex)).getPlaybackUri();
                                break;
                            } else {
                                // With a single group the next cover is simply the following item
                                // of group 0, wrapping to the first.
                                if (nextGroup >= ((List) roundPlayView.getCurrentItem().multipleData.get(0)).size()) {
                                    nextGroup = 0;
                                }
                                playbackUri = ((MediaItem) ((List) roundPlayView.getCurrentItem().multipleData.get(0)).get(nextGroup)).getPlaybackUri();
                                break;
                            }
                        // Same grouping as type 1, but the subtitle is set from the shown item's
                        // extraText or extraLabel and the title is left untouched.
                        case 2:
                            if (roundPlayView.getCurrentItem().multipleData.size() <= 1) {
                                if (roundPlayView.showingIndex >= ((List) roundPlayView.getCurrentItem().multipleData.get(0)).size()) {
                                    roundPlayView.showingIndex = 0;
                                }
                            } else {
                                if (roundPlayView.showingIndex >= roundPlayView.getCurrentItem().multipleData.size()) {
                                    roundPlayView.showingIndex = 0;
                                }
                                // Here a present counter is always bumped and then reset to 0 once
                                // it reaches the group size: with size 2, counter 1 becomes 2 and
                                // is reset to 0, so the stored counter stays within the group.
                                if (((Integer) roundPlayView.selectedIndexes.get(roundPlayView.showingIndex)) != null) {
                                    Integer groupKey = Integer.valueOf(roundPlayView.showingIndex);
                                    Object current = roundPlayView.selectedIndexes.get(roundPlayView.showingIndex);
                                    roundPlayView.selectedIndexes.put(groupKey, Integer.valueOf(((Number) current).intValue() + 1));
                                } else {
                                    roundPlayView.selectedIndexes.put(roundPlayView.showingIndex, 0);
                                }
                                Object updated = roundPlayView.selectedIndexes.get(roundPlayView.showingIndex);
                                if (((Number) updated).intValue() >= ((List) roundPlayView.getCurrentItem().multipleData.get(roundPlayView.showingIndex)).size()) {
                                    roundPlayView.selectedIndexes.put(roundPlayView.showingIndex, 0);
                                }
                            }
                            // With several groups the shown item is the first of the current
                            // group; with one group it is the showingIndex-th item of group 0.
                            MediaItem mediaItem = roundPlayView.getCurrentItem().multipleData.size() > 1 ? (MediaItem) ((List) roundPlayView.getCurrentItem().multipleData.get(roundPlayView.showingIndex)).get(0) : (MediaItem) ((List) roundPlayView.getCurrentItem().multipleData.get(0)).get(roundPlayView.showingIndex);
                            // An item that is neither subclass leaves the previous subtitle in
                            // place.
                            if (mediaItem instanceof ExtraTextMediaItem) {
                                textView.setText(((ExtraTextMediaItem) mediaItem).extraText);
                            } else if (mediaItem instanceof ExtraLabelMediaItem) {
                                textView.setText(((ExtraLabelMediaItem) mediaItem).extraLabel);
                            }
                            int nextTextGroup = roundPlayView.showingIndex + 1;
                            if (roundPlayView.getCurrentItem().multipleData.size() > 1) {
                                if (nextTextGroup >= roundPlayView.getCurrentItem().multipleData.size()) {
                                    nextTextGroup = 0;
                                }
                                Object textSelectedValue = roundPlayView.selectedIndexes.get(roundPlayView.showingIndex);
                                int textSelectedIndex = ((Number) textSelectedValue).intValue();
                                if (textSelectedIndex >= ((List) roundPlayView.getCurrentItem().multipleData.get(nextTextGroup)).size()) {
                                    textSelectedIndex = 0;
                                }
                                playbackUri = ((MediaItem) ((List) roundPlayView.getCurrentItem().multipleData.get(nextTextGroup)).get(textSelectedIndex)).getPlaybackUri();
                                break;
                            } else {
                                if (nextTextGroup >= ((List) roundPlayView.getCurrentItem().multipleData.get(0)).size()) {
                                    nextTextGroup = 0;
                                }
                                playbackUri = ((MediaItem) ((List) roundPlayView.getCurrentItem().multipleData.get(0)).get(nextTextGroup)).getPlaybackUri();
                                break;
                            }
                        // Types 3 and 4 wrap showingIndex over data. The title (extra1 and extra2
                        // of the first item joined by a space, or just extra1 when extra2 is null)
                        // and the first~last fileName range cover the whole list and do not change
                        // per tick; only the next cover follows showingIndex.
                        case 3:
                        case 4:
                            if (roundPlayView.showingIndex >= roundPlayView.getCurrentItem().data.size()) {
                                roundPlayView.showingIndex = 0;
                            }
                            String extra1 = ((MediaItem) roundPlayView.getCurrentItem().data.get(0)).extra1;
                            if (((MediaItem) roundPlayView.getCurrentItem().data.get(0)).extra2 != null) {
                                StringBuilder extraBuilder = new StringBuilder();
                                extraBuilder.append(extra1);
                                extraBuilder.append(" ");
                                String extra2 = ((MediaItem) roundPlayView.getCurrentItem().data.get(0)).extra2;
                                extraBuilder.append(extra2);
                                extra1 = extraBuilder.toString();
                            }
                            roundPlayView.tvTitle.setText(extra1);
                            String rangeStart = ((MediaItem) ((List) roundPlayView.getCurrentItem().data).get(0)).fileName;
                            String rangeEnd = ((MediaItem) ((List) roundPlayView.getCurrentItem().data).get(((List) roundPlayView.getCurrentItem().data).size() - 1)).fileName;
                            if (!Objects.equals(rangeStart, rangeEnd)) {
                                StringBuilder rangeBuilder = new StringBuilder();
                                rangeBuilder.append(rangeStart);
                                rangeBuilder.append("~");
                                rangeBuilder.append(rangeEnd);
                                rangeStart = rangeBuilder.toString();
                            }
                            textView.setText(rangeStart);
                            int nextDateItem = roundPlayView.showingIndex + 1;
                            if (nextDateItem >= roundPlayView.getCurrentItem().data.size()) {
                                nextDateItem = 0;
                            }
                            playbackUri = ((MediaItem) ((List) roundPlayView.getCurrentItem().data).get(nextDateItem)).getPlaybackUri();
                            break;
                    }
                    // showingNextCover alternates on each tick. After showPrevious the next image
                    // is sent with what 1 to imageCoverNext, and after showNext with what 2 to
                    // imageCover, so each image view is reloaded every other tick, 2000 ms after
                    // the flip.
                    if (roundPlayView.showingNextCover) {
                        roundPlayView.showingNextCover = false;
                        roundPlayView.viewSwitcher.showPrevious();
                        Message previousMessage = new Message();
                        previousMessage.what = 1;
                        previousMessage.obj = playbackUri;
                        roundPlayView.switchHandler.sendMessageDelayed(previousMessage, 2000);
                    } else {
                        roundPlayView.showingNextCover = true;
                        roundPlayView.viewSwitcher.showNext();
                        Message nextMessage = new Message();
                        nextMessage.what = 2;
                        nextMessage.obj = playbackUri;
                        roundPlayView.switchHandler.sendMessageDelayed(nextMessage, 2000);
                    }
                    // Reschedules this tick; it is only reached when the view was alive, playing
                    // and allowed to advance.
                    roundPlayView.switchHandler.sendEmptyMessageDelayed(0, 4000);
                    return;
                }
                return;
            // Load messages re-check both the reference and detachedFromWindow, since the view may
            // have gone during the 2000 ms delay; a skipped load leaves the old image in place.
            case 1:
                Uri nextCoverUri = (Uri) message.obj;
                RoundPlayView nextCoverView = (RoundPlayView) viewRef.get();
                if (nextCoverView != null && !nextCoverView.detachedFromWindow) {
                    Glide.with(nextCoverView.getContext()).load(nextCoverUri).into(nextCoverView.imageCoverNext);
                }
                return;
            case 2:
                Uri coverUri = (Uri) message.obj;
                RoundPlayView coverView = (RoundPlayView) viewRef.get();
                if (coverView != null && !coverView.detachedFromWindow) {
                    Glide.with(coverView.getContext()).load(coverUri).into(coverView.imageCover);
                    return;
                }
                return;
            default:
                return;
        }
    }
}

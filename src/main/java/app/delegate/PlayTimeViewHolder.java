/*
 * Binds the play-style rows, which TimeAdapter uses for every view type except 5 and 6. bind
 * passes the TimeItem to RoundPlayView, sizes the row by itemType, restores the enabled state and
 * alpha, and makes this holder the view's click delegate. onClick splits on the clicked id. The
 * play icon toggles playback on the RoundPlayView. The view switcher stops playback and opens the
 * detail through the adapter's callback, cast to ViewActionDelegate. The playing flag and the
 * showing index live on RoundPlayView and are shared by every method here.
 */
package app.delegate;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.fenvaro.photos.gallery.widget.RoundPlayView;

import kotlin.reflect.KProperty;

import gallery.ai.photoeditor.R;

import java.util.List;

import app.media4.TimeItem;

import kotlin.collections.CollectionsKt;

import uc.o_2;

public final class PlayTimeViewHolder extends TimeViewHolder implements android.view.View.OnClickListener {

    public final RoundPlayView playView;
    public final TimeAdapter adapter;

    public PlayTimeViewHolder(TimeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        View findViewById = view.findViewById(R.id.round_play_view);
        o_2.e(findViewById, "itemView.findViewById(R.id.round_play_view)");
        playView = (RoundPlayView) findViewById;
        // With the holder as delegate, clicks inside RoundPlayView reach onClick below.
        playView.setOnClickListenerDelegate(this);
    }

    @Override
    public void bind(TimeItem timeItem) {
        o_2.f(timeItem, "timeItem");
        RoundPlayView roundPlayView = this.playView;
        roundPlayView.bindTimeItem(timeItem);

        View view = this.itemView;
        ViewGroup.LayoutParams layoutParams1 = view.getLayoutParams();
        Resources resources = view.getContext().getResources();
        int type = timeItem.itemType;
        // Types 0 and 2 take the origin height, type 3 takes the event height and type 4 the
        // first-event height. Type 1 and any other type leave the height as it already is.
        if (type != 0 && type != 2) {
            if (type != 3) {
                if (type == 4) {
                    layoutParams1.height = resources.getDimensionPixelSize(R.dimen.cgallery_time_first_event_height);
                }
            } else {
                layoutParams1.height = resources.getDimensionPixelSize(R.dimen.cgallery_time_event_height);
            }
        } else {
            layoutParams1.height = resources.getDimensionPixelSize(R.dimen.cgallery_time_origin_height);
        }
        view.setLayoutParams(layoutParams1);

        TimeAdapter adapter = this.adapter;
        adapter.getClass();

        // Reset on every bind, so a recycled row always shows as enabled and fully opaque.
        view.setEnabled(true);

        adapter.getClass();

        view.setAlpha(1.0f);

        adapter.getClass();

        roundPlayView.setOnClickListenerDelegate(this);
    }

    /**
     * Types 0, 3 and 4 return data, types 1 and 2 return one group from multipleData, and other
     * types return an empty list. With several groups, a showing index past the end is reset to 0
     * first. For example, with 2 groups and index 3, group 0 is returned. For types 1 and 2,
     * multipleData must hold at least one group, since get(0) is read otherwise.
     */
    public final List resolveImages(TimeItem timeItem) {
        int type = timeItem.itemType;
        if (type != 0) {
            if (type != 1 && type != 2) {
                if (type != 3 && type != 4) {
                    return CollectionsKt.emptyList();
                }
                return timeItem.data;
            }
            if (timeItem.multipleData.size() > 1) {
                RoundPlayView roundPlayView = this.playView;
                if (roundPlayView.getShowingIndex() > timeItem.multipleData.size() - 1) {
                    roundPlayView.setShowingIndex(0);
                }
                return (List) timeItem.multipleData.get(roundPlayView.getShowingIndex());
            } else {
                return (List) timeItem.multipleData.get(0);
            }
        }
        return timeItem.data;
    }

    /**
     * Restores the play icon, drops pending message 0 from switchHandler and clears playing.
     * Together these stop any scheduled switching on the view.
     */
    public final void resetPlayState() {
        RoundPlayView v = this.playView;
        v.iconPlay.setImageResource(R.drawable.time_ic_play);
        v.switchHandler.removeMessages(0);
        v.playing = false;
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches neither branch, so the click is ignored.
        Integer firstArg = view != null ? Integer.valueOf(view.getId()) : null;
        RoundPlayView playView = this.playView;
        TimeAdapter adapter = this.adapter;
        int id = R.id.icon_play;
        if (firstArg == null || firstArg.intValue() != id) {
            if (firstArg == null || firstArg.intValue() != R.id.view_switcher) return;

            boolean playing = playView.playing;
            // Playback is stopped before the detail opens, so the view does not keep switching
            // behind it.
            resetPlayState();
            int type = playView.getCurrentItem().itemType;
            // Types 0, 3 and 4 open with data, 3 and 4 with their subtitle. Types 1 and 2 open with the shown
            // group and pass true only when there are several groups.
            if (type != 0) {
                if (type != 1 && type != 2) {
                    if (type != 3 && type != 4) return;
                } else if (playView.getCurrentItem().multipleData.size() > 1) {
                    TimeCallback callback = adapter.callback;
                    TimeItem timeItem = playView.getCurrentItem();
                    getPosition();
                    List list = (List) playView.getCurrentItem().multipleData.get(playView.getShowingIndex());
                    String timeItemTitle = playView.getTvTitle().getText().toString();
                    String timeItemSubTitle = playView.getTvSubTitle().getText().toString();
                    int showingIndex = playView.getShowingIndex();
                    ((ViewActionDelegate) callback).openTimeDetail(timeItem, list, timeItemTitle, timeItemSubTitle, true, showingIndex);
                    return;
                } else {
                    TimeCallback callback = adapter.callback;
                    TimeItem timeItem = playView.getCurrentItem();
                    getPosition();
                    List list = (List) playView.getCurrentItem().multipleData.get(0);
                    String timeItemTitle = playView.getTvTitle().getText().toString();
                    String timeItemSubTitle = playView.getTvSubTitle().getText().toString();
                    int showingIndex = playView.getShowingIndex();
                    ((ViewActionDelegate) callback).openTimeDetail(timeItem, list, timeItemTitle, timeItemSubTitle, false, showingIndex);
                    return;
                }
            }
            TimeCallback callback = adapter.callback;
            TimeItem timeItem = playView.getCurrentItem();
            getPosition();
            List list = playView.getCurrentItem().data;
            String timeItemTitle = playView.getTvTitle().getText().toString();
            int showingIndex = playView.getShowingIndex();
            ((ViewActionDelegate) callback).openTimeDetail(timeItem, list, timeItemTitle, type == 0 ? null : playView.getTvSubTitle().getText().toString(), false, showingIndex);
            return;
        }
        // The play icon toggles playback. If playing, it stops. Otherwise it calls
        // schedulePlayback(false) and reports the adapter position to the callback.
        if (playView.playing) {
            resetPlayState();
        } else {
            boolean x = false;
            KProperty[] properties = RoundPlayView.delegatedProperties;
            playView.schedulePlayback(x);

            TimeCallback callback = adapter.callback;
            int pos = getPosition();

            ViewActionDelegate delegate = (ViewActionDelegate) callback;
            // Type 0 (as in openTimeDetail) treats fragment as a TimeFragment and resets the other
            // holders for this position; any other type ignores the play event.
            switch (delegate.type) {
                default:
                    return;
                case 0:
                    TimeFragment obj = (TimeFragment) delegate.fragment;
                    int receiverParameter = TimeFragment.DEFAULT_VALUE;
                    obj.resetOtherHolders(pos);
            }
        }
    }
}

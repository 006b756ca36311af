package androidx.lifecycle;

import org.greenrobot.eventbus.EventBus;

import app.event.MediaUpdatedEvent;

/**
 * Tells the open pages that the media index changed. MediaManager hands one to MediaRepository;
 * the repository calls c() after a reload or a change it made, and the pages registered for
 * MediaUpdatedEvent reload their lists.
 */
public final class k1_2 {
    public static void c() {
        EventBus.getDefault().post(new MediaUpdatedEvent());
    }
}

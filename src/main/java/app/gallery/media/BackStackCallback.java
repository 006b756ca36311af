package app.gallery.media;

import androidx.activity.OnBackPressedCallback;

/**
 * Back press handler of a media grid. It is enabled only while the grid is in selection mode, and
 * a back press then leaves selection mode instead of leaving the page. Kind 3 is the grid's own.
 */
public final class BackStackCallback extends OnBackPressedCallback {
    public final int kind;
    public final BaseMediaFragment host;

    public BackStackCallback(int kind, BaseMediaFragment host) {
        super(false);
        this.kind = kind;
        this.host = host;
    }

    public final void setActive(boolean active) {
        setEnabled(active);
    }

    @Override
    public final void handleOnBackPressed() {
        // The same exit as DispatchRunnable kind 0, which also disables this callback again.
        new DispatchRunnable(this.host, 0).run();
    }
}

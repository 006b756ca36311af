/*
 * Runnable that moves the album home scroll bar through AlbumHomeFragment.toggleScrollBar, but
 * only if the user is neither touching nor dragging it when the task runs. Otherwise it does
 * nothing and the bar stays where it is.
 */
package app.gallery.album;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredScrollBarTask implements Runnable {

    /**
     * Every value takes the same path, because case 0 and default run identical checks.
     */
    public final int type;
    public final AlbumHomeFragment fragment;

    public DeferredScrollBarTask(AlbumHomeFragment albumHomeFragment, int i) {
        this.type = i;
        this.fragment = albumHomeFragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AlbumHomeFragment homeFragment = this.fragment;
                Intrinsics.checkNotNullParameter(
homeFragment, "this$0");
                if (!homeFragment.isTouching && !homeFragment.isDragging) {
                    AlbumHomeFragment.toggleScrollBar(homeFragment);
                    return;
                }
                return;
            default:
                AlbumHomeFragment homeFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(
homeFragment2, "this$0");
                if (!homeFragment2.isTouching && !homeFragment2.isDragging) {
                    AlbumHomeFragment.toggleScrollBar(homeFragment2);
                    return;
                }
                return;
        }
    }
}

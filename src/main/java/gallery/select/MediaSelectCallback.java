/*
 * One Kotlin function object whose kind, fixed at construction, picks one of three callbacks that
 * act on a SelectWithTimeFragment host. They fill the list container inside a fragment
 * transaction, capture a SelectFragment2 handed back to the host, or receive album lists. Each
 * branch reads or writes the host's fields directly and returns Unit. A required host field that
 * is still null ends in an uninitialized-property exception.
 */
package gallery.select;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.albums.AlbumListAdapter;

import gallery.ai.photoeditor.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MediaSelectCallback extends Lambda implements Function1 {

    /**
     * Chooses the branch in invoke: 0, 1, or any other value for the album-list branch.
     */
    public final int kind;

    public final SelectWithTimeFragment host;

    public MediaSelectCallback(SelectWithTimeFragment host, int kind) {
        // Arity 1 for the Kotlin Lambda base, matching Function1.
        super(1);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        SelectWithTimeFragment host = this.host;
        switch (kind) {
            case 0:
                // Kind 0 runs as an extension on a FragmentTransaction and swaps the host's list
                // fragment into select_list_container. If the host has none yet, an
                // uninitialized-property exception is thrown instead.
                androidx.fragment.app.FragmentTransaction addFragment = (androidx.fragment.app.FragmentTransaction) obj;
                Intrinsics.checkNotNullParameter(addFragment, "$this$addFragment");
                SelectFragment2 selectFragment = host.selectListFragment;
                if (selectFragment != null) {
                    addFragment.replace(R.id.select_list_container, selectFragment, null);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
                throw null;
            case 1:
                Fragment fragment = (Fragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "it");
                // Kind 1 receives a fragment; only a SelectFragment2 is stored on the host, and
                // any other fragment is ignored.
                if (fragment instanceof SelectFragment2) {
                    host.selectListFragment = (SelectFragment2) fragment;
                    return unit;
                }
                return unit;
            default:
                // Any other kind receives an album list and hands it to the host's album adapter.
                List list = (List) obj;
                AlbumListAdapter album = host.albumAdapter;
                if (album != null) {
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    album.setAlbums(list);
                    // autoSelectEnabled is cleared before posting, so DismissCallback kind 20 is
                    // posted only once until the flag is set again. It is queued on the album
                    // card's message queue rather than run at once.
                    if (host.autoSelectEnabled) {
                        host.autoSelectEnabled = false;
                        View view = host.albumCard;
                        if (view != null) {
                            view.post(new androidx.activity.DismissCallback(20, host));
                            return unit;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mAlbumCard");
                        throw null;
                    }
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mAlbumAdapter");
                throw null;
        }
    }
}

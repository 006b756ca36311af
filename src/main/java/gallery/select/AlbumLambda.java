/*
 * Single-argument function object serving SelectFragment in three roles, chosen by kind, and
 * always returning Unit. Kind 0 places the fragment's mSelectListFragment into the select list
 * container inside a fragment transaction. Kind 1 captures a MediaSelectFragment it is handed into
 * that same field. Other kinds pass an album list to mAlbumAdapter and, once after mSelectEnabled
 * was set, post work to the album card.
 */
package gallery.select;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.albums.AlbumListAdapter;

import gallery.ai.photoeditor.R;

import java.util.List;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class AlbumLambda extends Lambda implements Function1 {
    public final int kind;
    public final SelectFragment owner;

    public AlbumLambda(SelectFragment owner, int kind) {
        // Declares an arity of 1 for the Kotlin lambda base class.
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        SelectFragment selectFragment = owner;
        switch (kind) {
            case 0:
                FragmentTransaction transact = (FragmentTransaction) p1;
                Intrinsics.checkNotNullParameter(transact, "$this$addFragment");
                MediaSelectFragment mediaSelectFragment = selectFragment.mSelectListFragment;
                // mSelectListFragment must be assigned before a kind 0 call, or this throws
                // UninitializedPropertyAccessException.
                if (mediaSelectFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
                    throw null;
                }

                // replace swaps out whatever fragment the container already holds.
                transact.replace(R.id.select_list_container, mediaSelectFragment, null);
                return unit;

            case 1:
                Fragment fragment = (Fragment) p1;
                Intrinsics.checkNotNullParameter(fragment, "it");
                // Fragments of any other type are ignored and the field keeps its previous value.
                if (fragment instanceof MediaSelectFragment) {
                    selectFragment.mSelectListFragment = (MediaSelectFragment) fragment;
                }
                return unit;

            default:

                List list = (List) p1;
                AlbumListAdapter albumListAdapter = selectFragment.mAlbumAdapter;
                if (albumListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAlbumAdapter");
                    throw null;
                }

                Intrinsics.checkNotNullExpressionValue(list, "it");
                albumListAdapter.setAlbums(list);
                // A one-shot flag: it is cleared here, so only the first album list after it was
                // set posts the callback.
                if (selectFragment.mSelectEnabled) {
                    selectFragment.mSelectEnabled = false;
                    View view = selectFragment.mAlbumCard;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAlbumCard");
                        throw null;
                    }

                    // The callback is queued on the card view, so it runs after this call returns,
                    // on the main thread.
                    view.post(new androidx.activity.DismissCallback(19, selectFragment));
                    return unit;
                } else {
                    return unit;
                }
        }
    }
}

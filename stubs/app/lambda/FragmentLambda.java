package app.lambda;

import androidx.fragment.app.Fragment;

import app.gallery.album.ViewModelFactory;

/**
 * Stand-in for fragment-ktx's compiled extras-producer lambda of activityViewModels() under the
 * name MediaSelectFragment creates it: app.gallery.album.ViewModelFactory.
 */
public final class FragmentLambda extends ViewModelFactory {
    public FragmentLambda(Fragment fragment, int kind) {
        super(fragment, kind);
    }
}

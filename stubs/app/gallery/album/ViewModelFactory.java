package app.gallery.album;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stand-in for fragment-ktx's compiled extras-producer lambda of activityViewModels() (the app's
 * build files it under this name): it gives the activity's default CreationExtras. The int only
 * numbered the R8 lambda.
 */
public class ViewModelFactory extends Lambda<Object> implements Function0<Object> {
    public final Fragment fragment;
    public final int kind;

    public ViewModelFactory(Fragment fragment, int kind) {
        super(0);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}

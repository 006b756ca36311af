package androidx.fragment.app;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stand-in for fragment-ktx's R8-merged lambda group behind activityViewModels() (as the app's
 * build names it): an odd kind is the store producer (the activity's ViewModelStore), an even kind
 * the factory producer (the activity's default ViewModelProvider.Factory).
 */
public final class l1_2 extends Lambda<Object> implements Function0<Object> {
    public final int kind;
    public final Fragment fragment;

    public l1_2(int kind, Fragment fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        if (kind % 2 != 0) {
            return fragment.requireActivity().getViewModelStore();
        }
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}

package app.gallery.ui3;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Producer for a ViewModelLazy of an activity (the compiled viewModels() lambdas): an odd kind
 * gives the activity's ViewModelStore, an even kind its default ViewModelProvider.Factory.
 */
public final class StoreSupplier implements Function0<Object> {
    public final ComponentActivity owner;
    public final int kind;

    public StoreSupplier(ComponentActivity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (this.kind % 2 != 0) {
            return this.owner.getViewModelStore();
        }
        return this.owner.getDefaultViewModelProviderFactory();
    }
}

package app.gallery.ui3;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Producer of the CreationExtras for a ViewModelLazy of an activity (the compiled viewModels()
 * lambda); every kind gives the activity's default extras.
 */
public final class ExtrasSupplier implements Function0<Object> {
    public final ComponentActivity owner;
    public final int kind;

    public ExtrasSupplier(ComponentActivity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return this.owner.getDefaultViewModelCreationExtras();
    }
}

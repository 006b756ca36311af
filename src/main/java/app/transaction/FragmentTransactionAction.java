/*
 * Kotlin function object that applies one fragment operation to the FragmentTransaction it
 * receives. invoke hands the transaction to apply, which adds or replaces fragment in containerId
 * under tag depending on mode. When addToBackStack is set, apply also puts the transaction on the
 * back stack with a null name. It only configures the transaction and never commits it, so
 * committing is up to the caller.
 */
package app.transaction;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class FragmentTransactionAction extends Lambda<Unit> implements Function1<FragmentTransaction, Unit> {
    // 0 adds the fragment, any other value replaces the container's content
    public final int mode;
    public final int containerId;
    public final Fragment fragment;
    public final String tag;
    public final boolean addToBackStack;

    public FragmentTransactionAction(int containerId, Fragment fragment, String tag, boolean addToBackStack, int mode) {
        // super(1) gives the lambda an arity of one parameter, the transaction.
        super(1);
        this.mode = mode;
        this.containerId = containerId;
        this.fragment = fragment;
        this.tag = tag;
        this.addToBackStack = addToBackStack;
    }

    public final void apply(FragmentTransaction transaction) {
        // Every mode other than 0 replaces, so for example 1 and 7 behave alike.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(transaction, "$this$addFragment");
                transaction.add(this.containerId, this.fragment, this.tag);
                if (this.addToBackStack) {
                    // A null name adds a back-stack entry that has no label to pop by name.
                    transaction.addToBackStack(null);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(transaction, "$this$addFragment");
                transaction.replace(this.containerId, this.fragment, this.tag);
                if (this.addToBackStack) {
                    transaction.addToBackStack(null);
                }
                return;
        }
    }

    @Override
    public final Unit invoke(FragmentTransaction o) {
        Unit unit = Unit.INSTANCE;
        // Both branches call apply, so mode matters only inside apply.
        switch (this.mode) {
            case 0:
                apply((FragmentTransaction) o);
                return unit;
            default:
                apply((FragmentTransaction) o);
                return unit;
        }
    }
}

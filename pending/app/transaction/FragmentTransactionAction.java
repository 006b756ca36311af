package app.transaction;

import ae.h_2;

import androidx.fragment.app.b0_2;

import qd.Unit;

import uc.Intrinsics;

import app.transform2.l_2;

/**
 * Function object that puts one fragment into a container on the given transaction and returns
 * Unit.
 */
public final class FragmentTransactionAction extends h_2 implements l_2 {
    // 0 adds the fragment, any other value replaces the container's content
    public final int mode;
    public final int containerId;
    public final b0_2 fragment;
    public final String tag;
    public final boolean addToBackStack;

    public FragmentTransactionAction(int containerId, b0_2 fragment, String tag, boolean addToBackStack, int mode) {
        super(1);
        this.mode = mode;
        this.containerId = containerId;
        this.fragment = fragment;
        this.tag = tag;
        this.addToBackStack = addToBackStack;
    }

    /**
     * Mode 0 adds, any other mode replaces. In both branches c(null) runs only when addToBackStack
     * is set, after the fragment call.
     */
    public final void apply(androidx.fragment.app.a_2 transaction) {
        switch (this.mode) {
            case 0:
                Intrinsics.f(transaction, "$this$addFragment");
                transaction.g(this.containerId, this.fragment, this.tag, 1);
                if (this.addToBackStack) {
                    transaction.c(null);
                }
                return;
            default:
                Intrinsics.f(transaction, "$this$addFragment");
                transaction.j(this.containerId, this.fragment, this.tag);
                if (this.addToBackStack) {
                    transaction.c(null);
                }
                return;
        }
    }

    @Override
    public final Object g(Object o) {
        Unit unit = Unit.a;
        switch (this.mode) {
            case 0:
                apply((androidx.fragment.app.a_2) o);
                return unit;
            default:
                apply((androidx.fragment.app.a_2) o);
                return unit;
        }
    }
}

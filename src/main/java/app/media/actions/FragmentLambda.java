/*
 * Kotlin one-argument callback bound to a BaseControlMediaFragment, where the kind value chosen at
 * construction picks what each invoke does. Kind 0 forwards a Boolean result to deleteItems. Kind
 * 1 gives a PinFragment the owner's pickResultCallback. Every other kind turns ProgressData events
 * into updates of the owner's progress dialog. MediaActionHandler.onShow creates kind 0 as the
 * result callback passed to CursorUtil.checkPermission, and every branch returns Unit.INSTANCE.
 */
package app.media.actions;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

import pin.PinFragment;

import mediamodel.ProgressData;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class FragmentLambda extends Lambda implements Function1 {
    public final int kind;
    public final BaseControlMediaFragment owner;

    public FragmentLambda(BaseControlMediaFragment baseControlMediaFragment, int i) {
        // Arity 1 tells the Kotlin Lambda base that invoke takes exactly one argument.
        super(1);
        this.kind = i;
        this.owner = baseControlMediaFragment;
    }

    @Override
    public final Object invoke(Object result) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        BaseControlMediaFragment owner = this.owner;
        switch (kind) {
            case 0:
                // The cast makes a non-Boolean result throw ClassCastException; the Boolean is
                // handed to deleteItems unchanged.
                owner.deleteItems((Boolean) result);
                return unit;
            case 1: {
                Fragment it = (Fragment) result;
                // A null argument throws here, and a fragment of any type other than PinFragment
                // is left untouched.
                Intrinsics.checkNotNullParameter(it, "it");
                if (it instanceof PinFragment) {
                    ((PinFragment) it).resultCallback = owner.pickResultCallback;
                }
                return unit;
            }
            default: {
                ProgressData progressEvent = (ProgressData) result;
                // Outside select mode the event is dropped, so the dialog is neither shown,
                // advanced nor dismissed.
                if (owner.inSelectMode) {
                    boolean z = progressEvent.started;
                    int value2 = progressEvent.totalCount;
                    // started is tested before finished, so an event with both flags set takes
                    // this branch only. The bar is reset to 0 of totalCount, for example "0 / 12".
                    if (z) {
                        owner.getProgressDialog().progressBar.setMax(value2);
                        owner.getProgressDialog().setProgress(0);
                        owner.getProgressDialog().setProgressText("0 / " + value2);
                        owner.getProgressDialog().show();
                    } else if (progressEvent.finished) {
                        owner.onProgressComplete();
                        if (owner.getProgressDialog().isShowing()) {
                            owner.getProgressDialog().dismiss();
                        }
                    } else if (owner.getProgressDialog().isShowing()) {
                        owner.getProgressDialog().setProgress(progressEvent.completed);
                        owner.getProgressDialog().setProgressText(progressEvent.completed + " / " + value2);
                    }
                }
                return unit;
            }
        }
    }
}

package app.gallery.media;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.b0_2;
import androidx.fragment.app.e0_2;
import androidx.lifecycle.j1_2;
import androidx.lifecycle.n1_2;

import ae.BaseFunction;

import app.transform2.HeaderCallback;
import app.gallery2.CameraFragment;

import gallery.select.MediaSelectFragment;

import qd.Unit;

import uc.Intrinsics;

/**
 * kind picks the result of b(): 0 and 1 resolve objects from the holder, 2 and any other value
 * open the app-details settings. owner and holder are cast per kind.
 */
public final class DeferredStateLambda extends BaseFunction implements HeaderCallback {
    public final int kind;
    public final Object owner;
    public final Object holder;

    public DeferredStateLambda(Object obj, int i, Object obj2) {
        super(0);
        this.kind = i;
        this.owner = obj;
        this.holder = obj2;
    }

    // Opens the system app-details screen for the holder's package
    public final void openAppSettings() {
        int i = this.kind;
        Object obj2 = this.owner;
        Object obj = this.holder;
        switch (i) {
            case 2:
                // Both owner types launch with request code 24; the holder must be an e0_2 to
                // supply the package name.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", ((e0_2) obj).getPackageName(), null));
                ((MediaSelectFragment) obj2).o0(intent, 24, null);
                return;
            default:
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.fromParts("package", ((e0_2) obj).getPackageName(), null));
                ((CameraFragment) obj2).o0(intent2, 24, null);
                return;
        }
    }

    @Override
    public final Object b() {
        b1.b_2 extras;
        Unit unit = Unit.a;
        int i = this.kind;
        androidx.lifecycle.j_2 factoryOwner = null;
        Object obj = this.holder;
        Object obj2 = this.owner;
        switch (i) {
            // The owner's own result is used when it is non-null. Otherwise the holder's value
            // answers if it is a j_2; if not, b1.a_2.b is returned.
            case 0:
                HeaderCallback inDecorations = (HeaderCallback) obj2;
                if (inDecorations != null && (extras = (b1.b_2) inDecorations.b()) != null) {
                    return extras;
                }
                n1_2 storeOwner = (n1_2) ((qd.c_2) obj).getValue();
                if (storeOwner instanceof androidx.lifecycle.j_2) {
                    factoryOwner = (androidx.lifecycle.j_2) storeOwner;
                }
                if (factoryOwner != null) {
                    return factoryOwner.u();
                }
                return b1.a_2.b;
            // The holder's value supplies the factory when it is a j_2 and returns non-null;
            // otherwise the owner's default factory is used.
            case 1:
                n1_2 storeOwner2 = (n1_2) ((qd.c_2) obj).getValue();
                if (storeOwner2 instanceof androidx.lifecycle.j_2) {
                    factoryOwner = (androidx.lifecycle.j_2) storeOwner2;
                }
                if (factoryOwner != null) {
                    j1_2 s = factoryOwner.s();
                    if (s != null) {
                        return s;
                    }
                }
                j1_2 s2 = ((b0_2) obj2).s();
                Intrinsics.e(s2, "defaultViewModelProviderFactory");
                return s2;
            // Opening settings returns Unit, since there is no value to hand back.
            case 2:
                openAppSettings();
                return unit;
            default:
                openAppSettings();
                return unit;
        }
    }
}

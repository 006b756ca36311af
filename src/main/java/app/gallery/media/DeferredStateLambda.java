/*
 * A zero-argument Kotlin lambda whose behaviour is picked by the kind code given at construction:
 * kind 0 resolves ViewModel creation extras, kind 1 resolves a ViewModel provider factory, and any
 * other kind opens the system app-details screen and returns Unit. The owner and holder fields are
 * untyped and are cast differently per kind, so each kind must be paired with matching objects.
 * For 0 and 1 the holder is a Lazy that yields a ViewModelStoreOwner. For 2 and above the holder
 * is a FragmentActivity and the owner is the fragment that starts the settings screen.
 */
package app.gallery.media;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

import app.transform2.HeaderCallback;
import app.gallery2.CameraFragment;

import gallery.select.MediaSelectFragment;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredStateLambda extends Lambda<Object> implements HeaderCallback {
    /**
     * Selects the branch in invoke and openAppSettings; every value other than 0, 1 and 2 takes
     * the default branch.
     */
    public final int kind;
    public final Object owner;
    public final Object holder;

    public DeferredStateLambda(Object obj, int i, Object obj2) {
        // Arity 0, matching invoke, which takes no arguments.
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
            // Kind 2 casts the owner to MediaSelectFragment; the default branch casts it to
            // CameraFragment, so a mismatched owner fails with ClassCastException.
            case 2:
                // Both owner types launch with request code 24; the holder must be an e0_2 to


                // supply the package name.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Uri.fromParts with the "package" scheme and a null fragment builds a package
                // URI, which tells the settings action which app's details to show.
                intent.setData(Uri.fromParts("package", ((FragmentActivity) obj).getPackageName(), null));
                ((MediaSelectFragment) obj2).startActivityForResult(intent, 24, null);
                return;
            // Also reached for kinds 0 and 1 if this public method is called directly, in which
            // case the owner is cast to CameraFragment.
            default:
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.fromParts("package", ((FragmentActivity) obj).getPackageName(), null));
                ((CameraFragment) obj2).startActivityForResult(intent2, 24, null);
                return;
        }
    }

    @Override
    public final Object invoke() {
        CreationExtras extras;
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        HasDefaultViewModelProviderFactory factoryOwner = null;
        Object obj = this.holder;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                HeaderCallback inDecorations = (HeaderCallback) obj2;
                // Kind 0: extras from the owner callback take precedence; a null owner or a null
                // result falls through to the store owner's defaults.
                if (inDecorations != null && (extras = (CreationExtras) inDecorations.invoke()) != null) {
                    return extras;
                }
                // Calling getValue resolves the Lazy at the moment extras are first asked for, not
                // when this lambda is built.
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) obj).getValue();
                if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                }
                if (factoryOwner != null) {
                    return factoryOwner.getDefaultViewModelCreationExtras();
                }
                // A store owner without a default factory gets the empty extras, so this branch
                // never returns null.
                return CreationExtras.Empty.INSTANCE;
            case 1:
                ViewModelStoreOwner storeOwner2 = (ViewModelStoreOwner) ((Lazy) obj).getValue();
                if (storeOwner2 instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner2;
                }
                if (factoryOwner != null) {
                    // Kind 1 prefers the store owner's default factory and falls back to the owner
                    // fragment's own factory when that is missing or null.
                    ViewModelProvider.Factory s = factoryOwner.getDefaultViewModelProviderFactory();
                    if (s != null) {
                        return s;
                    }
                }
                ViewModelProvider.Factory s2 = ((Fragment) obj2).getDefaultViewModelProviderFactory();

                // Throws at once if the fragment returns a null factory.
                Intrinsics.checkNotNullExpressionValue(s2, "defaultViewModelProviderFactory");

                return s2;
            case 2:
                // Kinds 2 and above share the same work and both return Unit.
                openAppSettings();
                return unit;
            default:
                openAppSettings();
                return unit;
        }
    }
}

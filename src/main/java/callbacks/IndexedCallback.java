package callbacks;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * The splash screen's consent callbacks, handed to the consent manager's requestConsent: kind 0
 * hears that the consent information is up to date (the splash then goes on with its own ad
 * setup), kind 1 that the update failed.
 */
public final class IndexedCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        Log.w("SplashActivity", "consent information update failed: " + (error == null ? null : error.getMessage()));
    }
}

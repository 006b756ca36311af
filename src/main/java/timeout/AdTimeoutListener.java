package timeout;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import gifts.AdCompletionListener;

/**
 * The home screen's consent failure callback: the ad start goes on (and ends) without consent
 * information.
 */
public final class AdTimeoutListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;
    public final AdCompletionListener completion;

    public AdTimeoutListener(int kind, AdCompletionListener completion) {
        this.kind = kind;
        this.completion = completion;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        completion.onComplete();
    }
}

package com.fenvaro.promotion.ads.helper;

import android.app.Activity;
import android.app.Application;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/** The app's side of the consent SDK: asks for a consent update and tells whether ads may be requested. */
public final class ConsentManager {
    private final ConsentInformation consentInformation;

    public ConsentManager(Application application) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(application);
    }

    public void requestConsent(Activity activity, ConsentRequestParameters params,
                               ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess,
                               ConsentInformation.OnConsentInfoUpdateFailureListener onFailure) {
        consentInformation.requestConsentInfoUpdate(activity, params, onSuccess, onFailure);
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    /** True once a consent update has answered. */
    public boolean isLoaded() {
        return consentInformation.getConsentStatus() != ConsentInformation.CONSENT_STATUS_UNKNOWN;
    }
}

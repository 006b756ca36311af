/*
 * Routes the shown, dismissed and failed-to-show events of a full-screen ad to a branch chosen by
 * kind, so one class serves several ad flows. For kinds 0 to 2, dismissal first clears the
 * holder's reference to the ad and then notifies a callback that may be null. Any other kind
 * relays open and close to the mediation listener's remote object on the main thread. Kind 2 also
 * unmutes app audio while the ad is on screen and mutes it again on dismissal.
 */
package ads;

import android.os.RemoteException;


import mediation.AdListenerHolder;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.jl;
import com.google.android.gms.internal.ads.un;

import app.ads4.BaseAdsProvider;

import ads.callback.AdsApplication;

import com.google.android.gms.ads.AdError;

import callback.FullScreenCallback;
import callback.ShowCallback;

import logging.AdLog;

import com.google.android.gms.common.internal.Preconditions;

/**
 * One callback class for several ad flows. kind decides how target and listener are cast, so they
 * must be paired correctly. Kind 0 takes an AppOpenAdLoader and a FullScreenCallback. Kind 1 takes
 * a ShowCallback and a BaseAdsProvider. Kind 2 takes a ShowCallback and AdsApplication.
 */
public final class AdEventCallback extends FullScreenContentCallback {
	
	// Selects which ad flow this callback serves; 3 is the mediation adapter flow.
	public final int kind;
	public final Object target;
	public final Object listener;
	
	/**
	 * Nothing checks that kind matches the object types, so a wrong pairing shows up only as a
	 * ClassCastException when the first event arrives.
	 */
	public AdEventCallback(Object target, int kind, Object listener) {
		super();
		this.kind = kind;
		this.target = target;
		this.listener = listener;
	}
	/**
	 * Fixes kind to 3, so every event takes the default branches that talk to the mediation
	 * listener.
	 */
	public AdEventCallback(AbstractAdViewAdapter adapter, AdListenerHolder adHolder) {
		super();
        kind = 3;
		target = adapter;
		listener = adHolder;
	}

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Case 0 stores a FullScreenCallback here, which compiles only because FullScreenCallback
        // is a subtype of ShowCallback.
        ShowCallback callback;
        switch (kind) {
            case 0:
                // The loader is reset before the callback runs, so code in onClosed already sees
                // no ad and isShowing false.
                final AppOpenAdLoader cache = (AppOpenAdLoader) target;
                cache.appOpenAd = null;
                cache.isShowing = false;
                callback = (FullScreenCallback) listener;
                if (callback != null) callback.onClosed();
                return;
            case 1:
                final BaseAdsProvider baseProvider = (BaseAdsProvider) listener;
                // The provider's ad is released before the close callback runs.
                baseProvider.ad = null;
                final ShowCallback returnCallback = (ShowCallback) target;
                if (returnCallback != null) returnCallback.onClosed();
                return;
            case 2:
                final AdsApplication provider = (AdsApplication) listener;
                provider.adsInitializer = null;
                // Undoes the unmute done in onAdShowedFullScreenContent for this kind.
                MobileAds.setAppMuted(true);
                final ShowCallback lifecycle = (ShowCallback) target;
                if (lifecycle != null) lifecycle.onClosed();
                return;
            default:
                // listener is declared as AdListenerHolder, but at runtime it must be an un, or
                // this throws ClassCastException.
                final un adapter = (un) (AdListenerHolder) listener;
                // Throws before logging or relaying if the event arrives off the main thread.
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                AdLog.info("Adapter called onAdClosed.");
                // A RemoteException is logged and swallowed, so this callback never throws back to
                // the SDK.
                try {
                    ((jl) adapter.s).p();
                } catch (RemoteException e) {
                    AdLog.error("#007 Could not call remote method.", e);
                }
        }
    }

	@Override
	public final void onAdFailedToShowFullScreenContent(AdError error) {
        switch (kind) {
            case 0:
                final AppOpenAdLoader cache = (AppOpenAdLoader) target;
                cache.appOpenAd = null;
                cache.isShowing = false;
                FullScreenCallback callback = (FullScreenCallback) listener;
                // A failure resets the loader just as dismissal does, but reports the error's text
                // through onFailed instead of onClosed.
                if (callback != null) callback.onFailed(error.toString());
                return;
            // Kinds other than 0 leave their holder and callbacks untouched when showing fails.
            default:
                return;
        }
	}
	
	@Override
	public final void onAdShowedFullScreenContent() {
        ShowCallback callback_;
        switch (kind) {
            case 0:
                callback_ = (FullScreenCallback) listener;
                if (callback_ != null) callback_.onOpened();
                return;
            case 1:
                callback_ = (ShowCallback) target;
                if (callback_ != null) callback_.onOpened();
                return;
            case 2:
                // App audio stays unmuted only while this ad is shown; dismissal mutes it again.
                MobileAds.setAppMuted(false);
                ShowCallback lifecycleCallback = (ShowCallback) target;
                if (lifecycleCallback != null) lifecycleCallback.onOpened();
                return;
            default:
                // Uses the same main-thread check and remote-error handling as the dismissal path,
                // but relays the open event.
                final un adapter = (un) (AdListenerHolder) listener;
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                AdLog.info("Adapter called onAdOpened.");
                try {
                    ((jl) adapter.s).n();
                } catch (RemoteException e) {
                    AdLog.error("#007 Could not call remote method.", e);
                }
        }
	}
}

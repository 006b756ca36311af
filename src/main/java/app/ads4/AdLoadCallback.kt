package app.ads4

import adcallback.CardAnimationListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Result of one interstitial request of a BaseAdsProvider. A loaded ad is kept on the provider,
 * which stops loading; a failure goes to [onFailed], the next step of the load chain (a retry on
 * the fallback unit, or the end that tells the listener).
 */
class AdLoadCallback(
    private val onFailed: Function1<Any?, Any?>?,
    private val provider: BaseAdsProvider,
    private val listener: CardAnimationListener?
) : InterstitialAd.InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        val message = error.toString()
        if (onFailed != null) {
            onFailed.invoke(message)
        } else {
            provider.isLoading = false
            listener?.onError(message)
        }
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        provider.isLoading = false
        provider.ad = ad
    }
}

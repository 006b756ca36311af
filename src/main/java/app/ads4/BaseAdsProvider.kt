/*
 * Loads interstitial ads and looks up ad unit keys from the application. requestInterstitial sends
 * a default AdRequest for the given publisher id. It hands the outcome to an AdLoadCallback built
 * from the adjust function, this provider and the listener. The ad field starts as null.
 */
package app.ads4

import android.app.Application
import android.content.Context
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.ads6.InterstitialAdLoader
import com.google.android.gms.ads.AdRequest
import config.AppConfigProvider
import adcallback.CardAnimationListener
import net.fenvaro.android.xmlparser.application.AbstractApplication

abstract class BaseAdsProvider : InterstitialAdLoader() {

    @JvmField
    var ad: InterstitialAd? = null

    override fun requestInterstitial(
        context: Context,
        publisherId: String,
        providerListener: CardAnimationListener?,
        adjustFactory: Function1<Any?, Any?>?
    ): Unit {
        // A default request is built for the loader.
        val adCache = AdRequest.Builder()
        InterstitialAd.load(context, publisherId, adCache.build(),
            AdLoadCallback(adjustFactory, this, providerListener)
        )
    }

    fun getAdsKey(context: Context, adSource: Int, adType: Int): String {
        // Stays empty unless the application context also implements AppConfigProvider, so callers
        // get an empty key when no config is available.
        var adsKey = ""
        val application = context.applicationContext
        if (application is Application) {
            if (application is AppConfigProvider) {
                adsKey = (application as AbstractApplication).getAdsKey(adSource, adType)
            }
        }
        return adsKey
    }
}

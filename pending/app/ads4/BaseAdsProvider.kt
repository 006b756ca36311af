package app.ads4

import android.app.Application
import android.content.Context
import app.ads.AdsLoader
import app.ads6.InterstitialAdLoader
import app.cache.CacheAdapter
import app.config.AppConfigProvider
import app.config.InterstitialCallback
import app.net.CacheHelper
import app.transform2.Transformer
import com.google.android.material.datepicker.f_2
import net.fenvaro.android.xmlparser.application.AbstractApplication

abstract class BaseAdsProvider : InterstitialAdLoader() {

    @JvmField
    var adLoader: AdsLoader? = null

    override fun requestInterstitial(
        context: Context,
        publisherId: String,
        providerListener: InterstitialCallback,
        adjustFactory: Transformer?
    ): Unit {
        // The cache helper is built with a null argument, then wrapped in a CacheAdapter for the
        // loader.
        val adCache = CacheHelper(null as f_2?)
        AdsLoader.load(context, publisherId, CacheAdapter(adCache),
            AdLoadCallback(adjustFactory, this, providerListener)
        )
    }

    /**
     * Returns an empty string unless the application context is both an Application and an
     * AppConfigProvider.
     */
    fun getAdsKey(context: Context, adSource: Int, adType: Int): String {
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

/*
 * Application base class that answers app-open ad requests by loading a rewarded ad, and resolves
 * ad unit keys from the application. requestAppOpen builds a default AdRequest and hands the load
 * result to RewardAdCallback, together with this application, the caller's callback and its
 * activity provider. getAdsKey reads keys only from an application context that implements
 * AppConfigProvider.
 */
package ads.callback

import config.AppConfigProvider
import adcallback.AppOpenCallback
import android.app.Application
import android.content.Context
import app.ads6.AppOpenAdLoader
import appopensource.AppOpenAdSource
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd

open class AdsApplication : AppOpenAdLoader(), AppOpenAdSource {

    @JvmField
    var adsInitializer: RewardedAd? = null

    override fun requestAppOpen(context: Context, adKey: String, callback: AppOpenCallback?, activityProvider: Function1<Any?, Any?>?) {
        val cacheHelper = AdRequest.Builder()
        val adRequestBuilder = cacheHelper.build()

        RewardedAd.load(
            context,
            adKey,
            adRequestBuilder,
            RewardAdCallback(this, callback, activityProvider)
        )
    }

    override fun getAdsKey(context: Context, source: Int, type: Int): String {
        if (context.applicationContext is Application) {
            val app = context.applicationContext as Application
            if (app is AppConfigProvider) {
                return app.getAdsKey(source, type)
            }
        }
        return ""
    }
}

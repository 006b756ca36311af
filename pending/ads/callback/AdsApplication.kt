package ads.callback

import adsconfig.AppConfigProvider
import adsconfig.AppOpenCallback
import android.app.Application
import android.content.Context
import app.ads6.AppOpenAdLoader
import app.net.CacheHelper
import app.transform2.Transformer
import com.google.android.gms.internal.ads.up
import request.AdRequestBuilder

class AdsApplication : AppOpenAdLoader() {

    var adsInitializer: up? = null

    /**
     * The request callback wraps this loader, the caller's callback and the activity provider
     * together.
     */
    override fun requestAppOpen(context: Context, adKey: String, callback: AppOpenCallback, activityProvider: Transformer) {
        val cacheHelper = CacheHelper(null as com.google.android.material.datepicker.f_2?)
        val adRequestBuilder = AdRequestBuilder(cacheHelper)

        up.a(
            context,
            adKey,
            adRequestBuilder,
            RewardAdCallback(this, callback, activityProvider)
        )
    }

    /**
     * The key comes from the application when it implements AppConfigProvider; otherwise an empty
     * string is returned.
     */
    fun getAdsKey(context: Context, source: Int, type: Int): String {
        if (context.applicationContext is Application) {
            val app = context.applicationContext as Application
            if (app is AppConfigProvider) {
                return app.getAdsKey(source, type)
            }
        }
        return ""
    }
}

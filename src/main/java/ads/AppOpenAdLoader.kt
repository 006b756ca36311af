/*
 * Decides whether a cached app-open ad may be shown, requests new ones and looks up ad keys.
 * isAdAvailable first asks the application, when it implements AppConfigProvider, whether ads are
 * enabled, then requires a non-null appOpenAd whose loadTime lies within the last four hours.
 * requestBannerAd builds an empty AdRequest, wraps the listener and config in an AdLoadCallback,
 * and must run on the main thread. getAdKey reads the key from the same provider and returns an
 * empty key when there is none.
 */
package ads

import adcallback.CardAnimationListener
import config.AppConfigProvider
import android.app.Application
import android.content.Context
import android.os.RemoteException
import com.google.android.gms.internal.ads.bl
import com.google.android.gms.internal.ads.hf
import com.google.android.gms.internal.ads.ie_2
import com.google.android.gms.internal.ads.or
import com.google.android.gms.internal.ads.ua_2
import com.google.android.gms.ads.appopen.AppOpenAd
import bannersource.BannerAdSource
import j.g_2
import java.util.Date
import app.ads6.BannerAdLoader
import com.google.android.gms.ads.AdRequest
import app.ads.binder.e3_2
import app.ads.binder.j0_2
import x9.p_2
import app.ads.binder.r_2
import z9.g0_2
import com.google.android.gms.common.internal.Preconditions

/**
 * Loads an ad and tells whether the loaded one is still fresh.
 */
class AppOpenAdLoader : BannerAdLoader(), BannerAdSource {

    /**
     * A null value means no ad is cached, so isAdAvailable returns false.
     */
    @JvmField
    var appOpenAd: AppOpenAd? = null


    /**
     * Epoch milliseconds compared against Date().time; while it is 0 the elapsed time is huge and
     * the freshness check fails.
     */
    @JvmField
    var loadTime: Long = 0

    override fun isAdAvailable(context: Context): Boolean {
        val application = context.applicationContext
        if (application is Application) {
            val provider = application as? AppConfigProvider
            if (provider != null) {
                if (!provider.isAdsEnabled()) return false
            }
        }
        // Example: an ad loaded 3 hours ago gives 10,800,000 ms, below 4 × 3,600,000 = 14,400,000,
        // so it counts as available.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }



    /**
     * Freshness is a strict comparison, so an ad exactly numHours old is already stale.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Int): Boolean {
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    override fun requestBannerAd(context: Context, key: String?, listener: CardAnimationListener?, config: Function1<Any?, Any?>?) {
        val builder = AdRequest.Builder()
        val adRequest = builder.build()
        val adLoadCallback = AdLoadCallback(this, context, listener, config)

        // Throws when called off the main thread, so callers must invoke this from the UI thread.
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.")

        ie_2.a(context)
        if (hf.d.m() as Boolean) {
            if (r_2.d.c.a(ie_2.O8) as Boolean) {
                or.b.execute(g_2(context, key, adRequest, adLoadCallback, 3, 0))
                return
            }
        }

        // Once the two checks above both pass, the request is handed off and the method returns
        // early; otherwise it falls through to the remote path below.
        val adRequestConfig = adRequest.a
        val adapterCreator = bl()

        try {
            val adSize = e3_2.g()
            val clientApi = p_2.f.b
            val adManagerOrNull = x9.g_2(clientApi, context, adSize, key, adapterCreator).d(context, false) as j0_2?
            adManagerOrNull?.let { adManager ->
                adManager.n1(ua_2(adLoadCallback, key))
                adManager.q2(xc.b_2.q(context, adRequestConfig))

            }
        } catch (e: RemoteException) {
            // A RemoteException is only logged; the method still returns normally.
            g0_2.l("#007 Could not call remote method.", e)
        }

    }

    /**
     * Both source and type are passed straight to the provider; without a provider the key stays
     * empty.
     */
    override fun getAdKey(context: Context, source: Int, type: Int): String {
        val application = context.applicationContext
        var adKey = ""
        if (application is Application) {
            val provider = application as? AppConfigProvider
            if (provider != null) {
                adKey = provider.getAdsKey(source, type)
            }
        }
        return adKey
    }
}

/*
 * Loads and binds native ads. requestNativeAd checks the app's AppConfigProvider availability flag
 * and then hands off to the inherited loadNativeWithScenario. showNativeAdWithListener builds an
 * AdLoader step by step and starts a load for a given unit id. The three unit-id lookups all go
 * through fetchAdKey, which asks the application context for a key by source and type. Once a
 * background task holds a loaded NativeAd, canShowNative fills the asset views of a NativeAdView
 * and attaches the ad.
 */
package app.ads5

import android.app.Application
import android.content.Context
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import config.AppConfigProvider
import adcallback.NativeLoadCallback
import app.adlistener.NativeAdLoadedCallback
import app.ads6.NativeAdManager
import nativead.MediaSource
import app.task.BackgroundTask
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.bl
import com.google.android.gms.internal.ads.cn
import com.google.android.gms.internal.ads.hg
import com.google.android.gms.internal.ads.zh
import gallery.ai.photoeditor.R

class NativeAdLoader : NativeAdManager() {
    /**
     * Holds the last loader built by showNativeAdWithListener and is replaced on each call that
     * gets past its count check; JvmField exposes it to Java as a plain field.
     */
    @JvmField
    var adLoader: AdLoader? = null
    override fun showNativeAd(
        context: Context,
        viewGroup: ViewGroup,
        scenario: String,
        defaultId: Int,
        maxTimesOfLoading: Int,
        applyScene: MediaSource?
    ) {
        // do nothing
    }

    override fun requestNativeAd(
        context: Context,
        defaultId: Int,
        scenario: String,
        maxTimesOfLoading: Int,
        applyScene: MediaSource?,
    ) {
        val app = context.applicationContext
        // Only an application that implements AppConfigProvider and reports isAvailable false
        // stops the request; an application without that interface still loads.
        if (app is Application && app is AppConfigProvider && !(app as AppConfigProvider).isAvailable) {
            return
        }
        // Passes 0 and null in the third and fifth slots and puts the scenario last.
        loadNativeWithScenario(defaultId, maxTimesOfLoading, 0, context, null, applyScene, scenario)
    }

    override fun showNativeAdWithListener(
        context: Context,
        adLayout: ViewGroup?,
        adUnitId: String,
        maxTimesOfLoading: Int,
        scenario: String,
        index: Int,
        defaultId: Int,
        adListener: NativeLoadCallback?,
        layoutInflater: Function2<Any?, Any?, Any?>?
    ) {
        // A count of zero or below returns before any builder is made, so adLoader keeps its
        // previous value.
        if (maxTimesOfLoading <= 0) {
            return
        }
        // This two-slot array goes to AdLoadCallback below, so the callback works on this same
        // array instance.
        val nativeAdId = arrayOf(0, 0)
        val options = u3.l_2(1)
        options.a = true
        val adOptions = u3.l_2(options)
        val service: x9.n_2 = x9.p_2.f.b
        val builder = x9.j_2(service, context, adUnitId, bl()).d(context, false) as x9.f0_2
        // Each setup call on the builder sits in its own try, so a RemoteException is only logged
        // and the later steps, including the load itself, still run.
        try {
            builder.x0(
                hg(
                    4, false, -1, false, index, x9.y2_2(adOptions), false, 2,
                    0, false
                )
            )
        } catch (e: RemoteException) {
            z9.g0_2.k("Failed to specify native ad options", e)
        }
        // Besides nativeAdId, the callback gets this loader, the load count and the optional
        // layoutInflater.
        val callback = AdLoadCallback(nativeAdId, this, maxTimesOfLoading, layoutInflater)
        try {
            builder.r0(x9.z2_2(callback))
        } catch (e: RemoteException) {
            z9.g0_2.k("Failed to set AdListener.", e)
        }
        val requestBuilder = x9.c2_2()
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")

        val adRequest = x9.d2_2(requestBuilder)

        val listener = NativeAdLoadedCallback(12, adListener)
        try {
            builder.J2(zh(1, listener))
        } catch (e: RemoteException) {
            z9.g0_2.k("Failed to add google native ad listener", e)
        }
        try {
            // If building throws, a loader made from x9.o2_2 with a fresh x9.p2_2 takes its place,
            // so adLoader is set on both paths and the non-null assertion below holds.
            adLoader = AdLoader(context, builder.b())
        } catch (e: RemoteException) {
            z9.g0_2.h("Failed to build AdLoader.", e)
            val fallback = x9.p2_2()
            adLoader = AdLoader(context, x9.o2_2(fallback))
        }
        val loader = adLoader!!
        try {
            // Starts the load with the request and maxTimesOfLoading; a RemoteException here is
            // logged and the method simply returns.
            loader.b.q1(xc.b_2.q(loader.a, adRequest), maxTimesOfLoading)
        } catch (e: RemoteException) {
            z9.g0_2.h("Failed to load ads.", e)
        }
    }

    /**
     * The three lookups differ in the type passed to fetchAdKey, and getScenarioAdUnitId uses a
     * fixed source instead of a caller's defaultId.
     */
    override fun getAdUnitId(context: Context, defaultId: Int): String {
        return fetchAdKey(context, defaultId, 6319)
    }

    override fun getScenarioAdUnitId(context: Context): String {
        return fetchAdKey(context, 4628, 6320)
    }

    override fun getFallbackAdUnitId(context: Context, defaultId: Int): String {
        return fetchAdKey(context, defaultId, 6318)
    }

    /**
     * Returns false and touches no views unless the layout is a NativeAdView and the task's result
     * is a NativeAd; otherwise it binds the assets it finds and returns true.
     */
    override fun canShowNative(bgTask: BackgroundTask, layout: ViewGroup): Boolean {
        if (layout !is NativeAdView) {
            return false
        }
        val nativeAd = bgTask.result
        if (nativeAd !is NativeAd) {
            return false
        }
        layout.let {
            var transView: FrameLayout? = null
            // When the media frame exists, its children are swapped for a new MediaView that fills
            // it, and the frame is kept in transView so the media block can show or hide the whole
            // frame; without that frame mediaView is not replaced and those visibility changes are
            // skipped.
            it.findViewById<View>(R.id.ads_media_view_layout)
                ?.let { w ->
                    transView = w as FrameLayout
                    val media = MediaView(it.context).apply {
                        setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    }
                    w.removeAllViews()
                    w.addView(
                        media,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    it.mediaView = media
                }
            // Each findViewById result, null included, is registered as the matching asset view,
            // so a layout that lacks an id leaves that asset unset and its block below is skipped.
            val headline = it.findViewById<TextView>(R.id.ads_headline_text_view)
            it.headlineView = headline
            val body = it.findViewById<TextView>(R.id.ads_body_text_view)
            it.bodyView = body
            val callToAction = it.findViewById<View>(R.id.ads_call_to_action_button)
            it.callToActionView = callToAction
            val icon = it.findViewById<ImageView>(R.id.ads_app_icon_image_view)
            it.iconView = icon
            val advertiser = it.findViewById<TextView>(R.id.ads_advertiser_text_view)
            it.advertiserView = advertiser
            // This local shadows the layout parameter; it holds the media frame, or null.
            val layout = transView

            (it.headlineView as? TextView)?.let {
                // A missing headline, body or icon uses GONE and frees its space, while missing
                // media, call to action and advertiser use INVISIBLE and keep it.
                if (nativeAd.headline != null) {
                    it.visibility = View.VISIBLE
                    it.text = nativeAd.headline
                } else {
                    it.visibility = View.GONE
                }
            }

            it.mediaView?.let {
                if (nativeAd.mediaContent != null) {
                    layout?.visibility = View.VISIBLE
                    it.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    it.setMediaContent(nativeAd.mediaContent!!)
                } else {
                    layout?.visibility = View.INVISIBLE
                }
            }

            (it.bodyView as? TextView)?.let {
                if (nativeAd.body != null) {
                    it.visibility = View.VISIBLE
                    it.text = nativeAd.body
                } else {
                    it.visibility = View.GONE
                }
            }

            it.callToActionView?.let {
                if (nativeAd.callToAction != null) {
                    it.visibility = View.VISIBLE
                    (it as TextView).text = nativeAd.callToAction
                } else {
                    it.visibility = View.INVISIBLE
                }
            }

            (it.iconView as? ImageView)?.let {
                // The icon comes from field c of the ad seen as cn and then its drawable b; a null
                // at either step hides the icon view.
                val icon = (nativeAd as cn).c
                val iconDrawable = icon?.b
                if (icon == null || iconDrawable == null) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    it.setImageDrawable(iconDrawable)
                }
            }

            // starRatingView is not looked up in this method, so this block only runs when it was
            // set on the layout beforehand; a rating of 4.5 is shown as 4.5f.
            it.starRatingView?.let {
                if (nativeAd.starRating != null) {
                    it.visibility = View.VISIBLE
                    (it as RatingBar).rating = nativeAd.starRating!!.toFloat()
                } else {
                    it.visibility = View.GONE
                }
            }

            (it.advertiserView as? TextView)?.let {
                if (nativeAd.advertiser != null) {
                    it.visibility = View.VISIBLE
                    it.text = nativeAd.advertiser
                } else {
                    it.visibility = View.INVISIBLE
                }
            }
            // Called last, after every asset view is assigned and filled, so the ad is tied to the
            // finished views.
            it.setNativeAd(nativeAd)
        }
        return true
    }

    /**
     * Returns an empty string unless the application context is an Application that implements
     * AppConfigProvider; then source and type go unchanged to getAdsKey.
     */
    fun fetchAdKey(context: Context, source: Int, type: Int): String {
        var valueKey = ""
        if (context.applicationContext is Application) {
            (context.applicationContext as? Application)?.let {
                valueKey = if (it is AppConfigProvider) {
                    it.getAdsKey(source, type)
                } else {
                    ""
                }
            }
        }
        return valueKey
    }

    override fun clearAdContainer(adLayout: FrameLayout?) {
    }
}

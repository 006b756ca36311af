/*
 * Shows Google Mobile Ads banners as one kind of NativeAdSource. resolveKey takes the ad unit id
 * from the application and either sets it on the cached AdView or swaps that view for a new muted
 * one sized by getAdSize, so callers must use the view it returns. requestNativeAd then starts a
 * load and hands the container and display settings to a SceneLoadCallback listener. showAd lets
 * an optional DismissCallback decide before placeAdView clears the container and inserts the ad,
 * with centered layout params from createCenteredParams.
 */
package app.ads2

import android.app.Application
import android.content.Context
import android.os.RemoteException
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.ads3.AdViewWrapper
import app.ads6.ClickHandler
import nativesource.NativeAdSource
import net.fenvaro.android.xmlparser.application.AbstractApplication
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.VideoController
import config.AppConfigProvider
import nativead.DismissCallback
import z9.g0_2
import java.lang.ref.WeakReference

abstract class AdBannerHelper : NativeAdSource() {

    final override fun requestNativeAd(
        container: ViewGroup,
        adView: View,
        tintColor: Int,
        placeholderResId: Int,
        iconResId: Int,
        callback: DismissCallback?,
        transformer: Function1<Any?, Any?>?
    ) {
        // Any view that is not an AdView is ignored, so nothing is loaded and no listener is
        // attached.
        if (adView is AdView) {
            val bannerAd: BaseAdView = adView
            // load the banner with a default request
            bannerAd.loadAd(AdRequest.Builder().build())
            // The container is held only through a WeakReference, so this listener alone does not
            // keep it from being garbage collected.
            bannerAd.setAdListener(SceneLoadCallback(
                WeakReference(container),
                adView,
                this,
                tintColor, placeholderResId, iconResId, callback, transformer))
        }
    }

    /**
     * Returns the ad unit id paired with the AdView to use, which may be a new instance rather
     * than cacheInstance.
     */
    override fun resolveKey(context: Context, cacheInstance: View, source: Int, type: Int): Pair<String, View> {
        val isApp = if (context.applicationContext is Application) {
            val app = context.applicationContext as Application
            when( app as? AppConfigProvider) {
                null -> false
                else -> true
            }
        } else false
        // ad unit id supplied by the application, empty if there is none
        val szParam = if (isApp) {
            when (val appCfg = context.applicationContext as Application) {
                is AppConfigProvider -> {
                    // An application that implements AppConfigProvider must also be an
                    // AbstractApplication, or this cast throws ClassCastException.
                    val cfg = appCfg as AbstractApplication
                    cfg.getAdsKey(source, type)
                }

                else -> ""
            }
        } else ""

        val bannerAd = cacheInstance as AdView
        val adUnitId = bannerAd.adUnitId
        var newCache: AdView? = null
        // An AdView's ad unit id can be set only once, so an empty id is filled in place, while a
        // view that already has one is replaced. If both ids are empty, the view is returned
        // untouched.
        if (TextUtils.isEmpty(adUnitId)) {
            if (!TextUtils.isEmpty(szParam)) bannerAd.setAdUnitId(szParam)
        } else {
            // the cached view already has an ad unit id: replace it with a new muted view
            bannerAd.destroy()
            newCache = AdView(context).apply {
                this.setAdSize(AdBannerHelper.getAdSize(this@AdBannerHelper, context))
                val controller = this.videoController
                synchronized(controller) {
                    val delegate: VideoController? = controller
                    if (delegate != null) {
                        try {
                            // A RemoteException from mute is only passed to g0_2.h, and the new
                            // view is still built and returned.
                            delegate.mute(true)
                        } catch (e: RemoteException) {
                            g0_2.h("Unable to call mute on video controller.", e)
                        }
                    }
                }
                if (!TextUtils.isEmpty(szParam)) setAdUnitId(szParam)
            }
        }
        // newCache is non-null only in the replacement branch; otherwise the original view comes
        // back, with its id possibly set in place.
        return Pair(szParam, newCache ?: cacheInstance)
    }

    fun placeAdView(
        container: ViewGroup,
        adView: View,
        tintColor: Int,
        placeholderResId: Int,
        iconResId: Int,
        callback: DismissCallback?
    ) {
        // The background is set first, then all existing children are replaced by the ad; a
        // placeholderResId of 0 skips the icon row.
        container.setBackgroundColor(tintColor)
        if (placeholderResId != 0) {
            // wrap the ad in a vertical layout with a clickable icon above it
            val ctx = adView.context
            val outerFrame = android.widget.LinearLayout(ctx).apply {
                this.orientation = android.widget.LinearLayout.VERTICAL
                this.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            val btn = ImageView(ctx).also {
                val szResImage = placeholderResId
                it.setImageResource(szResImage)
                // iconResId is used here as padding in pixels on all four sides of the icon, not
                // as a resource id.
                it.setPadding(iconResId, iconResId, iconResId, iconResId)
            }
            outerFrame.removeAllViews()
            val btnLayout = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            btnLayout.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            outerFrame.addView(btn, btnLayout)
            btn.setOnClickListener(ClickHandler(0, callback))
            val innerFrame = WeakReference(outerFrame).get()?.let { frame ->
                val innerLayout = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                innerLayout.gravity = Gravity.CENTER
                // A view that already has a parent cannot be added to another one, so the ad's
                // current parent is emptied first, which also drops any siblings there.
                val parentGroup = adView.parent as? ViewGroup
                parentGroup?.removeAllViews()
                frame.addView(adView, innerLayout)
                container.removeAllViews()
                val centeredLayout = createCenteredParams(container)
                // Null params mean that createCenteredParams does not handle this container type,
                // so the container's default params are used.
                if (centeredLayout != null) {
                    container.addView(frame, centeredLayout)
                } else {
                    container.addView(frame)
                }
                frame
            }
            if (innerFrame == null) {
                container.removeAllViews()
                val layout = createCenteredParams(container)
                if (layout != null) {
                    container.addView(adView, layout)
                } else {
                    container.addView(adView)
                }
            }
        } else {
            container.removeAllViews()
            val layout = createCenteredParams(container)
            if (layout != null) {
                container.addView(adView, layout)
            } else {
                container.addView(adView)
            }
        }
    }

    companion object {
        // places the ad unless the callback declines it
        @JvmStatic
        fun showAd(
            boxSafe: AdBannerHelper,
            container: ViewGroup,
            adView: View,
            tintColor: Int,
            placeholderResId: Int,
            iconResId: Int,
            adWrapper: AdViewWrapper,
            callback: DismissCallback?
        ) {

                // onAttach runs before shouldShow, so the callback receives the wrapper even when
                // it then declines the ad; without a callback the ad is always placed.
                if (callback != null) {
                    callback.onAttach(adWrapper)
                    if (callback.shouldShow()) {
                        boxSafe.placeAdView(container, adView, tintColor, placeholderResId, iconResId, callback)
                    }
                } else {
                    boxSafe.placeAdView(container, adView, tintColor, placeholderResId, iconResId, null)
                }
        }

        /**
         * The size follows the box's variant.
         */
        fun getAdSize(box: AdBannerHelper, context: Context): AdSize {
            return when (box.variant) {
                0 -> {
                    // adaptive banner sized from the screen width and height in dp
                    val displayMetrics = context.resources.displayMetrics
                    // Width in dp is truncated while height is rounded; for example, 1080 px at
                    // density 3.0 gives 360 dp.
                    val widthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()
                    val resources = (context.applicationContext ?: context).resources
                    val screenMetrics = resources?.displayMetrics
                    val heightDp = if (resources != null && screenMetrics != null && resources.configuration != null) {
                        Math.round(screenMetrics.heightPixels / screenMetrics.density)
                    } else {
                        -1
                    }
                    // -1 marks missing resources or configuration, which falls back to AdSize.INVALID.
                    val adSize = if (heightDp == -1) {
                        AdSize.INVALID
                    } else {
                        // Height is capped at 15% of the screen height and at 90 dp, then raised
                        // to at least 50 dp, and the floor wins over the cap. For example, 360 by
                        // 640 dp gives a cap of min(90, 96) = 90, and a width of at most 432 gives
                        // round(360 / 320 * 50) = 56, so the result is AdSize(360, 56). A 640 by
                        // 360 dp screen gives a cap of 54, and a width over 632 gives 81, which is
                        // clamped to 54.
                        val maxHeight = Math.min(90, Math.round(heightDp * 0.15f))
                        val height = when {
                            widthDp > 655 -> Math.round(widthDp / 728.0f * 90.0f)
                            widthDp > 632 -> 81
                            widthDp > 526 -> Math.round(widthDp / 468.0f * 60.0f)
                            widthDp > 432 -> 68
                            else -> Math.round(widthDp / 320.0f * 50.0f)
                        }
                        AdSize(widthDp, Math.max(Math.min(height, maxHeight), 50))
                    }
                    adSize.d = true
                    adSize
                }
                // A width of -1 is the SDK's full-width value, so variants 1 to 3 span the full
                // width at 100 or 250 dp high, and variants 2 and 3 give the same size.
                1 -> AdSize(-1, 100)
                2 -> AdSize(-1, 250)
                3 -> AdSize(-1, 250)
                // medium rectangle
                else -> AdSize.MEDIUM_RECTANGLE
            }

    }

        /**
         * Returns WRAP_CONTENT params centered on both axes for FrameLayout and LinearLayout,
         * centered only horizontally for RelativeLayout, and null for other containers. A subclass
         * matches the first branch it extends, so a ScrollView gets FrameLayout params.
         */
        fun createCenteredParams(container: ViewGroup): ViewGroup.MarginLayoutParams? {
            return when (container) {
                is FrameLayout -> {
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also { it.gravity = Gravity.CENTER }
                }
                is LinearLayout -> {
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also { it.gravity = Gravity.CENTER }
                }
                is RelativeLayout -> {
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also { it.addRule(RelativeLayout.CENTER_HORIZONTAL) }
                }
                else -> null
            }
        }

    }
}

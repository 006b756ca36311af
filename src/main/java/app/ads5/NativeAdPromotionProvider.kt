/*
 * Renders native ads into containers the caller supplies, for an abstract manager whose concrete
 * subclasses must also be an AdTextProvider, because several methods cast this to read its type.
 * showNativeAd checks the application's ads flag, records the container in loadingContainers and
 * hands off to loadNativeWithScenario. showNativeAdWithListener instead builds an AdLoader whose
 * callbacks, including a NativeAdLoadListener that holds this provider, receive the result.
 * bindNativeAdView inflates a layout chosen by type, fills each asset view from the ad and places
 * the result in the container. clearAdContainer undoes this through the shared loadingContainers
 * and viewCache collections.
 */
package app.ads5

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.cn
import gallery.ai.photoeditor.R
import app.ads6.NativeAdManager
import app.gallery.album.DispatchingClickListener
import net.fenvaro.android.xmlparser.application.AbstractApplication
import nativead.MediaSource
import app.task.BackgroundTask
import app.callback.AdCallback
import adcallback.NativeLoadCallback
import config.AppConfigProvider

/**
 * A subclass that does not implement AdTextProvider makes showNativeAdWithListener and
 * bindNativeAdView throw ClassCastException at their cast.
 */
abstract class NativeAdPromotionProvider : NativeAdManager() {

    override fun showNativeAd(
        context: Context,
        viewGroup: ViewGroup,
        scenario: String,
        adsBgId: Int,
        adType: Int,
        listener: MediaSource
    ) {
        // The ads flag is read only when the application is an AppConfigProvider, which is then
        // cast to AbstractApplication, so such an application must also extend that class. Any
        // other application skips the check and loads.
        if (context.applicationContext is Application) {
            val application = context.applicationContext as Application
            if (application is AppConfigProvider) {
                // When ads are disabled, the listener still gets onAdLoaded with null, so a caller
                // waiting on it is not left hanging, and the container is never added to
                // loadingContainers.
                if (!(application as AbstractApplication).isAdsEnabled()) {
                    listener.onAdLoaded(null)
                    return
                }
            }
        }
        // The container is recorded before loading starts, so clearAdContainer can drop it while
        // the request is still pending.
        loadingContainers.add(viewGroup)
        loadNativeWithScenario(1, adType, adsBgId, context, viewGroup, listener, scenario)
    }

    /**
     * A container that was never used passes through without effect, since both lookups find
     * nothing.
     */
    override fun clearAdContainer(container: FrameLayout) {
        if (loadingContainers.contains(container)){
            loadingContainers.remove(container)
        }
        // The cached entry has execute() run before the container's views are removed and the
        // entry is dropped, so a second call for the same container finds no entry.
        val done = viewCache[container]
        if (done != null) {
            done.execute()
            container.removeAllViews()
            viewCache.remove(container)
        }
    }

    override fun requestNativeAd(
        context: Context,
        adRequestType: Int,
        scenario: String,
        adType: Int,
        listener: MediaSource
    ) {
    }

    /**
     * Loads one ad straight from adUnitId rather than through the scenario path. The outcome
     * arrives later through AdFailureCallback, which is attached as the ad listener and keeps
     * listener, transformer and layoutId, and through NativeAdLoadListener, which is registered
     * for the native ad.
     */
    override fun showNativeAdWithListener(
        context: Context,
        container: ViewGroup,
        adUnitId: String,
        layoutId: Int,
        scenario: String,
        adChoicesPlacement: Int,
        closeIconRes: Int,
        listener: NativeLoadCallback,
        transformer: Function2<Any?, Any?, Any?>
    ) {
        val videoOptions = VideoOptions.Builder().build()
        // type 3 is the fullscreen layout
        val mediaAspectRatio = when ((this as AdTextProvider).type) {
            3 -> 1
            else -> 2
        }
        // The ratio values follow the NativeAdOptions constants: 1 accepts media of any shape and
        // 2 asks for landscape media, so only type 3 can receive portrait or square media.
        val builder = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .setAdChoicesPlacement(adChoicesPlacement)
            .setMediaAspectRatio(mediaAspectRatio)
            .build()
        val adLoader = AdLoader.Builder(context, adUnitId)
            .withNativeAdOptions(builder)
            .withAdListener(AdFailureCallback(listener, transformer, layoutId))
            .forNativeAd(NativeAdLoadListener(container, this@NativeAdPromotionProvider, closeIconRes, listener))
            .build()
        // loadAd returns at once, and the request is a default AdRequest with no extra targeting.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    override fun canShowNative(
        checker: BackgroundTask,
        container: ViewGroup
    ): Boolean {
        return false
    }

    /**
     * Returns the application's key for the given source and type, or an empty string when the
     * application is not an AppConfigProvider. As in showNativeAd, an AppConfigProvider must also
     * be an AbstractApplication, or the cast throws.
     */
    fun getAdsKey(context: Context, source: Int, type: Int): String {
        return if (context.applicationContext is Application){
            val application = context.applicationContext as Application
            if (application is AppConfigProvider){
                (application as AbstractApplication).getAdsKey(source, type)
            } else {""}
        }else{""}
    }

    /**
     * Builds a complete NativeAdView for nativeAd and puts it in the container. The layout is
     * picked by type, and the close icon is wired to the listener. Each asset view is filled, or
     * hidden when its value is null, and setNativeAd then registers the filled view.
     */
    fun bindNativeAdView(
        container: ViewGroup,
        nativeAd: cn,
        source: BackgroundTask,
        closeIconRes: Int,
        listener: AdCallback?
    ) {
        // When nativeAd.e() is null, ratio becomes 1f, which for type 3 picks the first fullscreen
        // layout.
        val ratio = nativeAd.e()?.aspectRatio ?: 1f
        val nativeType = (this as AdTextProvider).type
        val adView = NativeAdView(container.context).apply adView@{
            setBackgroundColor(ContextCompat.getColor(context, R.color.promotion_native_ads_bg_color))
            // Type 3 fills the container in both directions. Every other type takes the full width
            // and only the height its content needs.
            layoutParams = when (nativeType) {
                3 -> ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                else -> ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            LayoutInflater.from(context).apply {
                // Types 0 to 5 each map to their own layout, and any other type, 6 included,
                // inflates the small layout.
                val adLayout = when (nativeType) {
                    0 -> R.layout.promotion_ads_layout_native_content_banner_type
                    1 -> R.layout.promotion_ads_layout_native_content_details_type
                    2 -> R.layout.promotion_ads_layout_native_content_exit_type
                    // For example, 0.56 picks type_2, while 1.78 or exactly 1 picks type_1. Ratio
                    // 0 is excluded explicitly and also picks type_1, and NaN fails ratio >= 1f
                    // and so picks type_2.
                    3 -> {
                        // media narrower than it is tall gets the second fullscreen layout
                        if (!(ratio >= 1f) && ratio != 0f) {
                            R.layout.promotion_ads_layout_native_content_fullscreen_type_2
                        } else
                            R.layout.promotion_ads_layout_native_content_fullscreen_type_1
                    }
                    4 -> R.layout.promotion_ads_layout_native_content_medium_type_1
                    5 -> R.layout.promotion_ads_layout_native_content_medium_type_2
                    else -> R.layout.promotion_ads_layout_native_content_small_type
                }
                // Inflating with adView as parent but attachToRoot false gives the inflated root
                // layout params that suit adView, and addView then attaches it explicitly.
                addView(inflate(adLayout, this@adView, false))
            }
        }
        // Layouts without this id skip the block. A closeIconRes of 0 hides the button, and any
        // other value shows that drawable.
        adView.findViewById<ImageView>(R.id.ads_close_image_view)?.apply {
            if (closeIconRes != 0) {
                visibility = View.VISIBLE
                setImageResource(closeIconRes)
                // The listener handed to DispatchingClickListener may be null here.
                setOnClickListener(DispatchingClickListener(29,listener))
            }else{
                visibility = View.GONE
            }
        }

        // nativeAd.c is read once and shared by both branches for the icon view.
        val icon = nativeAd.c
        when (nativeType) {
            // Type 6 also moves the ads_text_view tag and the headline depending on whether media
            // exists. The other branch fills the same views without touching their constraints.
            6 -> {

                // A fresh MediaView replaces whatever the frame held and is assigned to
                // adView.mediaView. A layout without the frame leaves mediaView unset, so the
                // media block below is skipped.
                val layout = adView.findViewById<FrameLayout>(R.id.ads_media_view_layout)
                layout?.apply {
                    val mediaView = MediaView(adView.context)
                    removeAllViews()
                    addView(mediaView, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ))
                    adView.mediaView = mediaView
                }

                val headlineView = adView.findViewById<TextView>(R.id.ads_headline_text_view)
                val bodyView = adView.findViewById<TextView>(R.id.ads_body_text_view)
                val callToActionView = adView.findViewById<View>(R.id.ads_call_to_action_button)
                val advertiserView = adView.findViewById<TextView>(R.id.ads_advertiser_text_view)
                val iconView = adView.findViewById<ImageView> (R.id.ads_app_icon_image_view)
                // The !! makes this branch throw NullPointerException when the inflated layout
                // lacks ads_text_view. Type 6 inflates the small layout, so that layout must
                // contain it.
                val adTextTag: TextView = adView.findViewById(R.id.ads_text_view)!!
                adView.headlineView = headlineView
                adView.bodyView = bodyView
                adView.callToActionView = callToActionView
                adView.iconView = iconView
                adView.advertiserView = advertiserView
                adView.headlineView?.apply {
                    if (nativeAd.d() != null){
                        visibility = View.VISIBLE
                        (this as TextView).text = nativeAd.d()
                    }else {
                        visibility = View.GONE
                    }
                }

                // With media, the tag is pinned inside the frame's top-end corner with the same
                // margin on every side, and the headline starts after the frame.
                adView.mediaView?.apply {
                    if (nativeAd.e() != null){
                        layout?.visibility = View.VISIBLE
                        setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                        setMediaContent(nativeAd.e()!!)
                        if (adTextTag.layoutParams is ConstraintLayout.LayoutParams){
                            (adTextTag.layoutParams as ConstraintLayout.LayoutParams).apply {
                                topToTop = R.id.ads_media_view_layout
                                endToEnd = R.id.ads_media_view_layout
                                // -1 is ConstraintLayout's unset value. It clears the startToEnd
                                // that the no-media case sets, so the tag stays anchored only to
                                // the frame.
                                startToEnd = -1
                                val offset = adTextTag.resources.getDimensionPixelOffset(R.dimen.promotion_native_ads_tag_margin)
                                setMargins(offset,offset,offset,offset)
                                adTextTag.layoutParams = this
                            }
                        }

                        if (headlineView?.layoutParams is ConstraintLayout.LayoutParams) {
                            (headlineView?.layoutParams as ConstraintLayout.LayoutParams).apply {
                                startToEnd = R.id.ads_media_view_layout
                                headlineView.layoutParams = this
                            }
                        }

                    } else {
                        // Without media the frame is GONE, which ConstraintLayout treats as zero
                        // size, so startToEnd on it puts the tag at the row start, top-aligned
                        // with the headline. The end constraint and margins are cleared, and the
                        // headline then starts after the tag.
                        layout?.visibility = View.GONE
                        if (adTextTag.layoutParams is ConstraintLayout.LayoutParams){
                            (adTextTag.layoutParams as ConstraintLayout.LayoutParams).apply {
                                topToTop = R.id.ads_headline_text_view
                                startToEnd = R.id.ads_media_view_layout
                                endToEnd = -1
                                setMargins(0,0,0,0)
                                adTextTag.layoutParams = this
                            }
                        }
                        if (headlineView?.layoutParams is ConstraintLayout.LayoutParams) {
                            (headlineView?.layoutParams as ConstraintLayout.LayoutParams).apply {
                                startToEnd = R.id.ads_text_view
                                headlineView.layoutParams = this
                            }
                        }
                    }
                }

                adView.bodyView?.apply {
                    if (nativeAd.b() != null){
                        visibility = View.VISIBLE
                        (this as TextView).text = nativeAd.b()
                    } else {
                        visibility = View.GONE
                    }
                }

                // The call-to-action and advertiser views turn INVISIBLE rather than GONE when
                // their value is null, so they keep their space and neighbouring views do not
                // shift. Headline, body, icon and rating collapse with GONE.
                adView.callToActionView?.apply {
                    if (nativeAd.c() != null){
                        visibility = View.VISIBLE
                        (this as TextView).text = nativeAd.c()
                    } else {
                        visibility = View.INVISIBLE
                    }
                }

                // The icon shows only when both icon and its b value are non-null.
                adView.iconView?.apply {
                    if (icon != null && icon.b != null){
                        visibility = View.VISIBLE
                        (adView.iconView as ImageView).setImageDrawable(icon.b)
                    } else {
                        visibility = View.GONE
                    }
                }

                adView.starRatingView?.apply {
                    if (nativeAd.f()!=null){
                        visibility = View.VISIBLE
                        (this as RatingBar).rating = nativeAd.f()!!.toFloat()
                    }else {
                        visibility = View.GONE
                    }
                }

                adView.advertiserView?.apply {
                    if (nativeAd.a() != null) {
                        visibility = View.VISIBLE
                        (this as TextView).text = nativeAd.a()
                    }else{
                        visibility = View.INVISIBLE
                    }
                }

                // setNativeAd comes after every asset view is assigned and filled, so the SDK
                // registers the finished views with the ad.
                adView.setNativeAd(nativeAd)
            }
            else -> {

                // Same MediaView setup as type 6, but none of the constraints below are changed.
                val layout = adView.findViewById<FrameLayout>(R.id.ads_media_view_layout)
                layout?.apply {
                    val mediaView = MediaView(adView.context)
                    removeAllViews()
                    addView(mediaView, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ))
                    adView.mediaView = mediaView
                }


                val headlineView = adView.findViewById<TextView>(R.id.ads_headline_text_view)
                val bodyView = adView.findViewById<TextView>(R.id.ads_body_text_view)
                val callToActionView = adView.findViewById<View>(R.id.ads_call_to_action_button)
                val advertiserView = adView.findViewById<TextView>(R.id.ads_advertiser_text_view)
                val iconView = adView.findViewById<ImageView> (R.id.ads_app_icon_image_view)
                adView.headlineView = headlineView
                adView.bodyView = bodyView
                adView.callToActionView = callToActionView
                adView.iconView = iconView
                adView.advertiserView = advertiserView


                adView.headlineView?.apply {
                    if (nativeAd.d() != null){
                        visibility = View.VISIBLE
                        (this as TextView).text = nativeAd.d()
                    }else {
                        visibility = View.GONE
                    }
                }

                adView.mediaView?.apply {
                    if (nativeAd.e() != null){
                        layout?.visibility = View.VISIBLE
                        setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                        setMediaContent(nativeAd.e()!!)
                    } else {
                        // Here missing media leaves the frame INVISIBLE, keeping its space,
                        // whereas type 6 removes it with GONE.
                        layout?.visibility = View.INVISIBLE
                    }
                }

                adView.bodyView?.apply {
                    if (nativeAd.b() != null){
                        visibility = View.VISIBLE
                        (this as TextView).text = nativeAd.b()
                    } else {
                        visibility = View.GONE
                    }
                }

                adView.callToActionView?.apply {
                    if (nativeAd.c() != null){
                        visibility = View.VISIBLE
                        (this as TextView).text = nativeAd.c()
                    } else {
                        visibility = View.INVISIBLE
                    }
                }

                adView.iconView?.apply {
                    if (icon != null && icon.b != null){
                        visibility = View.VISIBLE
                        (adView.iconView as ImageView).setImageDrawable(icon.b)
                    } else {
                        visibility = View.GONE
                    }
                }

                adView.starRatingView?.apply {
                    if (nativeAd.f()!=null){
                        visibility = View.VISIBLE
                        (this as RatingBar).rating = nativeAd.f()!!.toFloat()
                    }else {
                        visibility = View.GONE
                    }
                }

                adView.advertiserView?.apply {
                    if (nativeAd.a() != null) {
                        visibility = View.VISIBLE
                        (this as TextView).text = nativeAd.a()
                    }else{
                        visibility = View.INVISIBLE
                    }
                }

                adView.setNativeAd(nativeAd)
            }
        }


        // With a listener, the view is attached only while isActive() is true, but
        // onAdLoaded(source) runs either way, so the caller hears of the load even when nothing
        // was shown. Without a listener the view is always attached. removeAllViews first leaves
        // the container holding only this ad.
        if (listener != null){
            if (listener.isActive()){
                container.removeAllViews()
                container.addView(adView)
            }
            listener.onAdLoaded(source)
        }else{
            container.removeAllViews()
            container.addView(adView)
        }
    }

}

/*
 * Shows a bottom-sheet exit prompt. When the view is created, the promotional area is filled by
 * one of four paths: nothing when ads are disabled, the app-wide native ad view moved in from
 * AdsHelper, an exit gift app picked from PackageUtils.exitGiftApps, or the first entry of
 * PackageUtils.giftApps. Binding stores the chosen gift in giftApp or exitGiftApp, and onClick
 * later reads those fields to open the store page. A single onClick, dispatching on view id,
 * handles every clickable view: it dismisses, finishes the host activity or opens the store. The
 * orientation recorded at view creation is checked on each configuration change, and a change
 * dismisses the dialog.
 */
package promotion.dialog;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import adshelper.AdsHelperCompanion;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.promotion.ads.widget.view.MarqueeButton;
import com.fenvaro.promotion.ads.widget.view.MarqueeTextView;
import com.google.android.gms.internal.measurement.k3_2;

import java.util.ArrayList;

import gallery.ai.photoeditor.R;
import gift.PackageUtils;
import image.ImageTarget;
import model.GiftApp;
import model.IconLoader;
import net.fenvaro.android.xmlparser.application.AbstractApplication;
import text.GiftTextHelper;

/**
 * Registers itself as the listener for every clickable view it binds, and onClick tells them apart
 * only by view id.
 */
public class ExitDialogFragment extends DialogFragment implements View.OnClickListener {

    public int orientation;

    /**
     * First entry of PackageUtils.giftApps, set by bindGiftApp; stays null when that list is null
     * or empty, and gift clicks then do nothing.
     */
    public GiftApp giftApp;

    /**
     * Gift shown in the inside-ad card; the install button reads it, and it is null unless the
     * exit-gift path ran.
     */
    public GiftApp exitGiftApp = null;
    public static final int DEFAULT_VALUE = 0;

    @Override // androidx.fragment.app.DialogFragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the fragment is being restored after recreation; none of its
        // fields are saved, so it dismisses itself rather than rebuilding.
        if (bundle != null) {
            dismiss();
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.Promotion_Dialog_Bottom_Exit);
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                Context context = dialog.getContext();
                int color = ContextCompat.getColor(context, R.color.promotion_exit_dialog_background_color);
                window.setNavigationBarColor(ColorUtils.setAlphaComponent(color, 51));
                window.setNavigationBarColor(color);
            }
        }
        return inflater.inflate(R.layout.layout_dialog_bottom_exit, group, false);
    }

    @Override // android.content.ComponentCallbacks
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Rotation invalidates the layout the ad and gift views were bound for, so the dialog
        // closes instead of rebinding.
        if (configuration.orientation != this.orientation) {
            dismiss();
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        // Type 0 makes PromotionDialog treat the back key as dismiss plus finishing the host
        // activity.
        return new PromotionDialog(this, requireContext(), getTheme(), 0);
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onViewCreated(View view, Bundle bundle) {
        this.orientation = getResources().getConfiguration().orientation;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.content_layout);
        FrameLayout frameLayout2 = (FrameLayout) view.findViewById(R.id.ads_layout);
        FrameLayout frameLayout3 = (FrameLayout) view.findViewById(R.id.ads_content_layout);
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.inside_ads_gift_layout);
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.inside_ads_gift_cover);
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) view.findViewById(R.id.inside_ads_gift_icon);
        MarqueeTextView marqueeTextView = (MarqueeTextView) view.findViewById(R.id.inside_ads_gift_title);
        MarqueeTextView marqueeTextView2 = (MarqueeTextView) view.findViewById(R.id.inside_ads_gift_description_text_view);
        MarqueeButton marqueeButton = (MarqueeButton) view.findViewById(R.id.inside_ads_gift_install_button);
        MarqueeTextView marqueeTextView3 = (MarqueeTextView) view.findViewById(R.id.cancel_button);
        MarqueeTextView marqueeTextView4 = (MarqueeTextView) view.findViewById(R.id.exit_button);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) view.findViewById(R.id.layout_gift);
        AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.tv_title);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(R.id.tv_description);
        AppCompatImageView appCompatImageView3 = (AppCompatImageView) view.findViewById(R.id.iv_icon);
        AppCompatImageView appCompatImageView4 = (AppCompatImageView) view.findViewById(R.id.btn_icon_install);
        if (!PackageUtils.isAdDisabled(requireContext())) {
            ((AbstractApplication) requireActivity().getApplication()).getClass();
            Application application = requireActivity().getApplication();
            AdsHelperCompanion companion = AdsHelper.Companion;
            FrameLayout frameLayout4 = AdsHelper.getInstance(application).nativeAdLayout;
            // A native ad is used only if AdsHelper already holds a layout with at least one
            // child; nothing is loaded here.
            if (frameLayout4 != null && frameLayout4.getChildCount() != 0) {
                // RateDialogFragment writes APP_RATE true to the same default preferences after a
                // rating; once it is set, the gift row is shown under the ad, otherwise the ad
                // appears alone (0 is View.VISIBLE, 8 is View.GONE).
                if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("APP_RATE", false)) {
                    constraintLayout.setVisibility(8);
                    constraintLayout2.setVisibility(0);
                    frameLayout2.setVisibility(0);
                } else {
                    constraintLayout2.setVisibility(8);
                    constraintLayout.setVisibility(8);
                    frameLayout2.setVisibility(0);
                }
                frameLayout3.setVisibility(0);
                // The native ad layout is one shared instance that may still sit in another
                // container, and addView throws IllegalStateException for a child that already has
                // a parent. removeAllViews empties that whole previous container.
                if (frameLayout4.getParent() != null) {
                    ((ViewGroup) frameLayout4.getParent()).removeAllViews();
                }
                frameLayout3.removeAllViews();
                frameLayout3.addView(frameLayout4);
                // The ad's own background container is made transparent (color 0), and the
                // headline and body text take the dialog's primary and secondary colors.
                View findViewById = frameLayout4.findViewById(R.id.native_ads_layout);
                if (findViewById.getParent() != null && (findViewById.getParent() instanceof ViewGroup)) {
                    ((ViewGroup) findViewById.getParent()).setBackgroundColor(0);
                }
                TextView textView = (TextView) frameLayout4.findViewById(R.id.ads_headline_text_view);
                TextView textView2 = (TextView) frameLayout4.findViewById(R.id.ads_body_text_view);
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.promotion_exit_dialog_text_color_primary));
                textView2.setTextColor(ContextCompat.getColor(requireContext(), R.color.promotion_exit_dialog_text_color_secondary));
                // Bound even when the gift row was just hidden, so that giftApp and the row's
                // listeners are ready; with no gift apps the row is hidden again.
                bindGiftApp(appCompatTextView, appCompatTextView2, appCompatImageView3, appCompatImageView4, constraintLayout2);
            } else {
                // With no native ad, an exit gift takes the ad card's place if
                // PackageUtils.exitGiftApps has entries.
                frameLayout3.setVisibility(8);
                ArrayList arrayList2 = PackageUtils.exitGiftApps;
                if (arrayList2 != null && !arrayList2.isEmpty()) {
                    constraintLayout2.setVisibility(8);
                    constraintLayout.setVisibility(0);
                    frameLayout2.setVisibility(0);
                    int size = arrayList2.size();
                    int index = PackageUtils.exitGiftIndex;
                    // An out-of-range index falls back to the first entry. For example, with 2
                    // apps and index 2, the test 2 <= 2 holds and index 0 is used, while index 1
                    // would pick the second app.
                    if (size <= index) {
                        this.exitGiftApp = (GiftApp) arrayList2.get(0);
                    } else {
                        this.exitGiftApp = (GiftApp) arrayList2.get(index);
                    }
                    // The title is passed as both value and fallback, while the description has
                    // its own fallback field.
                    GiftTextHelper.setTitle(marqueeTextView, GiftTextHelper.titleMap(requireActivity()), this.exitGiftApp.title, this.exitGiftApp.title);
                    GiftTextHelper.setDescription(marqueeTextView2, GiftTextHelper.descriptionMap(requireActivity()), this.exitGiftApp.description, this.exitGiftApp.descriptionFallback);
                    ImageTarget iconTarget = new ImageTarget(appCompatImageView2, 2);
                    GiftApp iconGift = this.exitGiftApp;
                    // Icon and banner are loaded from their URLs into files under
                    // PackageUtils.iconCacheDir named after the package. The banner file name adds
                    // a suffix so the two files do not collide.
                    IconLoader.load(iconGift.iconUrl, PackageUtils.iconCacheDir + iconGift.packageName, iconTarget);
                    ImageTarget bannerTarget = new ImageTarget(appCompatImageView, 3);
                    String bannerPath = PackageUtils.iconCacheDir + this.exitGiftApp.packageName + ".icon_bannerPath";
                    GiftApp bannerGift = this.exitGiftApp;
                    IconLoader.load(bannerGift.bannerUrl, bannerPath, bannerTarget);
                    // Only the install button opens the store for exitGiftApp; the card itself
                    // gets no listener.
                    marqueeButton.setOnClickListener(this);
                } else {
                    // With neither a native ad nor exit gifts, the plain gift row is shown and
                    // filled from PackageUtils.giftApps.
                    constraintLayout2.setVisibility(0);
                    constraintLayout.setVisibility(8);
                    frameLayout2.setVisibility(0);
                    bindGiftApp(appCompatTextView, appCompatTextView2, appCompatImageView3, appCompatImageView4, constraintLayout2);
                }
            }
        } else {
            // Ads disabled: the ads container and the gift row are removed from the layout,
            // leaving the cancel and exit actions.
            constraintLayout2.setVisibility(8);
            frameLayout2.setVisibility(8);
        }
        // exit_layout gets this listener but matches no branch in onClick, so taps on it are
        // consumed without effect. content_layout and cancel_button only dismiss, while
        // exit_button also finishes the activity.
        view.findViewById(R.id.exit_layout).setOnClickListener(this);
        frameLayout.setOnClickListener(this);
        marqueeTextView3.setOnClickListener(this);
        marqueeTextView4.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.exit_button) {
            dismiss();
            requireActivity().finish();
            return;
        }
        // layout_gift and btn_icon_install skip every branch below and reach the final block,
        // which opens the store for giftApp.
        if (id != R.id.layout_gift && id != R.id.btn_icon_install) {
            if (id == R.id.inside_ads_gift_install_button) {
                if (this.exitGiftApp != null) {
                    // The referrer is URL-encoded (%3D is '=', %26 is '&') so it travels as one
                    // store-link parameter; giftApp clicks use the same format.
                    PackageUtils.openStore(requireActivity(), this.exitGiftApp.packageName, "&referrer=utm_source%3Dsampleco_exit_bottom_ad_" + PackageUtils.getSourceSuffix() + "%26utm_medium%3Dclick_download");
                    return;
                }
                return;
            }
            if (id == R.id.cancel_button || id == R.id.content_layout) {
                dismiss();
                return;
            }
            return;
        }
        if (this.giftApp != null) {
            PackageUtils.openStore(requireActivity(), this.giftApp.packageName, "&referrer=utm_source%3Dsampleco_exit_bottom_ad_" + PackageUtils.getSourceSuffix() + "%26utm_medium%3Dclick_download");
        }
    }

    /**
     * Fills the plain gift row from the first entry of PackageUtils.giftApps and wires its card
     * and install icon to onClick. The row is hidden when the list is null or empty, and it is
     * never made visible here, so callers decide that.
     */
    public final void bindGiftApp(AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ConstraintLayout constraintLayout) {
        ArrayList arrayList = PackageUtils.giftApps;
        if (arrayList != null && !arrayList.isEmpty()) {
            GiftApp firstGift = (GiftApp) arrayList.get(0);
            this.giftApp = firstGift;
            GiftTextHelper.setTitle(appCompatTextView, GiftTextHelper.titleMap(requireContext()), firstGift.title, firstGift.title);
            GiftTextHelper.setDescription(appCompatTextView2, GiftTextHelper.descriptionMap(requireContext()), this.giftApp.description, this.giftApp.descriptionFallback);
            // A non-null bitmap returned by the call is placed on the icon at once.
            Bitmap bitmap = new k3_2(11, 0).g(PackageUtils.iconCacheDir, this.giftApp, new ImageTarget(appCompatImageView, 4));
            if (bitmap != null) {
                appCompatImageView.setImageBitmap(bitmap);
            }
            constraintLayout.setOnClickListener(this);
            appCompatImageView2.setOnClickListener(this);
        } else {
            constraintLayout.setVisibility(8);
        }
    }
}

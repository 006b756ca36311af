/*
 * Shows a bottom-sheet rating prompt with five stars, a Lottie animation, rate and exit buttons,
 * and one promotional slot. When the view is created, the slot is filled with nothing, the first
 * gift app or the shared native ad from AdsHelper. The choice depends on whether promotion is
 * hidden, ads are disabled, a native ad is loaded and any listed gift app is still uninstalled. A
 * single onClick dispatches by id: the first three stars only record a selection on the rate
 * button's tag, the last two rate at once, and the rate button confirms a recorded selection. Both
 * rating paths set the APP_RATE preference that ExitDialogFragment reads.
 */
package promotion.dialog;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;

import adshelper.AdsHelperCompanion;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.promotion.ads.widget.view.MarqueeButton;
import com.google.android.gms.internal.measurement.k3_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import device.DeviceUtils;
import gallery.ai.photoeditor.R;
import gift.PackageUtils;
import image.ImageTarget;
import listener.AnimatorCallback;
import model.GiftApp;
import text.GiftTextHelper;

public class RateDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Orientation recorded in onViewCreated; a different value in onConfigurationChanged dismisses
     * the dialog.
     */
    public int orientation;

    /**
     * Default shared preferences, where APP_RATE is set true after a rating.
     */
    public SharedPreferences preferences;

    /**
     * Its tag holds the chosen star index as an Integer, and stays null until one of the first
     * three stars is tapped.
     */
    public MarqueeButton rateButton;

    public Group rateGroup;

    public ConstraintLayout giftLayout;

    public AppCompatTextView adTagView;

    /**
     * Maps star index 0–4 to the matching rating drawable; filled in onViewCreated.
     */
    public SparseIntArray starDrawables;

    /**
     * The five star views in order, so a view's position is its star count minus one; onClick
     * relies on indexOf over this list.
     */
    public ArrayList starViews;

    /**
     * Same list reference as PackageUtils.giftApps, taken in onViewCreated; may be null.
     */
    public ArrayList giftApps;

    /**
     * First entry of giftApps once bindGiftApp runs; gift clicks open it in the store, and it is
     * null until then.
     */
    public GiftApp giftApp;

    public LottieAnimationView animationView;
    public static final int DEFAULT_VALUE = 0;

    @Override // androidx.fragment.app.DialogFragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Restored instances dismiss themselves because none of these fields survive recreation.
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
        return inflater.inflate(R.layout.layout_dialog_bottom_rate, group, false);
    }

    @Override // android.content.ComponentCallbacks
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Rotation dismisses instead of rebinding the stars and the promotional slot.
        if (configuration.orientation != this.orientation) {
            dismiss();
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        // Type 1 makes PromotionDialog cast the fragment to RateDialogFragment on back press, then
        // dismiss it and finish the activity.
        return new PromotionDialog(this, requireContext(), getTheme(), 1);
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onViewCreated(View view, Bundle bundle) {
        this.orientation = getResources().getConfiguration().orientation;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.layout_content);
        FrameLayout frameLayout2 = (FrameLayout) view.findViewById(R.id.ads_content_layout);
        this.adTagView = (AppCompatTextView) view.findViewById(R.id.ad_tag_text_view);
        this.rateGroup = (Group) view.findViewById(R.id.group_rate);
        Group group = (Group) view.findViewById(R.id.group_star);
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.iv_1_star);
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) view.findViewById(R.id.iv_2_star);
        AppCompatImageView appCompatImageView3 = (AppCompatImageView) view.findViewById(R.id.iv_3_star);
        AppCompatImageView appCompatImageView4 = (AppCompatImageView) view.findViewById(R.id.iv_4_star);
        AppCompatImageView appCompatImageView5 = (AppCompatImageView) view.findViewById(R.id.iv_5_star);
        this.animationView = (LottieAnimationView) view.findViewById(R.id.animation_view);
        this.giftLayout = (ConstraintLayout) view.findViewById(R.id.layout_gift);
        AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.tv_title);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(R.id.tv_description);
        AppCompatImageView appCompatImageView6 = (AppCompatImageView) view.findViewById(R.id.iv_icon);
        this.rateButton = (MarqueeButton) view.findViewById(R.id.btn_rate);
        MarqueeButton marqueeButton = (MarqueeButton) view.findViewById(R.id.btn_exit);
        MarqueeButton marqueeButton2 = (MarqueeButton) view.findViewById(R.id.btn_install);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        boolean promotionHidden = PackageUtils.isPromotionHidden(requireContext());
        this.giftApps = PackageUtils.giftApps;
        // Order must follow the star ids, since a star's list index decides how many stars are
        // selected and which value is stored on the rate button.
        List asList = Arrays.asList(appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatImageView5);
        this.rateGroup.setVisibility(0);
        if (DeviceUtils.isRtl(requireContext())) {
            // Mirrors the animation horizontally for right-to-left layouts.
            this.animationView.setScaleX(-1.0f);
        }
        this.starViews = new ArrayList(asList);
        SparseIntArray sparseIntArray = new SparseIntArray();
        this.starDrawables = sparseIntArray;
        sparseIntArray.put(0, R.drawable.ic_rating_1_star);
        this.starDrawables.put(1, R.drawable.ic_rating_2_star);
        this.starDrawables.put(2, R.drawable.ic_rating_3_star);
        this.starDrawables.put(3, R.drawable.ic_rating_4_star);
        this.starDrawables.put(4, R.drawable.ic_rating_5_star);
        LottieAnimationView lottieAnimationView = this.animationView;
        // The star group is handed to the listener registered on the animation.
        AnimatorCallback callback = new AnimatorCallback(this, 3, group);
        lottieAnimationView.addAnimatorListener(callback);
        Iterator it = this.starViews.iterator();
        while (it.hasNext()) {
            ((View) it.next()).setOnClickListener(this);
        }
        // Slot precedence: hidden promotion empties the slot; disabled ads allow only a gift;
        // otherwise a native ad and a gift compete.
        if (promotionHidden) {
            this.giftLayout.setVisibility(8);
            frameLayout2.setVisibility(8);
            this.adTagView.setVisibility(8);
        } else if (PackageUtils.isAdDisabled(requireContext())) {
            frameLayout2.setVisibility(8);
            ArrayList arrayList = this.giftApps;
            if (arrayList != null && !arrayList.isEmpty()) {
                // bindGiftApp may still hide the row if every gift app is already installed.
                bindGiftApp(appCompatTextView, appCompatTextView2, appCompatImageView6, marqueeButton2);
            } else {
                this.giftLayout.setVisibility(8);
                this.adTagView.setVisibility(8);
            }
        } else {
            Application application = requireActivity().getApplication();
            AdsHelperCompanion companion = AdsHelper.Companion;
            FrameLayout frameLayout3 = AdsHelper.getInstance(application).nativeAdLayout;
            // Counts only a shared ad layout that exists and already has a child; nothing is
            // loaded here.
            boolean hasNativeAd = frameLayout3 != null && frameLayout3.getChildCount() > 0;
            ArrayList arrayList2 = this.giftApps;
            boolean hasUninstalledGift = false;
            // Becomes true at the first app that is not installed and false if the list is
            // exhausted. For example, [installed, not installed] stops on the second entry with
            // true.
            if (arrayList2 != null && !arrayList2.isEmpty()) {
                Iterator it2 = this.giftApps.iterator();
                hasUninstalledGift = true;
                while (true) {
                    if (it2.hasNext()) {
                        if (!PackageUtils.isInstalled(requireActivity(), ((GiftApp) it2.next()).packageName)) {
                            break;
                        }
                    } else {
                        hasUninstalledGift = false;
                        break;
                    }
                }
            }
            if (hasUninstalledGift && hasNativeAd) {
                // Show the native ad 7 times out of 10, otherwise the gift app
                int nextInt = new Random(System.currentTimeMillis()).nextInt(10) + 1;
                // nextInt(10) + 1 ranges over 1–10; a draw of 4 shows the ad, and a draw of 3
                // shows the gift.
                if (nextInt > 3) {
                    bindNativeAd(frameLayout3, frameLayout2);
                    this.giftLayout.setVisibility(8);
                } else {
                    frameLayout2.setVisibility(8);
                    bindGiftApp(appCompatTextView, appCompatTextView2, appCompatImageView6, marqueeButton2);
                }
            } else if (hasNativeAd) {
                bindNativeAd(frameLayout3, frameLayout2);
                this.giftLayout.setVisibility(8);
            } else if (hasUninstalledGift) {
                frameLayout2.setVisibility(8);
                bindGiftApp(appCompatTextView, appCompatTextView2, appCompatImageView6, marqueeButton2);
            } else {
                // Neither source is available, so the slot and the ad tag are hidden.
                this.giftLayout.setVisibility(8);
                frameLayout2.setVisibility(8);
                this.adTagView.setVisibility(8);
            }
        }
        // layout_exit gets this listener but no branch in onClick, so taps on it are consumed
        // without effect. layout_content only dismisses, while btn_exit also finishes the
        // activity.
        view.findViewById(R.id.layout_exit).setOnClickListener(this);
        frameLayout.setOnClickListener(this);
        this.rateButton.setOnClickListener(this);
        marqueeButton.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = view.getId();
        // Dispatch by id: stars one to three only select, stars four and five rate immediately,
        // gift views open the store, and the rest close the dialog.
        if (id != R.id.iv_1_star && id != R.id.iv_2_star && id != R.id.iv_3_star) {
            if (id != R.id.iv_4_star && id != R.id.iv_5_star) {
                if (id != R.id.layout_gift && id != R.id.btn_install) {
                    if (id == R.id.btn_rate) {
                        // A null tag means no star was chosen yet; a hint is shown and the dialog
                        // stays open.
                        if (this.rateButton.getTag() != null) {
                            // With five stars the limit is 5 - 2 = 3. For example, a tag of 1 (two
                            // stars) passes, shows the submitted message and sets APP_RATE, and
                            // the dialog is dismissed in either case.
                            if (((Integer) this.rateButton.getTag()).intValue() < this.starViews.size() - 2) {
                                Toast.makeText(requireContext(), R.string.rate_submitted, 0).show();
                                this.preferences.edit().putBoolean("APP_RATE", true).apply();
                            }
                            dismiss();
                            return;
                        }
                        Toast.makeText(requireContext(), R.string.dialog_fivestar_sub, 0).show();
                        return;
                    }
                    // layout_content dismisses only; btn_exit also finishes the activity; any
                    // other id is ignored.
                    if (id != R.id.layout_content) {
                        if (id == R.id.btn_exit) {
                            dismiss();
                            requireActivity().finish();
                            return;
                        }
                        return;
                    }
                    dismiss();
                    return;
                }
                // Gift card and install button both open the store for giftApp, with the same
                // URL-encoded referrer (%3D is '=', %26 is '&') as the exit dialog.
                GiftApp selectedGift = this.giftApp;
                if (selectedGift != null) {
                    PackageUtils.openStore(requireActivity(), selectedGift.packageName, "&referrer=utm_source%3Dsampleco_exit_bottom_ad_" + PackageUtils.getSourceSuffix() + "%26utm_medium%3Dclick_download");
                    return;
                }
                return;
            }
            // Four or five stars go straight to a review: in-app when DeviceUtils allows it for
            // this application, otherwise the market page for this app's own package. The dialog
            // then closes with APP_RATE set.
            if (DeviceUtils.useInAppReview(requireActivity().getApplication())) {
                PackageUtils.rateInApp(requireActivity());
            } else {
                PackageUtils.openMarket(requireActivity(), requireContext().getPackageName());
            }
            Toast.makeText(requireContext(), R.string.fenvaro_rate_feedback_message, 0).show();
            this.preferences.edit().putBoolean("APP_RATE", true).apply();
            dismiss();
            return;
        }
        // One to three stars: only the selection is updated, and the rate button is enabled to
        // submit it.
        this.rateButton.setEnabled(true);
        LottieAnimationView lottieAnimationView = this.animationView;
        // A running animation is hidden (4 is View.INVISIBLE, which keeps its space) and cancelled
        // so it stops playing over the chosen stars.
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.setVisibility(4);
            this.animationView.cancelAnimation();
        }
        // Selection fills up to and including the tapped star. Tapping the third star gives
        // indexOf 2, which selects stars 0–2 and clears 3 and 4.
        int indexOf = this.starViews.indexOf(view);
        for (int i = 0; i < this.starViews.size(); i++) {
            if (i <= indexOf) {
                ((View) this.starViews.get(i)).setSelected(true);
            } else {
                ((View) this.starViews.get(i)).setSelected(false);
            }
        }
        // Stored for the btn_rate branch, which checks the value against the low-rating limit.
        this.rateButton.setTag(Integer.valueOf(indexOf));
    }

    /**
     * Does nothing when giftApps is null or empty. Otherwise it shows the row only if some listed
     * app is not installed, then binds the first entry regardless of its install state.
     */
    public final void bindGiftApp(AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatImageView appCompatImageView, MarqueeButton marqueeButton) {
        ArrayList arrayList = this.giftApps;
        if (arrayList != null && !arrayList.isEmpty()) {
            Iterator it = this.giftApps.iterator();
            // Each step overwrites the flag and the loop stops at the first uninstalled app, so it
            // ends true only when every entry is installed; [installed, installed] gives true.
            boolean allInstalled = false;
            while (true) {
                if (it.hasNext()) {
                    allInstalled = PackageUtils.isInstalled(requireActivity(), ((GiftApp) it.next()).packageName);
                    if (!allInstalled) {
                        break;
                    }
                } else {
                    break;
                }
            }
            if (allInstalled) {
                this.giftLayout.setVisibility(8);
                this.adTagView.setVisibility(8);
            } else {
                this.giftLayout.setVisibility(0);
                this.adTagView.setVisibility(0);
            }
            GiftApp firstGift = (GiftApp) this.giftApps.get(0);
            this.giftApp = firstGift;
            GiftTextHelper.setTitle(appCompatTextView, GiftTextHelper.titleMap(requireContext()), firstGift.title, firstGift.title);
            GiftTextHelper.setDescription(appCompatTextView2, GiftTextHelper.descriptionMap(requireContext()), this.giftApp.description, this.giftApp.descriptionFallback);
            // A non-null bitmap returned by the call is placed on the icon at once.
            Bitmap bitmap = new k3_2(11, 0).g(PackageUtils.iconCacheDir, this.giftApp, new ImageTarget(appCompatImageView, 5));
            if (bitmap != null) {
                appCompatImageView.setImageBitmap(bitmap);
            }
            this.giftLayout.setOnClickListener(this);
            marqueeButton.setOnClickListener(this);
        }
    }

    /**
     * Moves the shared native ad layout into the given container and restyles it for this dialog.
     */
    public final void bindNativeAd(FrameLayout frameLayout, FrameLayout frameLayout2) {
        // The ad layout can have only one parent, so it is detached first; otherwise addView
        // throws IllegalStateException. removeAllViews empties the whole previous container.
        if (frameLayout.getParent() != null) {
            ((ViewGroup) frameLayout.getParent()).removeAllViews();
        }
        frameLayout2.removeAllViews();
        frameLayout2.addView(frameLayout);
        // The ad's background container becomes transparent (0), and the headline and body take
        // the dialog's primary and secondary text colors.
        View findViewById = frameLayout.findViewById(R.id.native_ads_layout);
        if (findViewById.getParent() != null && (findViewById.getParent() instanceof ViewGroup)) {
            ((ViewGroup) findViewById.getParent()).setBackgroundColor(0);
        }
        TextView textView = (TextView) frameLayout.findViewById(R.id.ads_headline_text_view);
        TextView textView2 = (TextView) frameLayout.findViewById(R.id.ads_body_text_view);
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.promotion_exit_dialog_text_color_primary));
        textView2.setTextColor(ContextCompat.getColor(requireContext(), R.color.promotion_exit_dialog_text_color_secondary));
    }
}

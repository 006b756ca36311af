/*
 * Drives a settings screen: it shows the current theme, slideshow interval, screen flip and
 * timeline view choices, and turns row taps into setting dialogs, the remove-ads flow, app rating,
 * the privacy policy, an in-app update check or the feedback screen. onAttach must run before
 * anything reads getPrefs, since it stores the settings store there. onViewCreated then looks up
 * the rows, fills their summaries from stored codes and loads a banner ad, and onResume clears and
 * reloads that banner. The guarded reads of the view fields throw
 * UninitializedPropertyAccessException while those fields are still null. Subclasses supply only
 * openPrivacyPolicy.
 */
package app.settings;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.RemoveAdsLauncher;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.google.android.gms.internal.ads.h_2;

import gallery.ai.photoeditor.R;

import gift.GiftConfig;

import util.EventBusHelper;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import net.fenvaro.android.xmlparser.update.UpdateManager;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import actions.ActionCallback;

import app.gallery.album.DispatchingClickListener;

import app.shared.SettingListener;

import app.autoplay.SlideShowCallback;
import app.autoplay.SlideShowSettings;
import app.autoplay.SlideShowSettingDialog;

import app.dialog.SettingDialog;
import app.settings2.SettingsStore;

import app.gallery2.AppUtils;

import gift.PackageUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class SettingsFragment extends Fragment implements View.OnClickListener, SettingListener, SlideShowCallback {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Set in onAttach; this class reads it only through getPrefs, which throws while it is still
     * null.
     */
    public SettingsStore mSharedPref;

    /**
     * Filled near the end of onViewCreated; onResume empties it and asks the ads helper for a
     * fresh banner on each resume.
     */
    public FrameLayout mBannerAdLayout;

    public AppCompatTextView mThemeContent;

    public AppCompatTextView mSlideShowContent;

    public AppCompatTextView mScreenFlipContent;

    public AppCompatTextView mViewContent;

    /**
     * Hidden when ads are already removed; otherwise its clicks reach the remove-ads branch of
     * onClick.
     */
    public ViewGroup mRemoveAdLayout;

    /**
     * Holds the stored theme code once onViewCreated reads key_theme; -1 is both the initial value
     * and the default for a missing key.
     */
    public int mTheme = -1;

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // getPrefs depends on this store, so it must be obtained here before onViewCreated or any
        // click handler reads settings.
        this.mSharedPref = SettingsStore.helper.getCacheInstance(context);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        FrameLayout frameLayout = this.mBannerAdLayout;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBannerAdLayout");
            throw null;
        }
        // Old banner views are removed first so each resume starts from an empty container. If the
        // context or application is unavailable, the container simply stays empty.
        frameLayout.removeAllViews();
        Context context = getContext();
        if (context != null) {
            Application application = EventBusHelper.getApplication(context);
            if (application != null) {
                AdsHelper adsHelper = AppUtils.getAdsHelper(application);
                FrameLayout bannerLayout = this.mBannerAdLayout;
                if (bannerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBannerAdLayout");
                    throw null;
                }
                adsHelper.reloadBannerAd(bannerLayout);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Clicks on the root view also reach onClick, where an id matching none of its branches
        // does nothing.
        view.setOnClickListener(this);
        ((Toolbar) view.findViewById(R.id.setting_toolbar)).setNavigationOnClickListener(new DispatchingClickListener(17, this));
        View findViewById = view.findViewById(R.id.ic_gift_cover);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.ic_gift_cover)");
        GiftSwitchView giftSwitchView = (GiftSwitchView) findViewById;
        // The gift view is shown only when gifts are enabled and the app is not pro. It is then
        // registered as a lifecycle observer so it follows this fragment's view.
        if (GiftConfig.isEnabled() && !PackageUtils.isPro()) {
            // 0 is View.VISIBLE and 8 is View.GONE, which also removes the view from layout; the
            // same codes are used for the other rows below.
            giftSwitchView.setVisibility(0);
            PackageUtils.bindGift(getActivity(), giftSwitchView);
            getViewLifecycleOwner().getLifecycle().addObserver(giftSwitchView);
        } else {
            giftSwitchView.setVisibility(8);
        }
        View findViewById2 = view.findViewById(R.id.setting_theme_content);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.setting_theme_content)");
        this.mThemeContent = (AppCompatTextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.setting_slide_show_content);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.setting_slide_show_content)");
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById3;
        this.mSlideShowContent = appCompatTextView;
        // Shows the stored interval in seconds with an s suffix, so an interval of 5 reads 5s.
        appCompatTextView.setText(SlideShowSettings.getInstance(view.getContext()).intervalSeconds + "s");
        View findViewById4 = view.findViewById(R.id.setting_screen_flip_content);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.s…ting_screen_flip_content)");
        this.mScreenFlipContent = (AppCompatTextView) findViewById4;
        // The stored screen flip code picks the summary text; see updateScreenFlipContent for the
        // codes.
        updateScreenFlipContent(getPrefs().getScreenFlip());
        View findViewById5 = view.findViewById(R.id.setting_view_content);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.setting_view_content)");
        this.mViewContent = (AppCompatTextView) findViewById5;
        view.findViewById(R.id.setting_slide_show_layout).setOnClickListener(this);
        view.findViewById(R.id.setting_theme_layout).setOnClickListener(this);
        view.findViewById(R.id.setting_view_layout).setOnClickListener(this);
        View findViewById6 = view.findViewById(R.id.setting_remove_ads_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.setting_remove_ads_layout)");
        this.mRemoveAdLayout = (ViewGroup) findViewById6;
        // With ads already removed, the row is hidden and never gets a listener, so it can't open
        // the purchase flow.
        if (PackageUtils.isAdsRemoved(view.getContext())) {
            ViewGroup viewGroup = this.mRemoveAdLayout;
            if (viewGroup != null) {
                viewGroup.setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mRemoveAdLayout");
                throw null;
            }
        } else {
            ViewGroup viewGroup2 = this.mRemoveAdLayout;
            if (viewGroup2 != null) {
                viewGroup2.setOnClickListener(this);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mRemoveAdLayout");
                throw null;
            }
        }
        view.findViewById(R.id.setting_rate_layout).setOnClickListener(this);
        view.findViewById(R.id.setting_privacy_layout).setOnClickListener(this);
        view.findViewById(R.id.setting_update_layout).setOnClickListener(this);
        view.findViewById(R.id.setting_feadback_layout).setOnClickListener(this);
        View findViewById7 = view.findViewById(R.id.setting_screen_flip_layout);
        findViewById7.setOnClickListener(this);
        // A missing key_theme reads as -1, which updateThemeContent shows as follow system.
        this.mTheme = getPrefs().defaultPrefs.getInt("key_theme", -1);
        updateThemeContent(this.mTheme);
        // 2 is the default when the key is missing (as the Photos page groups), which shows the day label.
        updateViewContent(getPrefs().defaultPrefs.getInt("key-time-line-type", 2));
        // The screen flip row is hidden only on API level 26, Android 8.0, and shown on every
        // other level.
        if (Build.VERSION.SDK_INT == 26) {
            findViewById7.setVisibility(8);
        } else {
            findViewById7.setVisibility(0);
        }
        View findViewById8 = view.findViewById(R.id.gallery_bannerAd);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.gallery_bannerAd)");
        this.mBannerAdLayout = (FrameLayout) findViewById8;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // The banner loads only when an Application can be resolved from the view's context;
        // otherwise the layout stays empty until onResume tries again.
        Application application = EventBusHelper.getApplication(context);
        if (application != null) {
            AdsHelper adsHelper = AppUtils.getAdsHelper(application);
            Context context2 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "view.context");
            FrameLayout frameLayout = this.mBannerAdLayout;
            if (frameLayout != null) {
                AdsHelper.loadBannerAd(adsHelper, context2, frameLayout);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBannerAdLayout");
                throw null;
            }
        }
    }

    /**
     * Supplied by subclasses; onClick calls it with the fragment's context when the privacy row is
     * tapped.
     */
    public abstract void openPrivacyPolicy(Context context);

    /**
     * Sets the timeline summary from its stored code: 0 is year, 1 month and 2 day, and any other
     * code leaves the text as it was. Throws if called before onViewCreated sets mViewContent.
     */
    public final void updateViewContent(int i) {
        if (i == 0) {
            AppCompatTextView appCompatTextView = this.mViewContent;
            if (appCompatTextView != null) {
                appCompatTextView.setText(R.string.setting_view_year);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mViewContent");
                throw null;
            }
        } else if (i != 1) {
            if (i == 2) {
                AppCompatTextView appCompatTextView2 = this.mViewContent;
                if (appCompatTextView2 != null) {
                    appCompatTextView2.setText(R.string.setting_view_day);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewContent");
                    throw null;
                }
            }
        } else {
            AppCompatTextView appCompatTextView3 = this.mViewContent;
            if (appCompatTextView3 != null) {
                appCompatTextView3.setText(R.string.setting_view_month);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mViewContent");
                throw null;
            }
        }
    }

    /**
     * Sets the theme summary from its code: -1 is follow system, 0 the white swatch label and 1
     * the black swatch label; other codes leave the text unchanged.
     */
    public final void updateThemeContent(int i) {
        if (i != -1) {
            if (i != 0) {
                if (i == 1) {
                    AppCompatTextView appCompatTextView = this.mThemeContent;
                    if (appCompatTextView != null) {
                        appCompatTextView.setText(R.string.rte_swatch_button_black);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mThemeContent");
                        throw null;
                    }
                }
                return;
            }
            AppCompatTextView appCompatTextView2 = this.mThemeContent;
            if (appCompatTextView2 != null) {
                appCompatTextView2.setText(R.string.rte_swatch_button_white);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mThemeContent");
                throw null;
            }
        } else {
            AppCompatTextView appCompatTextView3 = this.mThemeContent;
            if (appCompatTextView3 != null) {
                appCompatTextView3.setText(R.string.follow_system);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mThemeContent");
                throw null;
            }
        }
    }

    /**
     * Sets the screen flip summary: -1 and 2 both show follow system and 0 shows fixed vertical; 1
     * and any other code leave the text unchanged.
     */
    public final void updateScreenFlipContent(int i) {
        if (i != -1) {
            if (i != 0) {
                if (i != 2) {
                    return;
                }
                AppCompatTextView appCompatTextView = this.mScreenFlipContent;
                if (appCompatTextView != null) {
                    appCompatTextView.setText(R.string.follow_system);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mScreenFlipContent");
                    throw null;
                }
            }
            AppCompatTextView appCompatTextView2 = this.mScreenFlipContent;
            if (appCompatTextView2 != null) {
                appCompatTextView2.setText(R.string.setting_screen_fixed_vertical);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mScreenFlipContent");
                throw null;
            }
        } else {
            AppCompatTextView appCompatTextView3 = this.mScreenFlipContent;
            if (appCompatTextView3 != null) {
                appCompatTextView3.setText(R.string.follow_system);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mScreenFlipContent");
                throw null;
            }
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onAttach has stored the
     * settings store.
     */
    public final SettingsStore getPrefs() {
        SettingsStore settingsStore = this.mSharedPref;
        if (settingsStore != null) {
            return settingsStore;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mSharedPref");
        throw null;
    }

    @Override
    public final void onClick(View view) {
        Integer num;
        Context context;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        } else {
            num = null;
        }
        if (num != null && num.intValue() == R.id.setting_slide_show_layout) {
            Context context2 = getContext();
            if (context2 != null) {
                SlideShowSettingDialog slideShowSettingDialog = new SlideShowSettingDialog(context2);
                // The callback is set before the dialog shows, so its slideshow changes come back
                // to this fragment as SlideShowCallback.
                slideShowSettingDialog.callback = this;
                if (!slideShowSettingDialog.dialog.isShowing()) {
                    slideShowSettingDialog.dialog.show();
                }
            }
        } else if (num != null && num.intValue() == R.id.setting_theme_layout) {
            Context context3 = getContext();
            if (context3 != null) {
                // The second SettingDialog argument differs per row: 0 from the theme row, 1 from
                // screen flip and 2 from the view row, which also passes an extra 2. This fragment
                // is handed over as the listener.
                SettingDialog settingDialog = new SettingDialog(context3, 0, getPrefs(), this);
                if (!settingDialog.dialog.isShowing()) {
                    settingDialog.dialog.show();
                }
            }
        } else if (num != null && num.intValue() == R.id.setting_screen_flip_layout) {
            Context context4 = getContext();
            if (context4 != null) {
                SettingDialog settingDialog2 = new SettingDialog(context4, 1, getPrefs(), this);
                if (!settingDialog2.dialog.isShowing()) {
                    settingDialog2.dialog.show();
                }
            }
        } else if (num != null && num.intValue() == R.id.setting_view_layout) {
            Context context5 = getContext();
            if (context5 != null) {
                SettingDialog settingDialog3 = new SettingDialog(context5, 2, getPrefs(), this, 2);
                if (!settingDialog3.dialog.isShowing()) {
                    settingDialog3.dialog.show();
                }
            }
        } else if (num != null && num.intValue() == R.id.setting_remove_ads_layout) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // The remove-ads flow starts from the activity, and its result returns through an
                // ActionCallback wrapping this fragment.
                RemoveAdsLauncher.launch(activity, "", true, new ActionCallback(10, this));
            }
        } else if (num != null && num.intValue() == R.id.setting_rate_layout) {
            FragmentActivity activity2 = getActivity();
            if (activity2 != null) {
                PackageUtils.rateApp(activity2);
            }
        } else if (num != null && num.intValue() == R.id.setting_privacy_layout) {
            Context context6 = getContext();
            if (context6 != null) {
                openPrivacyPolicy(context6);
            }
        } else if (num != null && num.intValue() == R.id.setting_update_layout) {
            FragmentActivity activity3 = getActivity();
            if (activity3 != null) {
                // A new UpdateManager is made for each tap and runs the in-app update check
                // against the activity.
                new UpdateManager().checkInAppUpdate(activity3);
            }
        } else if (num != null && num.intValue() == R.id.setting_feadback_layout && (context = getContext()) != null) {
            // The current night-mode state goes to the feedback screen as the ui_mode extra: 2
            // when dark and 1 when light.
            boolean darkMode = h_2.h(context).isNightMode();
            Intent intent = new Intent(context, FeedbackActivity.class);
            intent.putExtra("ui_mode", darkMode ? 2 : 1);
            context.startActivity(intent);
        }
    }
}

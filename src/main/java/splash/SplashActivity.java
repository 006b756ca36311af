/*
 * Runs the launch screen and decides when to hand off, optionally showing an ad on the way. When
 * the stored is_splash_show_again flag is true, it shows terms and privacy text with start and
 * exit buttons. Pressing start clears the flag, requests consent and ads, and completes. Otherwise
 * it shows an indeterminate progress bar, requests ads on first focus, and runs a SplashTimer that
 * ends the splash through finishWithAd or onSplashComplete. Pausing cancels that timer and
 * resuming starts a shorter one, while subclasses define the hand-off itself in onSplashComplete.
 */
package splash;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import config.AppConfigProvider;

import appinfo.SplashApplication;

import callbacks.IndexedCallback;

import androidx.core.content.ContextCompat;

import com.fenvaro.app.gallery.MainActivity;
import com.fenvaro.promotion.ads.helper.AdsHelper;

import consent.ConsentRequestParams;

import cutout.DisplayCutoutHelper;

import editor.messages.BaseActivity;

import gallery.ai.photoeditor.R;

import app.gallery2.AppUtils;

import app.ads6.ClickHandler;

import java.util.ArrayList;
import java.util.Arrays;

import launchers.CoroutineLauncher;

import spans.PolicyLinkSpan;

public abstract class SplashActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_STATE = 0;
    /**
     * Countdown for the loading path; it is set to null on pause, and onResume takes that null as
     * the signal to start a new timer.
     */
    public SplashTimer timer;

    public Button exitButton;
    /**
     * True only on the progress-bar path, and it gates the pause and resume timer handling.
     */
    public boolean loading = false;
    /**
     * Makes the focus-triggered loadAds call happen only once per activity instance.
     */
    public boolean policyShown = false;
    public RelativeLayout containerLayout;
    public ScrollView termScrollView;
    public TextView termContentView;
    public Button startButton;
    /**
     * Full timer length in ms; onCreate sets it to 500 before any timer starts.
     */
    public long totalDuration = 3200;
    /**
     * Time that must pass before SplashTimer may finish early, and the length of a timer restarted
     * after a pause.
     */
    public long shortDuration = 200;
    public boolean showSplash = false;
    /**
     * Set once loadAds finds ads may be requested; SplashTimer finishes early with nothing pending
     * only when this is true.
     */
    public boolean adsShown = false;

    public SplashActivity() {
    }

    /**
     * With includeFullScreen false, the result is just canHandle for this activity; with true, a
     * ready full-screen ad also makes it true.
     */
    public static boolean isAdReady(SplashActivity splashActivity, boolean includeFullScreen) {
        boolean ready = true;
        if (!includeFullScreen) {
            Application application = splashActivity.getApplication();
            if (!AppUtils.getAdsHelper(application).canHandle(splashActivity)) {
                ready = false;
            }
        } else {
            Application application = splashActivity.getApplication();
            if (!AppUtils.getAdsHelper(application).isFullScreenAdReady()) {
                if (!AppUtils.getAdsHelper(splashActivity.getApplication()).canHandle(splashActivity)) {
                    ready = false;
                }
            }
        }
        return ready;
    }

    /**
     * Tries the app-open ad first, then a ready full-screen ad, and otherwise completes without an
     * ad; every branch calls onSplashComplete and finishes. The app-open ad is shown before
     * finish(), but the full-screen ad is shown after it.
     */
    public static void finishWithAd(SplashActivity splashActivity) {
        Application application = splashActivity.getApplication();
        if (AppUtils.getAdsHelper(application).canHandle(splashActivity)) {
            splashActivity.onSplashComplete();
            AdsHelper adsHelper = AppUtils.getAdsHelper(splashActivity.getApplication());
            AdsHelper.showAppOpenAd(adsHelper, splashActivity);
            splashActivity.finish();
        } else if (AppUtils.getAdsHelper(splashActivity.getApplication()).isFullScreenAdReady()) {
            splashActivity.onSplashComplete();
            splashActivity.finish();
            AppUtils.getAdsHelper(splashActivity.getApplication()).showFullScreenAd(splashActivity, "", true, null);
        } else {
            splashActivity.onSplashComplete();
            splashActivity.finish();
        }
    }

    /**
     * Sends the consent request, with IndexedCallback 0 and 1 as its callbacks. Then, only if
     * AdsHelper says ads may be requested, it initialises ads, sets adsShown, and loads an
     * app-open ad plus a full-screen ad unless one is already ready or loading.
     */
    public final void loadAds() {
        Application application = getApplication();
        AdsHelper adsHelper = AppUtils.getAdsHelper(application);
        Application helperApplication = adsHelper.application;
        ConsentRequestParams params = new ConsentRequestParams();
        params.underAge = false;
        if (helperApplication instanceof AppConfigProvider) {
            AppConfigProvider provider = (AppConfigProvider) helperApplication;
        }
        ConsentRequestParams requestParams = new ConsentRequestParams(params);
        adsHelper.consentManager.requestConsent(this, requestParams, new IndexedCallback(0), new IndexedCallback(1));
        if (adsHelper.canRequestAds()) {
            AppUtils.getAdsHelper(getApplication()).initAds();
            this.adsShown = true;
            if (!AppUtils.getAdsHelper(getApplication()).isFullScreenAdReady()) {
                if (!AppUtils.getAdsHelper(getApplication()).isFullScreenAdLoading()) {
                    AdsHelper adsHelper2 = AppUtils.getAdsHelper(getApplication());
                    AdsHelper.loadFullScreenAd(adsHelper2, this);
                }
            }
            AdsHelper adsHelper3 = AppUtils.getAdsHelper(getApplication());
            AdsHelper.loadAppOpenAd(adsHelper3);
        }
    }

    /**
     * Called just before finish() on every path that completes the splash; the exit button is the
     * only path that skips it.
     */
    public abstract void onSplashComplete();

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 4369 with RESULT_OK (-1) completes the splash; any other result leaves
        // it open.
        if (requestCode == 4369 && resultCode == -1) {
            onSplashComplete();
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.start_button) {
            // Disabled right away so a second tap cannot complete the splash twice while it
            // finishes.
            view.setClickable(false);
            // Storing false sends every later launch down the progress-bar path instead of the
            // terms screen.
            CoroutineLauncher.putValue(this, "is_splash_show_again", Boolean.FALSE);
            loadAds();
            onSplashComplete();
            finish();
        } else if (view.getId() == R.id.exit_button) {
            // Exit finishes without calling onSplashComplete, and only then notifies
            // AdsHelper.onExit.
            finish();
            Application application = getApplication();
            AppUtils.getAdsHelper(application).onExit();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        // These window flags, system UI flags and the transparent navigation bar colour set how
        // the splash draws against the system bars.
        window.clearFlags(134217728);
        window.getDecorView().setSystemUiVisibility(768);
        window.addFlags(Integer.MIN_VALUE);
        window.setNavigationBarColor(0);
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Cutout mode needs API 28, and the changed attributes only take effect once they are
            // set back on the window.
            DisplayCutoutHelper.applyCutoutMode(attributes);
            getWindow().setAttributes(attributes);
        }
        if (getApplication() instanceof SplashApplication) {
            this.totalDuration = 3200;
        }
        // Overrides the field defaults: the loading timer runs for 500 ms and may end early once
        // 300 ms have passed.
        SplashActivity splashActivity = (MainActivity) this;
        splashActivity.shortDuration = 300;
        splashActivity.totalDuration = 500;
        // Defaults to true, so a fresh install shows the terms screen.
        boolean booleanValue = ((Boolean) CoroutineLauncher.getValue(this, "is_splash_show_again", Boolean.TRUE)).booleanValue();
        this.showSplash = booleanValue;
        if (booleanValue) {
            setContentView(R.layout.activity_launcher);
            this.containerLayout = (RelativeLayout) findViewById(R.id.container_layout);
            this.termScrollView = (ScrollView) findViewById(R.id.term_of_service_scroll_view);
            this.termContentView = (TextView) findViewById(R.id.term_of_service_content_text_view);
            this.startButton = (Button) findViewById(R.id.start_button);
            this.exitButton = (Button) findViewById(R.id.exit_button);
            ClickHandler clickHandler = new ClickHandler(4, this);
            TextView textView = this.termContentView;
            Context context = textView.getContext();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            String string = context.getString(R.string.fenvaro_setting_privacypolicy_title);
            String format = String.format(context.getString(R.string.promotion_term_of_service_privacy_policy), new Object[]{string});
            // The privacy title is formatted into the sentence and then found again with indexOf,
            // so the spans cover exactly the title text.
            int indexOf = format.indexOf(string);
            int length = string.length() + indexOf;
            spannableStringBuilder.append(format);
            // The link, colour and underline spans share the same range and flags.
            spannableStringBuilder.setSpan(new PolicyLinkSpan(clickHandler, textView), indexOf, length, 33);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.splashPrivacyTextColor)), indexOf, length, 33);
            spannableStringBuilder.setSpan(new UnderlineSpan(), indexOf, length, 33);
            // Permission lines come from a string array, and the whole permissions section is
            // skipped when the array is empty.
            ArrayList arrayList = new ArrayList(Arrays.asList(context.getResources().getTextArray(R.array.promotion_terms_of_service_permissions)));
            if (!arrayList.isEmpty()) {
                spannableStringBuilder.append("\n\n");
                int length2 = spannableStringBuilder.length();
                spannableStringBuilder.append(context.getString(R.string.promotion_term_of_service_permission));
                // StyleSpan(1) makes only the heading bold, from length2 to the end of the text
                // added so far.
                spannableStringBuilder.setSpan(new StyleSpan(1), length2, spannableStringBuilder.length(), 33);
                spannableStringBuilder.append("\n\n");
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    // Numbers appear only when there are two or more items; three items give "1.
                    // a", "2. b", "3. c", separated by blank lines with no break after the last.
                    if (arrayList.size() > 1) {
                        spannableStringBuilder.append(String.valueOf(i2 + 1)).append(". ");
                    }
                    spannableStringBuilder.append((CharSequence) arrayList.get(i2));
                    if (i2 != arrayList.size() - 1) {
                        spannableStringBuilder.append("\n\n");
                    }
                }
            }
            textView.setText(spannableStringBuilder);
            // LinkMovementMethod is what lets the clickable policy span receive taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // Posted to the scroll view's queue, so the task runs after the pending layout pass.
            this.termScrollView.post(new com.google.android.material.timepicker.e_2(3, this));
            this.startButton.setOnClickListener(this);
            this.exitButton.setOnClickListener(this);
            // The container gets the translate animation only when it is not already VISIBLE (0).
            if (this.containerLayout.getVisibility() != 0) {
                this.containerLayout.setVisibility(0);
                this.containerLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_translate));
                return;
            }
            return;
        }
        // On the progress-bar path, a horizontal indeterminate bar fills the width at the bottom
        // with resource margins and replaces any layout.
        ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.promotion_launch_loading_tint_color)));
        progressBar.setIndeterminate(true);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = 80;
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.promotion_loading_view_margin_bottom);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.promotion_loading_view_margin_horizontal);
        layoutParams.setMarginStart(dimensionPixelSize);
        layoutParams.setMarginEnd(dimensionPixelSize);
        setContentView(progressBar, layoutParams);
        // The timer starts only on this path, so loading stays false on the terms screen and the
        // pause and resume handling ignores it.
        this.timer = new SplashTimer(this, this.totalDuration);
        this.timer.start();
        this.loading = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SplashTimer splashTimer = this.timer;
        // The timer is null on the terms screen and after a pause.
        if (splashTimer != null) {
            splashTimer.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.loading && this.timer != null) {
            // Clearing the field is how onResume later knows it must start a new timer.
            this.timer.cancel();
            this.timer = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.loading && this.timer == null) {
            // After a pause, the timer restarts with shortDuration rather than the full length.
            SplashTimer splashTimer = new SplashTimer(this, this.shortDuration);
            this.timer = splashTimer;
            splashTimer.start();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Re-applies the system UI flags each time the window regains focus.
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
        // On the progress-bar path, ads are requested at the first focus gain; on the terms
        // screen, that waits for the start button.
        if (!this.showSplash && !this.policyShown) {
            loadAds();
            this.policyShown = true;
        }
    }
}

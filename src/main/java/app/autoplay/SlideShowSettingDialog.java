/*
 * Shows a themed popup for slide show options: five toggle rows, an interval field and confirm and
 * cancel buttons. The constructor inflates the layout, registers this object as the click
 * listener, text watcher and check callback, then loads saved values from the default
 * SharedPreferences. onTextChanged keeps the interval within 1 to 100 and enables OK only for such
 * values. Confirm writes every value both to preferences and to the shared SlideShowSettings
 * object, closes the popup and shows the new interval in the callback's text. The preference keys
 * and defaults must match those in SlideShowSettings.getInstance.
 */
package app.autoplay;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.dialog2.SettingPopup;

import app.settings.SettingsFragment;

import com.fenvaro.photos.gallery.common.lib.widget.slider.SlideShowSettingView;
import com.google.android.gms.internal.ads.h_2;

import gallery.ai.photoeditor.R;

import kotlin.jvm.internal.Intrinsics;

public final class SlideShowSettingDialog implements View.OnClickListener, TextWatcher, CheckChangeCallback {
    public final boolean flagA;
    public final boolean flagB;
    public final SettingPopup dialog;
    public AppCompatEditText timeInput;
    public AppCompatTextView okButton;
    public SlideShowSettingView containImageView;
    public SlideShowSettingView containVideoView;
    public SlideShowSettingView randomOrderView;
    public SlideShowSettingView reversePlaybackView;
    public SlideShowSettingView loopView;
    /**
     * Interval in seconds; the default of 3 is replaced by the stored value in the constructor and
     * by the parsed input on confirm.
     */
    public int intervalValue;
    /**
     * Text to restore when a typed value goes above 100; beforeTextChanged refreshes it before
     * each non-empty edit.
     */
    public String intervalText;
    public final SharedPreferences prefs;
    /**
     * The process-wide instance; onClick writes to it so later readers see new values without
     * reading preferences again.
     */
    public SlideShowSettings settings;
    /**
     * onClick casts this to SettingsFragment, so only that type may be set; null skips the label
     * update.
     */
    public SlideShowCallback callback;

    public SlideShowSettingDialog(Context context) {
        flagA = true;
        flagB = true;
        intervalValue = 3;

        // Retrieve theme using selector function.
        app.wallpaper.ThemeHelper selector = h_2.h(context);
        // The dark dialog style is used when selector.a() returns true, the light one otherwise.
        int theme = selector.a()
            ? R.style.CGallery_Dialog_Slide_Setting_Dark
            : R.style.CGallery_Dialog_Slide_Setting_Light;

        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, theme);
        // Inflating through a clone of the inflater bound to the themed context applies the chosen
        // style to every row; with no parent the root's layout params are dropped.
        View view = LayoutInflater.from(context)
            .cloneInContext(themedContext)
            .inflate(R.layout.cgallery_slide_show_setting_layout, null, false);
        // The popup itself gets the plain context, so the theme reaches only the inflated content.
        this.dialog = new SettingPopup(context);

        // Keep the dialog open on touches outside it.
        this.dialog.setCanceledOnTouchOutside(false);

        // Bind contain image setting.
        View containImageContainer = view.findViewById(R.id.cgallery_slide_show_contain_image);
        Intrinsics.checkNotNullExpressionValue(containImageContainer, "view.findViewById(R.id.c…slide_show_contain_image)");
        this.containImageView = (SlideShowSettingView) containImageContainer;
        this.containImageView.setTxtId(R.string.cgallery_slide_show_contain_image);
        if (this.containImageView != null) {
            this.containImageView.setCheckChangeCallback(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContainImage");
            throw null;
        }

        // Bind contain video setting.
        View containVideoContainer = view.findViewById(R.id.cgallery_slide_show_contain_video);
        Intrinsics.checkNotNullExpressionValue(containVideoContainer, "view.findViewById(R.id.c…slide_show_contain_video)");
        this.containVideoView = (SlideShowSettingView) containVideoContainer;
        this.containVideoView.setTxtId(R.string.cgallery_slide_show_contain_video);
        if (this.containVideoView != null) {
            this.containVideoView.setCheckChangeCallback(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContainVideo");
            throw null;
        }

        // Bind random order setting.
        View randomOrderContainer = view.findViewById(R.id.cgallery_slide_show_random_order);
        Intrinsics.checkNotNullExpressionValue(randomOrderContainer, "view.findViewById(R.id.c…_slide_show_random_order)");
        this.randomOrderView = (SlideShowSettingView) randomOrderContainer;
        this.randomOrderView.setTxtId(R.string.music_eq_shuffle);
        if (this.randomOrderView != null) {
            this.randomOrderView.setCheckChangeCallback(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mRandomOrder");
            throw null;
        }

        // Bind reverse playback setting.
        View reversePlaybackContainer = view.findViewById(R.id.cgallery_slide_show_reverse_playback);
        Intrinsics.checkNotNullExpressionValue(reversePlaybackContainer, "view.findViewById(R.id.c…de_show_reverse_playback)");
        this.reversePlaybackView = (SlideShowSettingView) reversePlaybackContainer;
        this.reversePlaybackView.setTxtId(R.string.cgallery_slide_show_reverse_playback);
        if (this.reversePlaybackView != null) {
            this.reversePlaybackView.setCheckChangeCallback(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mReversePlayback");
            throw null;
        }

        // Bind loop setting.
        View loopContainer = view.findViewById(R.id.cgallery_slide_show_loop);
        Intrinsics.checkNotNullExpressionValue(loopContainer, "view.findViewById(R.id.cgallery_slide_show_loop)");
        this.loopView = (SlideShowSettingView) loopContainer;
        this.loopView.setTxtId(R.string.loop_audio);
        if (this.loopView != null) {
            this.loopView.setCheckChangeCallback(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mLoop");
            throw null;
        }

        // Setup time input using AppCompatEditText.
        View timeInputContainer = view.findViewById(R.id.cgallery_slide_show_time_input);
        Intrinsics.checkNotNullExpressionValue(timeInputContainer, "view.findViewById(R.id.c…ry_slide_show_time_input)");
        this.timeInput = (AppCompatEditText) timeInputContainer;
        this.timeInput.requestFocus();
        if (this.timeInput != null) {
            TextView textView = (TextView) this.timeInput;
            // The watcher is added before the stored value is set below, so that setText runs
            // onTextChanged and enables OK for the stored value, such as 3.
            textView.addTextChangedListener(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mEditText");
            throw null;
        }

        // Confirm and cancel button setup.
        View confirmView = view.findViewById(R.id.cgallery_slide_show_confirm);
        Intrinsics.checkNotNullExpressionValue(confirmView, "view.findViewById(R.id.c…llery_slide_show_confirm)");
        this.okButton = (AppCompatTextView) confirmView;
        this.okButton.setOnClickListener(this);
        View cancelView = view.findViewById(R.id.cgallery_slide_show_cancel);
        Intrinsics.checkNotNullExpressionValue(cancelView, "view.findViewById(R.id.cgallery_slide_show_cancel)");
        ((AppCompatTextView) cancelView).setOnClickListener(this);

        // Set the inflated view as dialog content.
        this.dialog.setContentView(view);

        // Initialize SharedPreferences and settings.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // If the instance already exists, this returns it unchanged rather than reading
        // preferences again.
        this.settings = SlideShowSettings.getInstance(context);

        // Load previous settings from SharedPreferences.
        this.intervalValue = this.prefs.getInt("key-interval-time", 3);
        // intervalText is set before setText, because the first beforeTextChanged sees an empty
        // field and keeps its old value.
        this.intervalText = String.valueOf(this.intervalValue);
        this.timeInput.setText(this.intervalText);
        // Places the cursor after the last digit, so typing appends to the number.
        this.timeInput.setSelection(this.intervalText.length());
        // These defaults match SlideShowSettings: images and videos on, the other three options
        // off.
        this.containImageView.setCheck(this.prefs.getBoolean("key-contain-image", true));
        this.containVideoView.setCheck(this.prefs.getBoolean("key-contain-video", true));
        this.randomOrderView.setCheck(this.prefs.getBoolean("key-random-order", false));
        this.reversePlaybackView.setCheck(this.prefs.getBoolean("key-reverse-playback", false));
        this.loopView.setCheck(this.prefs.getBoolean("key_loop", false));
    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Stores the text as it was before the edit, so onTextChanged can put it back; an empty
        // field is not stored.
        Intrinsics.checkNotNullParameter(s, "s");
        if (s.length() > 0) {
            intervalText = s.toString();
        }
    }

    /**
     * Cancel only closes the popup; confirm saves every option, closes the popup and updates the
     * callback's label.
     */
    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        if (v.getId() == R.id.cgallery_slide_show_cancel) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        } else if (v.getId() == R.id.cgallery_slide_show_confirm) {
            SharedPreferences.Editor editor = prefs.edit();

            // Parse interval time from the time input.
            if (timeInput != null) {
                CharSequence inputText = timeInput.getText();
                // Parses the field as it is when confirm is pressed.
                intervalValue = Integer.parseInt(String.valueOf(inputText));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mEditText");
                throw null;
            }
            boolean containImage;
            boolean containVideo;
            boolean randomOrder;
            boolean reversePlayback;
            boolean loop;
            if (containImageView != null) {
                containImage = containImageView.isChecked();
                if (containVideoView != null) {
                    containVideo = containVideoView.isChecked();
                    if (randomOrderView != null) {
                        randomOrder = randomOrderView.isChecked();
                        if (reversePlaybackView != null) {
                            reversePlayback = reversePlaybackView.isChecked();
                            if (loopView != null) {
                                loop = loopView.isChecked();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mLoop");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mReversePlayback");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mRandomOrder");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContainVideo");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mContainImage");
                throw null;
            }

          // Save settings to SharedPreferences.
            editor.putInt("key-interval-time", intervalValue);
            editor.putBoolean("key-contain-image", containImage);
            editor.putBoolean("key-contain-video", containVideo);
            editor.putBoolean("key-random-order", randomOrder);
            editor.putBoolean("key-reverse-playback", reversePlayback);
            editor.putBoolean("key_loop", loop);
                        // apply writes to disk in the background, while the in-memory settings
                        // below change at once.
                        editor.apply();

            // Update cached settings.
            if (settings != null) {
                // SlideShowSettings reads preferences only when it is first created, so without
                // these writes it would keep the old values.
                settings.intervalSeconds = intervalValue;
                settings.containImage = containImage;
                settings.containVideo = containVideo;
                settings.randomOrder = randomOrder;
                settings.reversePlayback = reversePlayback;
                settings.loop = loop;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mSlideShowSetting");
                throw null;
            }

            // The popup is closed before the label update, so a failure in that update does not
            // keep it open.
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            // Show the new interval in the callback's slide show entry, if a callback is set.
            if (callback != null) {
                if (settings != null) {
                    TextView slideShowContent = ((SettingsFragment) callback).mSlideShowContent;
                    if (slideShowContent != null) {
                        // The interval is shown with an "s" suffix, so 5 becomes "5s".
                        slideShowContent.setText(settings.intervalSeconds + "s");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mSlideShowContent");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSlideShowSetting");
                    throw null;
                }
            }
        }
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        // An empty field disables OK; a non-empty one is parsed as an integer.
        if (s.length() > 0) {
            int currentValue = Integer.parseInt(s.toString());
            // Above 100 the text before the edit is restored: with "50", typing a 0 gives "500",
            // which goes back to "50".
            if (currentValue > 100) {
                if (timeInput != null) {
                    ((TextView)timeInput).setTextKeepState(intervalText);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mEditText");
                    throw null;
                }
            } else if (currentValue < 1) {
                if (timeInput != null) {
                    ((TextView)timeInput).setTextKeepState("");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mEditText");
                    throw null;
                }
            } else {
                // Only values from 1 to 100 enable OK.
                if (okButton != null) {
                    okButton.setEnabled(true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mOk");
                    throw null;
                }
            }
        } else {
            if (okButton != null) {
                okButton.setEnabled(false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mOk");
                throw null;
            }
        }
    }

}

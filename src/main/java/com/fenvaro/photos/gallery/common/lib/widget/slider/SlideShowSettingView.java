/*
 * A settings row that pairs a label with a switch and hands every switch change to a callback
 * dialog, so related slideshow rows stay consistent. onFinishInflate binds the two child views,
 * applies any text resource and check state stored earlier, then registers this row as the switch
 * listener. When a switch flips, onCheckedChanged looks at this row's id and may reset its own
 * switch or a sibling's and show a toast. Resetting a sibling through setCheck fires that
 * sibling's listener in turn, so each rule must settle after one extra round.
 */
package com.fenvaro.photos.gallery.common.lib.widget.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import gallery.ai.photoeditor.R;

import app.autoplay.CheckChangeCallback;
import app.autoplay.SlideShowSettingDialog;

public final class SlideShowSettingView extends LinearLayoutCompat implements CompoundButton.OnCheckedChangeListener {
    public AppCompatTextView txtView;
    /**
     * String resource id for the label; 0 means none has been set.
     */
    public int txtId;
    public SwitchCompat switchView;
    /**
     * Mirrors the switch state and seeds the switch when inflation finishes.
     */
    public boolean check;
    public CheckChangeCallback checkChangeCallback;

    public SlideShowSettingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public final boolean isChecked() {
        SwitchCompat switchCompat = switchView;
        return switchCompat.isChecked();
    }

    /**
     * Keeps at least one of image and video selected, refuses a media type that has no items,
     * and keeps random order exclusive with reverse playback and loop.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // With no callback, nothing is enforced and the switch keeps whatever the user chose.
        CheckChangeCallback checkChangeCallback = this.checkChangeCallback;
        if (checkChangeCallback != null) {
            // Assumes the callback is the slideshow dialog, whose sibling rows and flags are read
            // below.
            SlideShowSettingDialog slideShowSettingDialog = (SlideShowSettingDialog) checkChangeCallback;
            int id = getId();
            if (id == R.id.cgallery_slide_show_contain_image) {
                boolean imageHasItem = slideShowSettingDialog.flagA;
                if (!b) {
                    SlideShowSettingView mContainVideo = slideShowSettingDialog.containVideoView;
                    // Example: image on, video off, the user turns image off; b is false, video is
                    // unchecked and flagA is true, so image is forced back on and at least one
                    // type stays selected.
                    if (!mContainVideo.isChecked() && imageHasItem) {
                        SlideShowSettingView mContainImage = slideShowSettingDialog.containImageView;
                        mContainImage.setCheck(true);
                        Toast.makeText(getContext(), R.string.cgallery_slide_show_select_toast, 0).show();
                        return;
                    }
                }
                // Switching image on while flagA is false reverts it; the revert fires with b
                // false, and because flagA is false the branch above does nothing, so the change
                // does not loop.
                if (!imageHasItem && b) {
                    SlideShowSettingView mContainImage2 = slideShowSettingDialog.containImageView;
                    mContainImage2.setCheck(false);
                    Toast.makeText(getContext(), R.string.photos_localmedia_ui_signed_out_empty_state_title, 0).show();
                    return;
                }
            } else if (id == R.id.cgallery_slide_show_contain_video) {
                boolean videoHasItem = slideShowSettingDialog.flagB;
                if (!b) {
                    SlideShowSettingView containImageView = slideShowSettingDialog.containImageView;
                    if (!containImageView.isChecked() && videoHasItem) {
                        SlideShowSettingView containVideoView = slideShowSettingDialog.containVideoView;
                        containVideoView.setCheck(true);
                        Toast.makeText(getContext(), R.string.cgallery_slide_show_select_toast, 0).show();
                        return;
                    }
                }
                if (!videoHasItem && b) {
                    SlideShowSettingView containVideoView3 = slideShowSettingDialog.containVideoView;
                    containVideoView3.setCheck(false);
                    Toast.makeText(getContext(), R.string.empty_video, 0).show();
                    return;
                }
            } else if (id == R.id.cgallery_slide_show_random_order) {
                // Random order on clears reverse playback and loop; their listeners then fire with
                // false and fall through without action.
                if (b) {
                    SlideShowSettingView reversePlaybackView = slideShowSettingDialog.reversePlaybackView;
                    reversePlaybackView.setCheck(false);
                    SlideShowSettingView loopView = slideShowSettingDialog.loopView;
                    loopView.setCheck(false);
                    return;
                }
            } else if (id == R.id.cgallery_slide_show_reverse_playback) {
                // Reverse playback on clears random order; random order's listener then sees false
                // and does nothing.
                if (b) {
                    SlideShowSettingView randomOrderView = slideShowSettingDialog.randomOrderView;
                    randomOrderView.setCheck(false);
                    return;
                }
            } else if (id == R.id.cgallery_slide_show_loop && b) {
                SlideShowSettingView randomOrderView2 = slideShowSettingDialog.randomOrderView;
                randomOrderView2.setCheck(false);
                return;
            }
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        View findViewById = findViewById(R.id.cgallery_slide_setting_txt);
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById;
        txtView = appCompatTextView;
        // A txtId of 0 leaves the label's inflated text as it is.
        if (txtId != 0) {
            appCompatTextView.setText(txtId);
        }
        View findViewById2 = findViewById(R.id.cgallery_slide_setting_switch);
        SwitchCompat switchCompat = (SwitchCompat) findViewById2;
        switchView = switchCompat;
        // The state is applied before the listener is attached, so the initial value does not run
        // the rules in onCheckedChanged.
        switchCompat.setChecked(check);
        SwitchCompat switchCompat2 = switchView;
        switchCompat2.setOnCheckedChangeListener(this);
    }

    /**
     * Keeps the field and the switch in step; if the value changes, the switch calls
     * onCheckedChanged and the rules run again. It relies on onFinishInflate having set
     * switchView.
     */
    public final void setCheck(boolean z) {
        check = z;
        SwitchCompat switchCompat = switchView;
        switchCompat.setChecked(z);
    }

    public final void setCheckChangeCallback(CheckChangeCallback checkChangeCallback) {
        this.checkChangeCallback = checkChangeCallback;
    }

    /**
     * Stores the id and sets it on the label at once, which relies on onFinishInflate having bound
     * txtView.
     */
    public final void setTxtId(int i) {
        txtId = i;
        AppCompatTextView appCompatTextView = txtView;
        appCompatTextView.setText(i);
    }
}

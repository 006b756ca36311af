/*
 * One click listener serves seven actions: kind picks the action, and owner and target are cast to
 * the values that action captured, so a mismatched pairing throws ClassCastException on click.
 * Kinds 0 and 3 toggle video mute on two detail fragments, save it under "key-video-play-mute" and
 * adjust the player and audio focus. Kind 1 marks the privacy tips as seen and cancels their
 * dialog, 2 passes the click to a listener with the holder's position, 4 confirms before acting on
 * a selection, and 5 reloads a page. Any other kind drives the coins dialog, which either loads an
 * ad or spends coins to remove ads.
 */
package app.gallery.detail;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;

import app.album.AlbumViewHolder;
import app.callback.ViewPositionListener;
import app.camera.detail.CameraSimpleDetailFragment;
import app.obvevel.ObveVelFragment;
import app.obvevel.ObveVelInvokeLambda;
import dialog.CursorUtil;
import app.constraints.tracker.MediaItemMover;
import app.dialog3.PrivateUninstallTipsDialog;
import app.gallery2.AppUtils;
import app.prefs.PrefsUtils;
import app.settings.SettingsFragment;
import app.settings2.SettingsStore;

import com.fenvaro.photos.gallery.simple.widget.video.PlayerController;
import com.fenvaro.promotion.ads.helper.AdsHelper;

import gallery.ai.photoeditor.R;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import actions.ActionCallback;

import net.fenvaro.android.xmlparser.PrivacyActivity;

import promotion.dialog.AdLoadCallback;
import promotion.dialog.CoinsCallback;
import promotion.dialog.DialogParams;
import promotion.dialog.LoadingLayout;
import promotion.dialog.PromotionConfig;
import promotion.dialog.CoinsDialog;
import promotion.dialog.PromotionDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DetailActionClickListener implements View.OnClickListener {
    // Selects which click action runs; owner and target hold that action's captured values.
    public final int kind;
    public final Object owner;
    public final Object target;

    /**
     * Arguments arrive as owner, kind, target; for kind 0, for example, the owner is a
     * BaseGalleryDetailFragment and the target is its PlayerController.
     */
    public DetailActionClickListener(Object owner, int kind, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Fields are copied to locals and each case casts them; the Intrinsics checks throw when a
        // captured value is null.
        int kind = this.kind;
        Object target = this.target;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                // Both casts throw ClassCastException unless this listener was built with kind 0's
                // owner and target types.
                BaseGalleryDetailFragment fragment = (BaseGalleryDetailFragment) owner;
                PlayerController controller = (PlayerController) target;
                int defaultPosition = BaseGalleryDetailFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(controller, "$playerController");
                // Flips isMuted and keeps the new value: from false it becomes true, and the
                // button is then set unselected, so a selected button means sound is on.
                boolean muted = fragment.isMuted ^= true;
                View muteButton = fragment.muteButton;
                if (muteButton == null) {
                    // The Kotlin helper always throws, so the throw null after it is never
                    // reached; the same pattern guards every such field read below.
                    Intrinsics.throwUninitializedPropertyAccessException("mMuteBtn");
                    throw null;
                }
                muteButton.setSelected(!muted);
                SettingsStore preferenceManager = fragment.sharePreferenceManager;
                if (preferenceManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSharePreferenceManager");
                    throw null;
                }
                boolean isMuted = fragment.isMuted;
                // The new state is saved before the player changes, and apply writes the
                // preference asynchronously.
                SharedPreferences.Editor editor = preferenceManager.defaultPrefs.edit();
                editor.putBoolean("key-video-play-mute", isMuted);
                editor.apply();
                controller.setMuted(fragment.isMuted);
                // Focus is requested (stream 3 is STREAM_MUSIC, 1 is AUDIOFOCUS_GAIN) only when
                // unmuted while the video plays. Every other case abandons focus, including
                // unmuting while it is paused.
                if (!fragment.isMuted && controller.isPlaying()) {
                    AudioManager audioManager = fragment.audioManager;
                    if (audioManager != null) {
                        audioManager.requestAudioFocus(null, 3, 1);
                    }
                } else {
                    AudioManager audioManager = fragment.audioManager;
                    if (audioManager != null) {
                        audioManager.abandonAudioFocus(null);
                    }
                }
                return;
            }
            case 1: {
                Context context = (Context) owner;
                Dialog dialog = (PrivateUninstallTipsDialog) target;
                int themeFlags = PrivateUninstallTipsDialog.themeFlags;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Marks the tips as seen in the settings obtained for this context, then cancels
                // the dialog.
                SharedPreferences.Editor editor = SettingsStore.helper.getCacheInstance(context).defaultPrefs.edit();
                editor.putBoolean("key_privacy_tips", true);
                editor.apply();
                dialog.cancel();
                return;
            }
            case 2: {
                ViewPositionListener listener = (ViewPositionListener) owner;
                RecyclerView.ViewHolder holder = (AlbumViewHolder) target;
                int defaultViewType = AlbumViewHolder.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder
                // is not bound, and that value reaches the listener unchanged.
                listener.onViewAttached(view, holder.getBindingAdapterPosition());
                return;
            }
            case 3: {
                CameraSimpleDetailFragment fragment = (CameraSimpleDetailFragment) owner;
                PlayerController controller = (PlayerController) target;
                int defaultPosition = CameraSimpleDetailFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(controller, "$playerController");
                // Same mute toggle as case 0, but reading the CameraSimpleDetailFragment's own
                // fields; both cases write the same preference key.
                boolean muted = fragment.isMuted ^= true;
                View muteBtn = fragment.muteBtn;
                if (muteBtn == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMuteBtn");
                    throw null;
                }
                muteBtn.setSelected(!muted);
                SettingsStore preferences = fragment.preferences;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSharePreferenceManager");
                    throw null;
                }
                boolean isMuted = fragment.isMuted;
                SharedPreferences.Editor editor = preferences.defaultPrefs.edit();
                editor.putBoolean("key-video-play-mute", isMuted);
                editor.apply();
                controller.setMuted(fragment.isMuted);
                if (!fragment.isMuted && controller.isPlaying()) {
                    AudioManager audioManager = fragment.audioManager;
                    if (audioManager != null) {
                        audioManager.requestAudioFocus(null, 3, 1);
                    }
                } else {
                    AudioManager audioManager = fragment.audioManager;
                    if (audioManager != null) {
                        audioManager.abandonAudioFocus(null);
                    }
                }
                return;
            }
            case 4: {
                ObveVelFragment fragment = (ObveVelFragment) owner;
                View targetView = (View) target;
                int defaultValue = ObveVelFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(targetView, "$view");
                // With nothing selected the click does nothing. Otherwise a confirmed dialog runs
                // ObveVelInvokeLambda with kind 2.
                if (fragment.selectedItems.size() > 0) {
                    Context context = targetView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "view.context");
                    CursorUtil.showConfirmDialog(context, false, new ObveVelInvokeLambda(fragment, 2));
                }
                return;
            }
            case 5: {
                PrivacyActivity activity = (PrivacyActivity) owner;
                String url = (String) target;
                // Loads the captured url again, shows the loading view (0 is View.VISIBLE) and
                // hides the error view (8 is View.GONE).
                activity.webView.loadUrl(url);
                activity.loadingView.setVisibility(0);
                activity.errorView.setVisibility(8);
                return;
            }
            default: {
                DialogFragment dialog = (CoinsDialog) owner;
                // owner must be a CoinsDialog, while config may be null.
                PromotionConfig config = (PromotionConfig) target;
                // The close button dismisses without reading config; any other view with a null
                // config does nothing and leaves the dialog open.
                if (view.getId() == R.id.iv_close) {
                    dialog.dismiss();
                } else if (config != null) {
                    Integer viewId = view.getId();
                    // Config values are read once here and handed to the ad callback or used for
                    // the coin spend below.
                    String label = config.label;
                    boolean enabled = config.enabled;
                    ActionCallback callback = config.callback;
                    int coins = config.coins;
                    Context context = config.context;
                    if (viewId.intValue() == R.id.layout_get_coins) {
                        WeakReference activityRef = config.activityRef;
                        // With the activity gone, no loading dialog or ad request starts, yet the
                        // coins dialog is still dismissed at the end.
                        if (activityRef.get() != null) {
                            // The same AtomicBoolean, starting false, is shared by CoinsCallback
                            // and AdLoadCallback, so both see one loaded state.
                            AtomicBoolean loaded = new AtomicBoolean(false);
                            CoinsCallback coinsCallback = new CoinsCallback(loaded);
                            MediaItemMover builder = MediaItemMover.ofKind(22, 0);
                            // The builder's primary field is a DialogParams: the loading dialog is
                            // cancelable, is not cancelled by an outside touch, and uses a dim
                            // amount of 0.5.
                            Object params = builder.primary;
                            ((DialogParams) params).cancelable = true;
                            ((DialogParams) params).canceledOnTouchOutside = false;
                            ((DialogParams) params).dimAmount = 0.5F;
                            builder.items = coinsCallback;
                            builder.secondary = new LoadingLayout();
                            CoinsDialog loadingDialog = new CoinsDialog(builder);
                            // The loading dialog is tagged with the activity's canonical class
                            // name plus "_Loading".
                            loadingDialog.show(((FragmentActivity) activityRef.get()).getSupportFragmentManager(),
                                    ((FragmentActivity) activityRef.get()).getClass().getCanonicalName() + "_Loading");
                            // The ad callback holds the loading dialog and the activity only
                            // through weak references.
                            WeakReference dialogRef = new WeakReference<>(loadingDialog);
                            Application application = ((FragmentActivity) activityRef.get()).getApplication();
                            AdsHelper helper = AppUtils.getAdsHelper(application);
                            Context applicationContext = ((FragmentActivity) activityRef.get()).getApplicationContext();
                            AdLoadCallback adLoadCallback = new AdLoadCallback(dialogRef, activityRef, loaded, label, enabled, callback, coins, context);
                            Intrinsics.checkNotNullParameter(applicationContext, "context");
                            ArrayList adSources = helper.adSources;
                            // loadAd starts only when at least one ad source exists; it receives
                            // an iterator over the sources, 400 and the callback.
                            if (!adSources.isEmpty()) {
                                helper.loadAd(applicationContext, adSources.listIterator(), 400, adLoadCallback);
                            }
                        }
                    } else if (viewId.intValue() == R.id.layout_coins_enough) {
                        // Spends 50 coins: a balance of 120 stores 70 under "ads_coins", and
                        // "is_remove_ads" is set to true.
                        coins -= 50;
                        PrefsUtils.put(context, "ads_coins", coins);
                        PrefsUtils.put(context, "is_remove_ads", Boolean.TRUE);
                        if (callback != null) {
                            // The callback's owner must be a SettingsFragment; its banner ad and
                            // remove-ad layouts are hidden with 8, View.GONE.
                            SettingsFragment settingsFragment = (SettingsFragment) callback.owner;
                            int defaultIndex = SettingsFragment.DEFAULT_INDEX;
                            Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                            View bannerAdLayout = settingsFragment.mBannerAdLayout;
                            if (bannerAdLayout == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBannerAdLayout");
                                throw null;
                            }
                            bannerAdLayout.setVisibility(8);
                            View removeAdLayout = settingsFragment.mRemoveAdLayout;
                            if (removeAdLayout == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mRemoveAdLayout");
                                throw null;
                            }
                            removeAdLayout.setVisibility(8);
                        }
                    }
                    // Reached for get-coins, coins-enough and any other view id once config is
                    // non-null, so the coins dialog closes here in every such case.
                    dialog.dismiss();
                }
                return;
            }
        }
    }
}

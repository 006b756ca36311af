/*
 * Owns a MediaPlayer driven from a background HandlerThread and follows a lifecycle. onCreate
 * starts the thread and creates playerHandler and the player, while onDestroy empties the queue
 * and sends code 9. Commands arrive as codes on playerHandler, handled by
 * PlayerHandlerCallback(1), and main-thread codes go to PlayerHandlerCallback(0). The int state
 * field gates every direct query to the player. playerHandler and mediaPlayer stay null until
 * onCreate runs, so nothing that uses them may be called earlier.
 */
package com.fenvaro.photos.gallery.simple.widget.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.listener.PlayerHandlerCallback;
import listener.ProgressListener;

import app.media3.MediaHelper;

public final class PlayerController implements MediaPlayer.OnCompletionListener, DefaultLifecycleObserver {
    public static final MediaHelper helper = new MediaHelper();
    public static PlayerController instance;
    public Context context;
    public final Handler mainHandler;
    public MediaPlayer.OnCompletionListener completionListener;
    public MediaPlayer.OnErrorListener errorListener;
    public boolean looping;
    public MediaPlayer mediaPlayer;
    /**
     * Starts true; setMuted() changes the volume only when state allows, otherwise just this flag.
     */
    public boolean muted;
    public MediaPlayer.OnPreparedListener preparedListener;
    public final PlayerHandlerCallback playerCallback;
    public Handler playerHandler;
    public ProgressListener progressListener;
    public int state;
    public Uri uri;

    public PlayerController(Context context) {
        this.context = context;
        // isPlaybackActive is true for states 3, 5 and 7, and isPlaying for state 4.
        this.state = 1;
        this.muted = true;
        // mainHandler exists from construction; playerHandler only exists after onCreate.
        this.mainHandler = new Handler(Looper.getMainLooper(), new PlayerHandlerCallback(0, this));
        this.playerCallback = new PlayerHandlerCallback(1, this);
    }

    /**
     * The shared controller (MediaHelper keeps one and points it at the latest context).
     */
    public static PlayerController getPlayerController(Context context) {
        return helper.getPlayerController(context);
    }

    /**
     * Gives -1 unless state is 3, 4, 5 or 7, and also when the player rejects the call.
     */
    public final int getCurrentPosition() {
        if (!this.isPlaybackActive()) {
            if (!this.isPlaying()) {
                return -1;
            }
        }

        try {
            return this.mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            // The player is not in a state that allows this query.
            return -1;
        }
    }

    /**
     * Same gating and -1 result as getCurrentPosition().
     */
    public final int getDuration() {
        if (!this.isPlaybackActive()) {
            if (!this.isPlaying()) {
                return -1;
            }
        }

        try {
            return this.mediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            // The player is not in a state that allows this query.
            return -1;
        }
    }

    public final boolean isPlaying() {
        return this.state == 4;
    }

    public final boolean isPlaybackActive() {
        int currentState = this.state;
        return currentState == 3 || currentState == 5 || currentState == 7;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // State 7 still counts as playback active, so position and duration stay readable after
        // the end. Pending codes 20 and 5 are cancelled and a single code 19 is posted to the main
        // thread.
        this.state = 7;
        this.mainHandler.removeMessages(20);
        this.playerHandler.removeMessages(5);
        this.mainHandler.removeMessages(19);
        this.mainHandler.sendEmptyMessage(19);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        HandlerThread thread = new HandlerThread("gallery-media-player");
        thread.start();
        // Player commands run on this thread, in the order they were queued.
        this.playerHandler = new Handler(thread.getLooper(), this.playerCallback);
        this.mediaPlayer = new MediaPlayer();
        // 3 is AudioManager.STREAM_MUSIC.
        this.mediaPlayer.setAudioStreamType(3);
        this.mediaPlayer.setScreenOnWhilePlaying(true);
        this.mediaPlayer.setOnCompletionListener(this);
        this.state = 1;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Queued commands are dropped so that code 9 is the last message handled.
        this.playerHandler.removeCallbacksAndMessages((Object)null);
        this.mainHandler.removeMessages(20);
        this.playerHandler.sendEmptyMessage(9);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    public final void release() {
        // Same pattern as onDestroy, with code 6 as the only message left queued.
        this.playerHandler.removeCallbacksAndMessages((Object)null);
        this.playerHandler.sendEmptyMessage(6);
    }

    public final void setMuted(boolean muted) {
        this.muted = muted;
        // In other states only the flag changes; the player is not touched.
        if (!this.isPlaybackActive()) {
            if (!this.isPlaying()) {
                return;
            }
        }

        if (muted) {
            this.mediaPlayer.setVolume(0.0F, 0.0F);
        } else {
            this.mediaPlayer.setVolume(1.0F, 1.0F);
        }
    }
}

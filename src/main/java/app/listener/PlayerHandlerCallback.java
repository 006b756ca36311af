/*
 * Handles messages for a video player controller or a data-source observer, choosing the branch by
 * type. Type 0 receives the controller's mainHandler reports: 17 prepared, 18 error, 19 completion
 * and 20 progress. It passes each report to the matching listener and keeps progress polling
 * going. Type 1 runs playerHandler commands against the controller's MediaPlayer and its state
 * field, and it reports outcomes back through mainHandler. The states seen are 1 after reset or
 * release, 2 with a source set, 3 prepared, 4 started and 5 paused. Command 1 must come before 2,
 * and 2 before 3, because prepare runs only in state 2.
 */
package app.listener;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import com.fenvaro.photos.gallery.simple.widget.video.PlayerController;

import app.json.bind.FileMover;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import listener.ProgressListener;

import app.media.geo.DataSourceObserver;

public final class PlayerHandlerCallback implements Handler.Callback {
    /**
     * 0 selects listener dispatch, 1 selects player commands, and any other value selects the
     * observer branch.
     */
    public final int type;
    /**
     * Cast per branch to PlayerController or DataSourceObserver; a target of the wrong kind throws
     * ClassCastException there.
     */
    public final Object target;

    public PlayerHandlerCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (type) {
            case 0:
                PlayerController playerController0 = (PlayerController) target;
                // Kotlin's check throws on a null argument, so a null target or message fails fast
                // here.
                Intrinsics.checkNotNullParameter(playerController0, "this$0");
                Intrinsics.checkNotNullParameter(msg, "msg");
                // Returning false for an unlisted what lets the Handler's own handleMessage also
                // receive the message.
                switch (msg.what) {
                    case 17:
                        // 17 is posted by command 2 once prepare succeeds.
                        MediaPlayer.OnPreparedListener preparedListener = playerController0.preparedListener;
                        if (preparedListener != null) {
                            MediaPlayer preparedPlayer = playerController0.mediaPlayer;
                            // A null player throws UninitializedPropertyAccessException, which is
                            // Kotlin's lateinit behaviour; the following throw null is never
                            // reached, and the same pattern repeats below.
                            if (preparedPlayer == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                throw null;
                            }

                            preparedListener.onPrepared(preparedPlayer);
                        }

                        return true;
                    case 18:
                        // arg1 is 0 when an IOException caused the report and 1 for an
                        // IllegalStateException. It is passed to the listener as extra, with what
                        // fixed at 1.
                        MediaPlayer.OnErrorListener errorListener = playerController0.errorListener;
                        if (errorListener != null) {
                            MediaPlayer errorPlayer = playerController0.mediaPlayer;
                            if (errorPlayer == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                throw null;
                            }
                            errorListener.onError(errorPlayer, 1, msg.arg1);
                        }

                        return true;
                    case 19:
                        MediaPlayer.OnCompletionListener completionListener = playerController0.completionListener;
                        if (completionListener != null) {
                            MediaPlayer completionPlayer = playerController0.mediaPlayer;
                            if (completionPlayer == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                throw null;
                            }

                            completionListener.onCompletion(completionPlayer);
                        }

                        return true;
                    case 20:
                        ProgressListener progressListener = playerController0.progressListener;
                        if (progressListener != null) {
                            // arg1 and arg2 come from command 5, which fills them with
                            // getCurrentPosition() and getDuration(); the ints widen to long for
                            // the listener.
                            long position = msg.arg1;
                            long duration = msg.arg2;
                            // The listener (a detail page's FragmentWrapper) hands them to its page.
                            progressListener.onPositionChanged(position, duration);
                        }

                        // Removing a queued 5 before queuing the next keeps exactly one progress
                        // poll pending, a quarter second apart; other queued commands stay.
                        Handler playerHandler = playerController0.playerHandler;
                        if (playerHandler != null) {
                            playerHandler.removeMessages(5);
                            Handler progressHandler = playerController0.playerHandler;
                            if (progressHandler != null) {
                                progressHandler.sendEmptyMessageDelayed(5, 250L);
                                return true;
                            }

                            Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
                            throw null;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
                            throw null;
                        }
                }

                // Listener dispatch reaches this only for a what other than 17 to 20.
                return false;

            case 1:
                PlayerController playerController1 = (PlayerController) target;
                // Starts at 0 and serves as the mute volume in command 3; command 7 reuses it to
                // hold the seek position.
                float level = 0;
                Intrinsics.checkNotNullParameter(playerController1, "this$0");
                Intrinsics.checkNotNullParameter(msg, "msg");
                switch (msg.what) {
                    case 1:
                        // Without a uri there is nothing to load, so the command is dropped but
                        // still counted as handled.
                        Uri dataUri = playerController1.uri;
                        if (dataUri == null) {
                            break;
                        }

                        try {
                            // Pausing first keeps a playing player from being reset mid-playback;
                            // state goes to 5 before the reset moves it to 1.
                            if (playerController1.isPlaying()) {
                                MediaPlayer pausingPlayer = playerController1.mediaPlayer;
                                if (pausingPlayer != null) {
                                    pausingPlayer.pause();
                                    playerController1.state = 5;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                    throw null;
                                }
                            }

                            MediaPlayer sourcePlayer = playerController1.mediaPlayer;
                            if (sourcePlayer != null) {
                                // reset returns the player to idle, which MediaPlayer requires
                                // before setDataSource; state becomes 2 only after the source and
                                // looping flag are both applied.
                                sourcePlayer.reset();
                                playerController1.state = 1;
                                sourcePlayer = playerController1.mediaPlayer;
                                if (sourcePlayer != null) {
                                    sourcePlayer.setDataSource(playerController1.context, dataUri);
                                    sourcePlayer = playerController1.mediaPlayer;
                                    if (sourcePlayer != null) {
                                        sourcePlayer.setLooping(playerController1.looping);
                                        // Command 1 stops at state 2 without preparing, so a
                                        // command 2 must follow before playback can start.
                                        playerController1.state = 2;
                                        return true;
                                    }

                                    Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                    throw null;
                                }

                                Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                throw null;
                            }

                            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                            throw null;
                        } catch (IOException e2) {
                            Message ioErrorMessage = new Message();
                            ioErrorMessage.what = 18;
                            ioErrorMessage.arg1 = 0;
                            playerController1.mainHandler.sendMessage(ioErrorMessage);
                            playerController1.release();
                        } catch (IllegalStateException e3) {
                            Message stateErrorMessage = new Message();
                            stateErrorMessage.what = 18;
                            stateErrorMessage.arg1 = 1;
                            playerController1.mainHandler.sendMessage(stateErrorMessage);
                            playerController1.release();
                        }

                        return true;

                    case 2:
                        // The state-2 guard ignores prepare before a source is set or after one
                        // prepare has run. prepare() is synchronous and blocks this handler until
                        // the player is ready.
                        if (playerController1.state == 2) {
                            try {
                                MediaPlayer preparePlayer = playerController1.mediaPlayer;
                                if (preparePlayer != null) {
                                    preparePlayer.prepare();
                                    playerController1.state = 3;
                                    playerController1.mainHandler.sendEmptyMessage(17);
                                    return true;
                                }

                                Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                throw null;
                            } catch (IOException e5) {
                                Message prepareIoMessage = new Message();
                                prepareIoMessage.what = 18;
                                prepareIoMessage.arg1 = 0;
                                playerController1.mainHandler.sendMessage(prepareIoMessage);
                                playerController1.release();
                            } catch (IllegalStateException e6) {
                                Message prepareStateMessage = new Message();
                                prepareStateMessage.what = 18;
                                prepareStateMessage.arg1 = 1;
                                playerController1.mainHandler.sendMessage(prepareStateMessage);
                                playerController1.release();
                            }
                        }

                        return true;

                    case 3:
                        // Start runs only when isPlaybackActive() is true; otherwise the command
                        // breaks out and still counts as handled.
                        if (!playerController1.isPlaybackActive()) {
                            break;
                        }

                        try {
                            MediaPlayer startPlayer = playerController1.mediaPlayer;
                            if (startPlayer != null) {
                                startPlayer.start();
                                // State 4 is set only after start() returns, so if start throws,
                                // the state and the progress loop stay untouched.
                                playerController1.state = 4;
                                Handler startHandler = playerController1.playerHandler;
                                if (startHandler != null) {
                                    // Starts the progress loop, in which 5 posts 20 and 20
                                    // re-queues 5 after a short delay.
                                    startHandler.sendEmptyMessage(5);
                                    // Muted playback sets both channels to level, which is still 0
                                    // here; unmuted playback sets full volume 1.0.
                                    if (playerController1.muted) {
                                        startPlayer = playerController1.mediaPlayer;
                                        if (startPlayer != null) {
                                            startPlayer.setVolume(level, level);
                                            return true;
                                        }

                                        Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                        throw null;
                                    }

                                    startPlayer = playerController1.mediaPlayer;
                                    if (startPlayer != null) {
                                        startPlayer.setVolume(1.0F, 1.0F);
                                        return true;
                                    }

                                    Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                    throw null;
                                }

                                Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
                                throw null;
                            }

                            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                            throw null;
                        } catch (IllegalStateException e) {
                            // A start rejected by the player is only passed to this call with its
                            // message, and then the branch breaks out as handled.
                            com.google.android.material.datepicker.f_2.t("Player IllegalStateException  ",
                                    e.getMessage(), "msg");
                        }

                        break;

                    case 4:
                        // Pausing runs only while playing. It removes the queued poll 5 and any
                        // pending progress report 20, so no stale position reaches the listener
                        // after the pause.
                        if (playerController1.isPlaying()) {
                            MediaPlayer pausePlayer = playerController1.mediaPlayer;
                            if (pausePlayer != null) {
                                pausePlayer.pause();
                                playerController1.state = 5;
                                Handler pauseHandler = playerController1.playerHandler;
                                if (pauseHandler != null) {
                                    pauseHandler.removeMessages(5);
                                    playerController1.mainHandler.removeMessages(20);
                                    return true;
                                }

                                Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
                                throw null;
                            }

                            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                            throw null;
                        }

                        // Nothing to pause; the command is still handled.
                        return true;

                    case 5:
                        // Polls only while isPlaying() is true. If the player rejects the read,
                        // error code 1 is sent and the controller is released.
                        if (playerController1.isPlaying()) {
                            try {
                                int currentPosition = playerController1.getCurrentPosition();
                                int duration = playerController1.getDuration();
                                Message progressMessage = new Message();
                                progressMessage.what = 20;
                                progressMessage.arg1 = currentPosition;
                                progressMessage.arg2 = duration;
                                playerController1.mainHandler.sendMessage(progressMessage);
                                return true;
                            } catch (IllegalStateException e8) {
                                Message progressErrorMessage = new Message();
                                progressErrorMessage.what = 18;
                                progressErrorMessage.arg1 = 1;
                                playerController1.mainHandler.sendMessage(progressErrorMessage);
                                playerController1.release();
                            }
                        }

                        return true;

                    case 6:
                        // Command 6 pauses if playing, then resets and releases the player, and
                        // swaps in a fresh one at state 1. A new command 1 is therefore needed
                        // before anything plays again.
                        if (playerController1.isPlaying()) {
                            MediaPlayer stopPlayer = playerController1.mediaPlayer;
                            if (stopPlayer != null) {
                                stopPlayer.pause();
                                playerController1.state = 5;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                throw null;
                            }
                        }

                        try {
                            MediaPlayer resetPlayer = playerController1.mediaPlayer;
                            if (resetPlayer != null) {
                                resetPlayer.reset();
                                resetPlayer.release();
                                // The reset player is released and replaced by a new instance,
                                // which starts with no surface or listeners of its own.
                                playerController1.mediaPlayer = new MediaPlayer();
                                playerController1.state = 1;
                                // Returns false, so the Handler's own handleMessage also sees this
                                // command.
                                return false;
                            }

                            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                            throw null;
                        } catch (IllegalStateException e9) {
                            com.google.android.material.datepicker.f_2.t("Player IllegalStateException  ",
                                    e9.getMessage(), "msg");
                        }

                        return false;

                    case 7:
                        // Seeking needs an active or playing player and a Float fraction in
                        // msg.obj; anything else is ignored. Example: a duration of 60000 and a
                        // fraction of 0.25 give level = 15000.
                        if (playerController1.isPlaybackActive() || playerController1.isPlaying()) {
                            Object seekTarget = msg.obj;
                            if (seekTarget instanceof Float) {
                                level = (float) playerController1.getDuration() * ((Number) seekTarget).floatValue();

                                try {
                                    MediaPlayer seekPlayer;
                                    // From API 26 the position goes through FileMover.seekTo as a
                                    // long. Older releases use MediaPlayer.seekTo(int), and the
                                    // cast drops any fractional part.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        seekPlayer = playerController1.mediaPlayer;
                                        if (seekPlayer != null) {
                                            FileMover.seekTo(seekPlayer, (long) level);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                            throw null;
                                        }
                                    } else {
                                        seekPlayer = playerController1.mediaPlayer;
                                        if (seekPlayer != null) {
                                            seekPlayer.seekTo((int) level);
                                            return false;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                            throw null;
                                        }
                                    }
                                } catch (IllegalStateException e7) {
                                    com.google.android.material.datepicker.f_2.t("Player IllegalStateException  ",
                                            e7.getMessage(), "msg");
                                }

                                return false;
                            }
                        }

                        return false;

                    case 8:
                        try {
                            Object surfaceTarget = msg.obj;
                            // Only a Surface in msg.obj is applied; any other object leaves the
                            // player's output unchanged.
                            if (surfaceTarget instanceof Surface) {
                                MediaPlayer surfacePlayer = playerController1.mediaPlayer;
                                if (surfacePlayer != null) {
                                    surfacePlayer.setSurface((Surface) surfaceTarget);
                                    return false;
                                }

                                Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                throw null;
                            }
                        } catch (IllegalStateException e4) {
                            com.google.android.material.datepicker.f_2.t("Player IllegalStateException  ",
                                    e4.getMessage(), "msg");
                        }

                        return false;

                    case 9:
                        try {
                            // Release pauses first if playing. State 1 means the player was
                            // already reset or released, so it is skipped.
                            if (playerController1.isPlaying()) {
                                MediaPlayer releasePausePlayer = playerController1.mediaPlayer;
                                if (releasePausePlayer == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                    throw null;
                                }

                                releasePausePlayer.pause();
                            }

                            if (playerController1.state == 1) {
                                return false;
                            }

                            MediaPlayer releasePlayer = playerController1.mediaPlayer;
                            if (releasePlayer != null) {
                                // Unlike command 6, the released player stays in the field rather
                                // than being replaced.
                                releasePlayer.release();
                                playerController1.state = 1;
                                return false;
                            }

                            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                            throw null;
                        } catch (IllegalStateException e) {
                            com.google.android.material.datepicker.f_2.t("Player IllegalStateException  ",
                                    e.getMessage(), "msg");
                        }

                        return false;

                    case 16:
                        try {
                            MediaPlayer loopingPlayer = playerController1.mediaPlayer;
                            if (loopingPlayer == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                throw null;
                            }

                            // Command 16 reapplies the controller's current looping flag, so a
                            // change to that flag takes effect without reloading the source.
                            loopingPlayer.setLooping(playerController1.looping);
                        } catch (IllegalStateException e10) {
                            // An IllegalStateException here is caught, and the command returns
                            // false as usual.
                            Intrinsics.checkNotNullParameter("Player IllegalStateException: " + e10 + " ", "msg");
                        }

                        return false;

                    default:
                        return false;
                }

                // Reached through the break paths (no uri, inactive start, or a caught start
                // error), which all count as handled.
                return true;

            default:
                // Any type other than 0 or 1 lands here, with the target treated as the observer.
                DataSourceObserver observer1 = (DataSourceObserver) target;
                // read only so that DataSourceObserver is initialised
                boolean initiallyPaused = DataSourceObserver.selfChange;
                Intrinsics.checkNotNullParameter(observer1, "this$0");
                Intrinsics.checkNotNullParameter(msg, "msg");
                // Only message 134 is forwarded, and only while the static selfChange flag is false.
                // Every message is consumed regardless.
                if (msg.what == 134 && !DataSourceObserver.selfChange) {
                    observer1.contract.onCleared();
                }
                return true;
        }
    }
}

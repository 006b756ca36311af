/*
 * Click handler for two controls of a DetailSelectFragment, chosen by mode. Mode 0 plays or pauses
 * the current page's video and flips the button's selected state. Other modes flip the fragment's
 * volumeOn flag, apply it to the shared player controller and take or release audio focus.
 */
package app.detail;

import android.media.AudioManager;
import android.view.View;

import com.fenvaro.photos.gallery.simple.widget.video.PlayerController;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleClickListener implements View.OnClickListener {

   public final int mode;
   public final DetailSelectFragment owner;


   public ToggleClickListener(DetailSelectFragment owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
    public final void onClick(View view) {
      int mode = this.mode;
      DetailSelectFragment owner = this.owner;

      // Mode 0 toggles playback, any other mode toggles the sound
      switch (mode) {
         case 0:
            int flag = DetailSelectFragment.UNUSED_FLAG;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            DetailItemFragment currentDetailFragment = owner.getCurrentDetailFragment();
            if (currentDetailFragment != null) {
               // The selected state stands for "playing": a selected button pauses, an unselected
               // one resumes, and then the state is flipped. With no current detail page, neither
               // the video nor the button changes.
               boolean selected = view.isSelected();
               if (selected) {
                  currentDetailFragment.pauseVideo();
               } else {
                  currentDetailFragment.resumeVideo();
               }

               view.setSelected(!selected);
            }
            return;
         default:
            flag = DetailSelectFragment.UNUSED_FLAG;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            // Example: volumeOn goes from false to true, the button becomes unselected,
            // setMuted(true) is called, and focus is abandoned below.
            owner.volumeOn = owner.volumeOn ^ true;
            view.setSelected(owner.volumeOn ^ true);
            PlayerController controller = owner.playerController;
            if (controller != null) {
               controller.setMuted(owner.volumeOn);
            }

            // Focus is requested only when volumeOn is now false and isPlaying() is true; every
            // other case abandons it.
            if (!owner.volumeOn) {
               controller = owner.playerController;
               if (controller != null && controller.isPlaying()) {
                  AudioManager audioManager = owner.audioManager;
                  if (audioManager != null) {
                     // The arguments are AudioManager.STREAM_MUSIC (3) and AUDIOFOCUS_GAIN (1),
                     // with no focus-change listener.
                     audioManager.requestAudioFocus(null, 3, 1);
                  }
                  return;
               }
            }

            AudioManager audioManager = owner.audioManager;
            if (audioManager != null) {
               audioManager.abandonAudioFocus(null);
            }
            return;
      }
   }
}

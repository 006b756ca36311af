/*
 * Hosts one detail fragment and decides how the screen closes. onCreate applies the theme chosen
 * by canShowAds. It then builds the fragment from the intent extras, or adopts the one the
 * FragmentManager restored, and records whether state was restored. showDetailFragment puts
 * getDetailFragment() into the container, so it needs onCreate to have run first. Back press first
 * asks for an interstitial ad whose close callback, FinishOnAction, calls finishAfterTransition;
 * the showInterstitial flag survives recreation so onResume can finish instead. Lifecycle steps
 * are broadcast on EventBus.
 */
package app.detail;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ads.InterstitialCallback;
import app.base.PermissionActivity2;
import app.event.KeyFlagEvent;
import app.event.ActivityPauseEvent;
import app.event.ActivityRestartEvent;
import location.GeocoderHelper;
import app.media4.MediaItem;
import adshelper.AdsHelperCompanion;
import ui.CallbackProxyProvider;

import com.fenvaro.photos.gallery.simple.widget.video.PlayerController;
import com.fenvaro.promotion.ads.helper.AdsHelper;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public abstract class DetailActivity extends PermissionActivity2 {
   /**
    * Set in onCreate and read through getDetailFragment.
    */
   public DetailBaseFragment detailFragment;
   /**
    * The "args-from-fragment" intent extra. When it is null, finishAfterTransition reports a
    * cancelled result and skips the shared-element exit.
    */
   public String sourceArgs;
   /**
    * True when onCreate ran with saved state; a restored screen finishes without the exit
    * transition.
    */
   public boolean restored;
   /**
    * True from onSaveInstanceState until the next onResume; onDestroy sends it with the
    * KeyFlagEvent.
    */
   public boolean savingState;
   /**
    * Whether back press showed an interstitial. It is kept across recreation under
    * "key-show-interstitial-ad" so that onResume can finish the screen.
    */
   public boolean showInterstitial;

   public final DetailBaseFragment getDetailFragment() {
      DetailBaseFragment fragment = this.detailFragment;
      if (fragment != null) {
         return fragment;
      } else {
         // Reached when the fragment is read before onCreate has assigned it; this throws an
         // uninitialized-property exception.
         Intrinsics.throwUninitializedPropertyAccessException("mDetailFragment");
         throw null;
      }
   }

   /**
    * Returns isNightMode() of the object obtained for this activity. onCreate passes the value to
    * applyTheme and to applyWindowStyle, and isReady returns it as is.
    */
   public boolean canShowAds() {
      return com.google.android.gms.internal.ads.h_2.h(this).isNightMode();
   }

   /**
    * Called in onCreate before super.onCreate and setContentView, so a subclass can set its theme
    * before any view is inflated.
    */
   public abstract void applyTheme(boolean showAds);

   /**
    * Receives the intent extras, which may be null; onCreate then sets the same extras as the
    * fragment's arguments.
    */
   public abstract DetailBaseFragment createDetailFragment(Bundle extras);

   /**
    * Replaces whatever is in the detail container. commitAllowingStateLoss lets the commit go
    * through even after state was saved, but the change is not kept if the activity is then
    * recreated.
    */
   public final void showDetailFragment() {
      FragmentManager manager = this.getSupportFragmentManager();
      manager.getClass();
      FragmentTransaction transaction = manager.beginTransaction();
      transaction.replace(gallery.ai.photoeditor.R.id.select_detail_container, this.getDetailFragment(), (String)null);
      transaction.commitAllowingStateLoss();
   }

   /**
    * Sets RESULT_OK (-1) with the current item under "key-result-shared" and the source arguments
    * only when both exist; otherwise it sets RESULT_CANCELED (0) with an empty intent. The
    * shared-element exit runs only for a screen opened with source arguments and not restored from
    * saved state. Every other case finishes with no animation.
    */
   @Override
   public final void finishAfterTransition() {
      MediaItem currentItem = this.getDetailFragment().getCurrentItem();
      Intent result = new Intent();
      if (currentItem != null && this.sourceArgs != null) {
         result.putExtra("key-result-shared", currentItem);
         String args = this.sourceArgs;
         if (args != null) {
            result.putExtra("args-from-fragment", args);
         }

         this.setResult(-1, result);
      } else {
         this.setResult(0, result);
      }

      if (this.sourceArgs != null && !this.restored) {
         super.finishAfterTransition();
      } else {
         this.overridePendingTransition(0, 0);
         this.finish();
      }
   }

   public boolean isReady() {
      return this.canShowAds();
   }

   /**
    * Asks for an interstitial with FinishOnAction as callback, which finishes the screen when the
    * ad closes. The default back handling runs only if no ad was shown.
    */
   @Override
   public final void onBackPressed() {
      AdsHelperCompanion adsCompanion = AdsHelper.Companion;
      Application application = this.getApplication();
      Intrinsics.checkNotNullExpressionValue(application, "application");
      boolean shown = AdsHelper.getInstance(application).showInterstitialAd(this, "", true, (InterstitialCallback)(new FinishOnAction(this)));
      this.showInterstitial = shown;
      if (!shown) {
         super.onBackPressed();
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      boolean showAds = this.canShowAds();
      this.applyTheme(showAds);
      super.onCreate(savedInstanceState);
      Context context = this.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
      // Makes the application-wide player controller follow this activity's lifecycle.
      PlayerController controller = PlayerController.getPlayerController(context);
      this.getLifecycle().addObserver(controller);
      this.setContentView(gallery.ai.photoeditor.R.layout.activity_detail);
      Bundle extras = this.getIntent().getExtras();
      if (extras != null) {
         this.sourceArgs = extras.getString("args-from-fragment");
      }

      // extras may be null when the intent has none, and createDetailFragment is called either
      // way.
      DetailBaseFragment fragment = this.createDetailFragment(extras);
      Bundle arguments = this.getIntent().getExtras();
      fragment.setArguments(arguments);
      this.detailFragment = fragment;
      Iterator iterator;
      // After recreation the FragmentManager already holds the restored fragment, so the newly
      // created one is swapped for it. If several DetailBaseFragment instances are present, the
      // last one in the list wins.
      if (savedInstanceState != null) {
         List fragments = (List)this.getSupportFragmentManager().getFragments();
         iterator = fragments.iterator();

         while(iterator.hasNext()) {
            Fragment child = (Fragment)iterator.next();
            if (child instanceof DetailBaseFragment) {
               DetailBaseFragment restoredFragment = (DetailBaseFragment)child;
               Intrinsics.checkNotNullParameter(restoredFragment, "<set-?>");
               this.detailFragment = restoredFragment;
            }
         }
      }

      int mode = GeocoderHelper.mode;
      // A GeocoderHelper.mode of 4 or 5 passes 0 here; any other mode passes Integer.MAX_VALUE.
      CallbackProxyProvider.applyWindowStyle(this, showAds, mode != 5 && mode != 4 ? Integer.MAX_VALUE : 0, false, false, this.barColor, 8);
      boolean wasRestored = false;
      if (savedInstanceState != null) {
         wasRestored = true;
      }

      this.restored = wasRestored;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Posts the source arguments together with whether onSaveInstanceState ran since the last
      // onResume.
      EventBus.getDefault().post(new KeyFlagEvent(this.sourceArgs, this.savingState));
   }

   @Override
   public final void onPause() {
      // Posted before super.onPause(): the pages' own onPause pauses the video, and the event's
      // handlers must still see it playing to resume it after the restart.
      EventBus.getDefault().post(new ActivityPauseEvent());
      super.onPause();
   }

   @Override
   public final void onRestart() {
      super.onRestart();
      // Posted after super.onRestart, so the restart has already been handled when listeners run.
      EventBus.getDefault().post(new ActivityRestartEvent());
   }

   @Override
   public final void onRestoreInstanceState(Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(savedInstanceState, "savedInstanceState");
      super.onRestoreInstanceState(savedInstanceState);
      // Brings back the flag saved in onSaveInstanceState, so that onResume can finish a screen
      // that had shown an interstitial before recreation.
      this.showInterstitial = savedInstanceState.getBoolean("key-show-interstitial-ad");
   }

   @Override
   public final void onResume() {
      super.onResume();
      // The screen is active again, so the saving flag is cleared. Returning here after a
      // back-press interstitial finishes the screen.
      this.savingState = false;
      if (this.showInterstitial) {
         this.finishAfterTransition();
      }

   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      Intrinsics.checkNotNullParameter(outState, "outState");
      super.onSaveInstanceState(outState);
      outState.putBoolean("key-show-interstitial-ad", this.showInterstitial);
      // Set after the state is written; it stays true until the next onResume.
      this.savingState = true;
   }
}

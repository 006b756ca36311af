/*
 * Hosts the gallery home screen. On create it picks a light or dark theme, fills the static
 * PackageUtils state used by the exit and rating dialogs once, and places a HomeFragment in the
 * container. Results and shared-element re-entries from child activities are not handled here;
 * they are posted on the default EventBus. The back key is handled in a fixed order: the fragment
 * back stack, then selection mode on the photos, videos and album pages, then checks that end in
 * finish or in an exit or rating dialog. onDestroy persists counters and resets the statics, and
 * the first window focus starts the ad consent request.
 */
package com.fenvaro.app.gallery.ui.home;

import reflect.AdsRequest;
import kotlin.jvm.internal.Reflection;

import legacy.LegacyAppHook;

import timeout.AdTimeoutListener;

import consent.ConsentRequestParams;

import gifts.AdCompletionListener;
import model.GiftApp;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.activity.DismissCallback;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.google.android.gms.internal.ads.h_2;
import com.google.android.gms.internal.ads.ok;

import org.greenrobot.eventbus.EventBus;

import gallery.ai.photoeditor.R;

import gallery.startup.HomeViewModel;

import app.editor.EditorHost;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import util.EventBusHelper;

import listener.ImageEventListener;

import app.gallery.ui3.ExtrasSupplier;
import app.gallery.ui3.HomeFragment;
import app.child.PhotosFragment;
import app.gallery.ui3.StoreSupplier;
import app.gallery.ui3.VideosFragment;

import app.album2.AlbumListFragment;

import app.settings2.SettingsStore;

import promotion.dialog.ExitDialogFragment;
import promotion.dialog.RateDialogFragment;

import app.base.PermissionActivity2;

import ui.CallbackProxyProvider;

import app.media4.MediaItem;

import app.event.ActivityReenterEvent;
import app.event.HomeActivityResultEvent;

import app.loader2.LoadState;

import app.task.BackgroundTask;

import app.gallery2.AppUtils;

import config.AppConfigProvider;

import gift.PackageUtils;

import network.NetworkUtils;

/**
 * EditorHost is backed by the cached SettingsStore: getLabel reads and showMessage writes its
 * private password value, isReady reports the night-mode flag, and refresh does nothing.
 */
public final class HomeActivity
        extends PermissionActivity2
        implements EditorHost {
    public static final int START_PAGE = 0;

    /**
     * The HomeViewModel is created lazily on first use; following androidx's ViewModelLazy order,
     * StoreSupplier(this, 1) supplies the store, StoreSupplier(this, 0) the factory and
     * ExtrasSupplier the creation extras.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Assigned in onCreate only when there is no saved state; onBackPressed reads its page
     * fragments directly, so it must be set before a back press reaches the home page.
     */
    public HomeFragment homeFragment;

    public HomeActivity() {
        StoreSupplier storeSupplier = new StoreSupplier(this, 0);
        ViewModelLazy viewModel2 = new ViewModelLazy(Reflection.getOrCreateKotlinClass(HomeViewModel.class), new StoreSupplier(this, 1), storeSupplier, new ExtrasSupplier(this, 0));
        this.viewModelLazy = viewModel2;
    }
    @Override
    public String getLabel() {
        return SettingsStore.helper.getCacheInstance(this).getPrivatePassword();
    }

    @Override
    public boolean isReady() {
        return h_2.h(this).isNightMode();
    }
    @Override
    public void refresh() {
    }

    @Override
    public void showMessage(String value) {
        // A null value is ignored, leaving the stored password unchanged.
        if(value != null){
            SettingsStore.helper.getCacheInstance(this).setPrivatePassword(value);
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so only a successful return that carries data is examined.
        if (resultCode == -1 && data != null) {
            // The class loader has to be set before unparcelling, or reading the MediaItem extra
            // may fail to find the class.
            data.setExtrasClassLoader(MediaItem.class.getClassLoader());
            MediaItem sharedMediaItem = data.getParcelableExtra("key-result-shared");
            String from = data.getStringExtra("args-from-fragment");
            if (sharedMediaItem != null) {
                // Subscribers get the shared item and the originating fragment tag, which may be
                // null; nothing is posted when no item came back.
                EventBus.getDefault().post(new ActivityReenterEvent(sharedMediaItem, from));
            }
        }
        super.onActivityReenter(resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass dispatches to fragments first; the event then carries the request code,
        // result code and intent unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        EventBus.getDefault().post(new HomeActivityResultEvent(requestCode, resultCode, data));
    }

    @Override
    public void onBackPressed() {
        // getBackStackEntryCount is never negative, so count ends up equal to entries; any
        // back-stack entry lets the default handling pop it.
        int count = 0;
        int entries = getSupportFragmentManager().getBackStackEntryCount();
        if (entries > 0) {
            count = entries;
        }
        if (count > 0) {
            super.onBackPressed();
        } else {
            HomeFragment homeFragment = this.homeFragment;
            // a page in selection mode consumes the back press
            PhotosFragment photosFragment = homeFragment.photosFragment;
            boolean handled;
            // Pages are checked in the order photos, videos, albums; only the first one found in
            // selection mode leaves it, and the press stops there.
            if (photosFragment.inSelectMode) {
                photosFragment.exitSelectMode();
                handled = true;
            } else {
                VideosFragment videosFragment = homeFragment.videosFragment;
                if (videosFragment.inSelectMode) {
                    videosFragment.exitSelectMode();
                    handled = true;
                } else {
                    AlbumListFragment albumFragment = homeFragment.albumFragment;
                    if (!albumFragment.selectMode) {
                        handled = false;
                    } else {
                        albumFragment.exitSelectMode();
                        handled = true;
                    }
                }
            }
            // With nothing left to cancel, landscape orientation or a missing network connection
            // finishes at once without any dialog.
            if (!handled) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    finish();
                } else if (!NetworkUtils.isConnected(getApplication())) {
                    finish();
                } else if (!isFinishing()) {
                    // Preferences are filled lazily here in case onCreate's initialisation has not
                    // stored them.
                    if (PackageUtils.preferences == null) {
                        PackageUtils.preferences = PreferenceManager.getDefaultSharedPreferences(this);
                    }
                    // Until APP_RATE is true the rating dialog is shown instead of exiting; after
                    // that, an isRated result lets the user out directly.
                    if (PackageUtils.preferences.getBoolean("APP_RATE", false)) {
                        if (PackageUtils.isRated(this)) {
                            finish();
                        } else {
                            Application application = getApplication();
                            ImageEventListener imageEventListener = AdsHelper.Companion;
                            ViewGroup adContainer = AppUtils.getAdsHelper(application).nativeAdLayout;
                            // An ad counts as loaded only when the helper's native ad layout
                            // exists and already holds a child view.
                            boolean isLoadAd = adContainer != null && adContainer.getChildCount() > 0;
                            // With no exit gift apps, the exit dialog needs a loaded ad on an
                            // install that is not ad-free.
                            if (PackageUtils.exitGiftApps == null || PackageUtils.exitGiftApps.isEmpty()) {
                                if (isLoadAd && !PackageUtils.isAdFree(this)) {
                                    new ExitDialogFragment().show(getSupportFragmentManager(), "re.b");
                                } else {
                                    finish();
                                }
                            } else if (!PackageUtils.isInstalled(this, ((GiftApp) PackageUtils.exitGiftApps.get(PackageUtils.exitGiftApps.size() <= PackageUtils.exitGiftIndex ? 0 : PackageUtils.exitGiftIndex)).packageName) || (isLoadAd && !PackageUtils.isAdFree(this))) {
                                // Shown when the gift at exitGiftIndex is not installed, or a
                                // loaded ad may be shown; an index not below the list size falls
                                // back to 0, e.g. index 3 with 3 entries uses entry 0.
                                new ExitDialogFragment().show(getSupportFragmentManager(), "re.b");
                            } else {
                                finish();
                            }
                        }
                    } else {
                        // The tags re.b and re.c identify the exit and rating dialogs in the
                        // fragment manager.
                        new RateDialogFragment().show(getSupportFragmentManager(), "re.c");
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate so the views inflated afterwards pick
        // it up.
        boolean isDark = h_2.h(this).isNightMode();
        setTheme(isDark ? R.style.CGallery_Home_Dark : R.style.CGallery_Home_Light);
        super.onCreate(savedInstanceState);
        // initialized keeps this block to one run until onDestroy clears the flag.
        if (!PackageUtils.initialized) {
            PackageUtils.preferences = PreferenceManager.getDefaultSharedPreferences(this);
            PackageUtils.exitGiftIndex = 0;
            PackageUtils.appOpenTimes = PackageUtils.preferences.getInt("app_open_times", 0);
            // Country and directory setup runs only when isFirstLaunch is true; otherwise only
            // preferences, gift index and open count are loaded.
            if (PackageUtils.isFirstLaunch(this)) {
                // pick the regional variant of the app list
                ArrayList arrayList = new ArrayList(Arrays.asList(getResources().getStringArray(R.array.eu_country)));
                String country = Locale.getDefault().getCountry();
                // target_country entries are matched in lower case and eu_country entries in upper
                // case; a country found only in eu_country gives giftsPath V3/eu/PhotoAppList.xml.
                if (new ArrayList(Arrays.asList(getResources().getStringArray(R.array.target_country))).contains(country.toLowerCase())) {
                    PackageUtils.countryCode = country.toLowerCase();
                } else if (arrayList.contains(country.toUpperCase())) {
                    PackageUtils.countryCode = "eu";
                } else {
                    PackageUtils.countryCode = "";
                }
                // A non-empty code gets a leading slash so it forms a path segment; an empty code
                // leaves the list directly under V3.
                if (!TextUtils.isEmpty(PackageUtils.countryCode)) {
                    PackageUtils.countryCode = "/" + PackageUtils.countryCode;
                    PackageUtils.giftsPath = "V3" + PackageUtils.countryCode + "/PhotoAppList.xml";
                } else {
                    PackageUtils.countryCode = "";
                    PackageUtils.giftsPath = "V3/PhotoAppList.xml";
                }
                // Both directories sit under the app's private files directory and are created
                // when absent.
                PackageUtils.iconCacheDir = getFilesDir() + "/icon/";
                PackageUtils.flashDir = getFilesDir() + "/flashimg/";
                File file = new File(PackageUtils.iconCacheDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File file2 = new File(PackageUtils.flashDir);
                if (!file2.exists()) {
                    file2.mkdirs();
                }
                // onDestroy writes exit_dialog_showed_count and PLAY_ICON_INDEX back, so these
                // values carry across launches.
                PackageUtils.startDialogTimes = PackageUtils.preferences.getInt("start_dialog_times", 0);
                PackageUtils.playIconIndex = PackageUtils.preferences.getInt("PLAY_ICON_INDEX", 0);
                PackageUtils.exitDialogCount = PackageUtils.preferences.getInt("exit_dialog_showed_count", 0);
            }
            PackageUtils.initialized = true;
        }
        // Window styling uses the same dark flag as the theme chosen above.
        CallbackProxyProvider.applyWindowStyle(this, isDark, 0, false, false, 0, 30);
        setContentView(R.layout.activity_home);
        // The orientation lock follows the stored screen-flip setting.
        lockOrientation(SettingsStore.helper.getCacheInstance(this).getScreenFlip());
        // On a fresh start a new HomeFragment replaces the container; commitAllowingStateLoss lets
        // the commit go ahead even after state has been saved.
        if (savedInstanceState == null) {
            this.homeFragment = new HomeFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            HomeFragment homeFragment = this.homeFragment;
            transaction.replace(R.id.container, homeFragment, null);
            transaction.commitAllowingStateLoss();
        } else {
            // After recreation no fragment is added here; instead a j_2 built from this activity
            // is registered with the fragment manager through EventBusHelper.
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            EventBusHelper.register(supportFragmentManager, new androidx.fragment.app.j_2(3, this));
        }
        // One second after creation a DismissCallback for this activity runs on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new DismissCallback(10, this), 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadState loadState;
        // LoadState is a lazily created singleton guarded by LoadState.lock, so the cleanup below
        // always has an instance.
        synchronized (LoadState.lock) {
            if (LoadState.instance == null) {
                LoadState.instance = new LoadState();
            }
            loadState = LoadState.instance;
        }
        ArrayList results = loadState.results;
        // Each pending BackgroundTask runs once; then the live data gets an empty list, through
        // LiveData's main-thread setter, and the pending list is cleared.
        for (BackgroundTask backgroundTask : (ArrayList<BackgroundTask>) results) {
            backgroundTask.execute();
        }
        loadState.liveData.setValue(new ArrayList<>());
        results.clear();
        Application application = getApplication();
        // Counters are saved before the statics are reset: open times and exit dialog count each
        // go up by one, e.g. an appOpenTimes of 4 is stored as 5.
        PackageUtils.resumed = false;
        SharedPreferences preferences = PackageUtils.preferences;
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt("app_open_times", PackageUtils.appOpenTimes + 1);
            edit.putInt("exit_dialog_showed_count", PackageUtils.exitDialogCount + 1);
            edit.putInt("PLAY_ICON_INDEX", PackageUtils.playIconIndex);
            edit.apply();
        }
        // Clearing initialized makes the next onCreate read everything from preferences again; the
        // preferences reference itself is kept.
        PackageUtils.initialized = false;
        PackageUtils.adShown = false;
        PackageUtils.appOpenTimes = 0;
        PackageUtils.cachedAd = null;
        PackageUtils.cachedBanner = null;
        PackageUtils.exitGiftApps = null;
        PackageUtils.cachedGift = null;
        PackageUtils.exitDialogCount = 0;
        ImageEventListener imageEventListener = AdsHelper.Companion;
        // The ads helper for this application is released last.
        AppUtils.getAdsHelper(application).release();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // A new ok object and AdCompletionListener are built on every focus change, even when no
        // load is started.
        ok adLauncher = new ok();

        Application application = getApplication();
        ImageEventListener imageEventListener = AdsHelper.Companion;
        AdsHelper adsHelper = AppUtils.getAdsHelper(application);
        AdCompletionListener adCompletionListener = new AdCompletionListener(this, adLauncher);
        AdsRequest adsRequest = new AdsRequest();
        Application customApplication = adsHelper.application;
        if (customApplication instanceof LegacyAppHook) {
            ((LegacyAppHook) customApplication).getClass();
        }
        // ad loading is started only once per helper
        if (!adsHelper.loadStarted) {
            // The flag is set before the request, so later focus changes go straight to the loaded
            // check below.
            adsHelper.loadStarted = true;
            ConsentRequestParams baseConfig = new ConsentRequestParams();
            // Consent is requested with underAge false, through a new ConsentRequestParams copied
            // from this base.
            baseConfig.underAge = false;
            if (customApplication instanceof AppConfigProvider) {
                AppConfigProvider appConfigProvider = (AppConfigProvider) customApplication;
            }
            ConsentRequestParams adsConfig = new ConsentRequestParams(baseConfig);
            androidx.fragment.app.g_2 adsLoadCallback = new androidx.fragment.app.g_2(adsRequest, adsHelper, this, adCompletionListener);
            AdTimeoutListener adTimeoutListener = new AdTimeoutListener(14, adCompletionListener);
            // The g_2 callback and the AdTimeoutListener both hold the same completion listener.
            adsHelper.consentManager.requestConsent(this, adsConfig, adsLoadCallback, adTimeoutListener);
        }
        // getAndSet(true) lets only the first call that sees a loaded helper preload and fire
        // onComplete; later focus changes find the flag already set.
        if (adsHelper.isLoaded() && !adsHelper.openAdHandled.getAndSet(true)) {
            adsHelper.preload();
            adCompletionListener.onComplete();
        }
    }
}

package gift;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;

import config.AppConfigProvider;
import model.GiftApp;
import model.GiftsLoadListener;
import net.fenvaro.android.xmlparser.activity.ExitRateActivity;
import tasks.GiftsLoadTask;

/**
 * The promotion state of the process (gift lists, their folders and server address, rate and exit
 * counters) and its checks and store actions.
 *
 * Purchases: the app sells nothing here, so every purchase check answers unpaid; only a test's own
 * call to {@link #setPurchased} changes that.
 */
public final class PackageUtils {
    /** The gift server's address (a setting: the system property gift.api.host, else empty: no fetch). */
    public static String apiHost = System.getProperty("gift.api.host", "");
    /** The gift list's path on the gift server. */
    public static String giftsPath = "V3/PhotoAppList.xml";
    /** Folder of cached gift icons (a gift's icon file is this folder plus its package name). */
    public static String iconCacheDir = "";
    /** Folder of gift files (list cache, icons of the exit list). */
    public static String baseUrl = "";
    public static String flashDir = "";
    public static String countryCode = "";
    /** Tag added to store referrers. */
    public static String sourceSuffix = "gallery";

    public static SharedPreferences preferences;
    public static boolean initialized;
    /**
     * The home page's own once-per-process flag (update check and gift list load, HomeFragment);
     * initialized is HomeActivity's promotion setup, which runs first.
     */
    public static boolean homeInitialized;
    public static boolean resumed;
    public static boolean adShown;
    public static int appOpenTimes;
    public static int startDialogTimes;
    public static int playIconIndex;
    public static int exitDialogCount;
    public static Object cachedAd;
    public static Object cachedBanner;
    public static Object cachedGift;

    /** Promoted apps of the rate and exit dialogs. */
    public static ArrayList giftApps;
    /** Promoted apps shown inside the exit dialog's ad area, and which one to show. */
    public static ArrayList exitGiftApps;
    public static int exitGiftIndex;
    /** The last gift list fetched for the gift grid. */
    public static ArrayList cachedGifts;

    private static boolean purchased;
    /** The in-app update check the home screen starts once per process. */
    public static net.fenvaro.android.xmlparser.update.UpdateManager updateManager;
    /** The application, kept by init() for the checks that take no context (getGiftCount()). */
    public static Context appContext;

    private PackageUtils() {
    }

    // ---- purchases (unpaid unless a test says otherwise) ----

    public static void setPurchased(boolean value) {
        purchased = value;
    }

    public static boolean isPurchased() {
        return purchased;
    }

    /** Paid, or ads removed with coins (the coins promotion stores "is_remove_ads"). */
    public static boolean isAdFree(Context context) {
        return purchased || android.preference.PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_remove_ads", false);
    }

    public static boolean isSubscribed(Context context) {
        return purchased;
    }

    /** Ads are off when bought away or when the application turns them off. */
    public static boolean isAdDisabled(Context context) {
        Context app = context.getApplicationContext();
        return isAdFree(context) || (app instanceof AppConfigProvider && !((AppConfigProvider) app).isAdsEnabled());
    }

    /** Paying users see no promotions (no gifts and no ads in the dialogs). */
    public static boolean isPromotionHidden(Context context) {
        return purchased;
    }

    // ---- gifts ----

    public static boolean isGiftHidden() {
        return purchased;
    }

    /** True when there is a gift list to show. */
    public static boolean isGiftAvailable(Context context) {
        return giftApps != null && !giftApps.isEmpty();
    }

    /** The gift icon is blocked while there is nothing to show. */
    public static boolean isGiftBlocked(Context context) {
        return !isGiftAvailable(context);
    }

    /** Sets up the start-up state from the context: preferences and the gift folders. */
    public static void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        if (TextUtils.isEmpty(iconCacheDir)) {
            iconCacheDir = context.getFilesDir() + "/icon/";
        }
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = iconCacheDir;
        }
    }

    /** Fetches the gift list in the background; the listener gets it (or null). Nothing is fetched without a server address. */
    public static void loadGifts(Application application, String dir, GiftsLoadListener listener) {
        init(application);
        if (TextUtils.isEmpty(apiHost)) {
            listener.onGiftsLoaded(null);
            return;
        }
        new GiftsLoadTask(application, dir, listener).execute(apiHost + giftsPath);
    }

    /** Takes a loaded gift list as the dialogs' lists. */
    public static void setGifts(ArrayList gifts) {
        giftApps = gifts;
        exitGiftApps = gifts;
        if (gifts != null && exitGiftIndex >= gifts.size()) {
            exitGiftIndex = 0;
        }
    }

    /** How many listed gifts are neither installed nor opened yet (the badge count). */
    public static int getGiftCount(Context context) {
        if (giftApps == null) {
            return 0;
        }
        init(context);
        int count = 0;
        for (Object item : giftApps) {
            GiftApp gift = (GiftApp) item;
            if (!isInstalled(context, gift.packageName) && !preferences.getBoolean(clickedKey(gift.packageName), false)) {
                count++;
            }
        }
        return count;
    }

    /** The badge count for the home toolbar (the context init() kept). */
    public static int getGiftCount() {
        return appContext == null ? 0 : getGiftCount(appContext);
    }

    /** After a gift list has loaded (home screen): readies the gift folders for the activity. */
    public static void applyGifts(Activity activity) {
        init(activity);
    }

    /** The home toolbar's gift item: opens the gift list. */
    public static void showGift(Activity activity) {
        activity.startActivity(new Intent(activity, ExitRateActivity.class));
    }

    public static String clickedKey(String packageName) {
        return "gift_clicked_" + packageName;
    }

    /** Shows the gift button when there are gifts; a tap opens the gift list. */
    public static void bindGift(Activity activity, View giftView) {
        giftView.setVisibility(isGiftAvailable(activity) && !isGiftHidden() ? View.VISIBLE : View.GONE);
        giftView.setOnClickListener(v -> activity.startActivity(new Intent(activity, ExitRateActivity.class)));
    }

    /** The same for a gift button that is a toolbar menu item's view. */
    public static void bindGift(Activity activity, MenuItem item, View giftView) {
        item.setVisible(isGiftAvailable(activity) && !isGiftHidden());
        bindGift(activity, giftView);
    }

    // The names some pages call the same things by (F: ZalvoLiaFragment, ObveVelFragment,
    // CameraSimpleDetailFragment, SettingsFragment).

    public static void bindGiftSwitchView(Activity activity, View giftView) {
        bindGift(activity, giftView);
    }

    public static void setupGiftMenu(Activity activity, MenuItem item, View giftView) {
        bindGift(activity, item, giftView);
    }

    // The detail screen's names (app.promotion.PromotionUtils): the gift is hidden for paid users.
    public static boolean isGiftHidden(Context context) {
        return isGiftHidden();
    }

    public static void bindToolbarGift(Activity activity, MenuItem item, View giftView) {
        bindGift(activity, item, giftView);
    }

    public static boolean shouldHideGift() {
        return isGiftHidden();
    }

    public static boolean canShowGift(Context context) {
        return isGiftAvailable(context);
    }

    public static boolean isGiftDisabled() {
        return isGiftHidden();
    }

    // The camera simple detail screen's names (app.camera.detail.CameraSimpleDetailFragment).
    public static boolean isGiftEnabled(Context context) {
        return isGiftAvailable(context);
    }

    public static boolean isPremium() {
        return isGiftHidden();
    }

    public static void setupGiftItem(Activity activity, MenuItem item, View giftView) {
        bindGift(activity, item, giftView);
    }

    public static boolean isPro() {
        return isPurchased();
    }

    public static boolean isAdsRemoved(Context context) {
        return isAdFree(context);
    }

    /** The app's own store page, to rate it. */
    public static void rateApp(Activity activity) {
        openMarket(activity, activity.getPackageName());
    }

    // ---- apps and the store ----

    public static boolean isInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getSourceSuffix() {
        return sourceSuffix;
    }

    /** Opens an app's store page; referrer is appended to the page address ("" for none). */
    public static void openStore(Activity activity, String packageName, String referrer) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName + referrer));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app on the device.
        }
    }

    public static void openMarket(Activity activity, String packageName) {
        openStore(activity, packageName, "");
    }

    /** The app's details page in the system settings. */
    public static void showAppPage(Activity activity, String packageName) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + packageName));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Nothing handles it.
        }
    }

    /** Opens an installed app, telling it who sent the user; opens its store page when it is not installed. */
    public static void openApp(Context context, String packageName, String source) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            if (context instanceof Activity) {
                openStore((Activity) context, packageName, "&referrer=utm_source%3D" + source);
            }
            return;
        }
        intent.putExtra("from", source);
        context.startActivity(intent);
    }

    /** Rating inside the app is not available here: opens this app's store page. */
    public static void rateInApp(Activity activity) {
        openMarket(activity, activity.getPackageName());
    }

    /**
     * HomeActivity's back once the rate dialog has been answered (APP_RATE, which HomeActivity
     * checks itself just before): true leaves the app at once, false goes on to the exit dialog.
     * Only paying users skip it, as they see no promotions (the exit dialog shows gift apps and
     * ads, and the rate dialog hides both for them through isPromotionHidden).
     */
    public static boolean isRated(Context context) {
        return isPromotionHidden(context);
    }

    /** True until the app has been opened once (app_open_times is 0). */
    public static boolean isFirstLaunch(Context context) {
        init(context);
        return preferences.getInt("app_open_times", 0) == 0;
    }

    /** The album and cleaner screens' name for bindGift. */
    public static void bindGiftView(Activity activity, View giftView) {
        bindGift(activity, giftView);
    }
}

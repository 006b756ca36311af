package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import app.album4.MediaManager;
import config.FeatureFlags;
import gift.PackageUtils;
import stand.gift.GiftServerStub;
import stand.media.MediaProviderStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in Robolectric, its host, from the manifest's launcher through the
 * manifest's Application, with the media provider stand-in serving the folder given as -Dmedia.dir
 * (an empty temporary folder otherwise), and prints each screen that opens. The host's part only:
 * it taps the buttons named in -Dstart.tap (as a user would, default "Start"; "Back" presses back)
 * and, unless -Dstart.grant=false, has the media permissions granted; positions are named from
 * -Dgeo.places (PlacesGeocoder). As the platform does, the media folder is the external storage
 * root, androidx.startup's InitializationProvider runs before the launcher, each activity that
 * shows gets window focus and a covered one is paused and stopped (destroyed once finished) and
 * restarted when it shows again. The gift server stand-in serves -Dgift.dir (default
 * stubs/stand/gift/server) on loopback, and the gift.api.host setting points at it.
 * Run: mvn -q test -Dtest=AppStart -Dmedia.dir=DIR
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlacesGeocoder.class)
public class AppStart {
    private static final List<String> REQUEST_TAGS = Arrays.asList("Ads", "UserMessagingPlatform");
    private static int logsShown;
    private static final String[] MEDIA_PERMISSIONS = {"android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String dir = System.getProperty("media.dir");
        File root = dir != null ? new File(dir) : Files.createTempDirectory("media").toFile();
        ShadowEnvironment.setExternalStorageDirectory(root.getAbsoluteFile().toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(root.getAbsoluteFile().toPath());
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, root));
        if (!"false".equals(System.getProperty("start.grant"))) shadowOf(app).grantPermissions(MEDIA_PERMISSIONS);
        try (GiftServerStub gifts = GiftServerStub.start(new File(System.getProperty("gift.dir", "stubs/stand/gift/server")))) {
            System.setProperty("gift.api.host", gifts.host());
            PackageUtils.apiHost = gifts.host(); // the setting, should PackageUtils have read it already
            startup(app);
            run(app);
        }
    }

    /** Installs androidx.startup's provider as the platform does and prints what its work stored. */
    private static void startup(Application app) throws InterruptedException {
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        boolean storage = app.checkSelfPermission(MEDIA_PERMISSIONS[0]) == android.content.pm.PackageManager.PERMISSION_GRANTED;
        waitFor(() -> prefs.contains("key-need-clear-glide-cache")
                && (!storage || MediaManager.instance != null && !MediaManager.instance.isDataPending()));
        System.out.println("== startup");
        for (Map.Entry<String, ?> entry : new TreeMap<>(prefs.getAll()).entrySet()) {
            System.out.println("  flag " + entry.getKey() + " = " + entry.getValue());
        }
        System.out.println("  private folder: " + FeatureFlags.privateDir);
        System.out.println("  recycle bin folder: " + FeatureFlags.recycleBinDir);
        System.out.println("  camera folder: " + FeatureFlags.cameraDir);
        System.out.println("  screenshots folder: " + FeatureFlags.screenshotsDir);
        if (MediaManager.instance != null) {
            System.out.println("  scanned: " + MediaManager.instance.repository.imageList.size() + " items");
        }
    }

    private static void run(Application app) throws Exception {
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("start.tap", "Start").split(",")));
        Deque<ActivityController<? extends Activity>> shown = new ArrayDeque<>(); // the task, top first
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 0; screen < 12; screen++) {
            ActivityController<? extends Activity> top = shown.peek();
            if (next != null) { // the new activity shows over the current one, which pauses and stops
                if (top != null) top.windowFocusChanged(false).pause();
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                shown.push(Robolectric.buildActivity(type, next).setup().windowFocusChanged(true));
                if (top != null) leave(shown, top);
            } else if (top != null && top.get().isFinishing()) { // it goes, and the one beneath shows again
                top.windowFocusChanged(false).pause();
                shown.pop();
                if (shown.isEmpty()) { top.stop().destroy(); break; }
                shown.peek().restart().resume().windowFocusChanged(true);
                top.stop().destroy();
            } else {
                break;
            }
            Activity activity = shown.peek().get();
            settle();
            print(activity);
            next = shadowOf(activity).getNextStartedActivity();
            View tap = next == null && !activity.isFinishing() ? find(activity, taps) : null;
            while (tap != null) { // each named button once, in turn, while the screen stays
                taps.remove(((TextView) tap).getText().toString());
                System.out.println("-- tap " + ((TextView) tap).getText());
                if (tap.getParent() == null) { // "Back" (no view of the window): the back key
                    activity.onBackPressed();
                } else {
                    while (!tap.isClickable() && tap.getParent() instanceof View) tap = (View) tap.getParent();
                    tap.performClick();
                }
                settle();
                next = shadowOf(activity).getNextStartedActivity();
                tap = next == null && !activity.isFinishing() ? find(activity, taps) : null;
                if (next == null && tap != null) print(activity);
            }
            if (next == null && !activity.isFinishing()) { // a timed screen goes on by itself
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
                settle();
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null && !activity.isFinishing()) print(activity);
            }
        }
    }

    /** A covered activity stops; a finished one is destroyed and leaves the task. */
    private static void leave(Deque<ActivityController<? extends Activity>> shown, ActivityController<? extends Activity> covered) {
        covered.stop();
        if (covered.get().isFinishing()) {
            covered.destroy();
            shown.remove(covered);
        }
    }

    /** Lets the main looper and the app's background work go on for a while. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        printRequests();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    /** The ad and consent requests that the stand-ins logged since the last call, with their answers. */
    private static void printRequests() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            if (REQUEST_TAGS.contains(logs.get(logsShown).tag)) System.out.println("-- " + logs.get(logsShown).msg);
        }
    }

    /** The named button shown on the activity; else, when "Back" is the next name, a view for it. */
    private static View find(Activity activity, List<String> taps) {
        View found = find(activity.getWindow().getDecorView(), taps);
        if (found == null && !taps.isEmpty() && taps.get(0).equals("Back")) {
            found = new TextView(activity);
            ((TextView) found).setText("Back");
        }
        return found;
    }

    private static View find(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && texts.contains(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), texts);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) printFragments(((FragmentActivity) activity).getSupportFragmentManager(), "  ");
        printViews(activity.getWindow().getDecorView());
        if (PackageUtils.giftApps != null) System.out.println("  gift badge: " + PackageUtils.getGiftCount());
    }

    private static void printFragments(FragmentManager manager, String indent) {
        for (Fragment fragment : manager.getFragments()) {
            if (!fragment.isAdded()) continue;
            System.out.println(indent + "fragment " + fragment.getClass().getName() + (fragment.isVisible() ? "" : " (hidden)"));
            printFragments(fragment.getChildFragmentManager(), indent + "  ");
        }
    }

    private static void printViews(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            System.out.println("  list: " + ((RecyclerView) view).getAdapter().getItemCount() + " items");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printViews(((ViewGroup) view).getChildAt(i));
        }
    }
}

package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stand.media.MediaProviderStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in Robolectric, its host, from the manifest's launcher through the
 * manifest's Application, with the media provider stand-in serving the folder given as -Dmedia.dir
 * (an empty temporary folder otherwise), and prints each screen that opens. The host's part only:
 * it taps the buttons named in -Dstart.tap (as a user would, default "Start") and, unless
 * -Dstart.grant=false, has the media permissions granted; positions are named from -Dgeo.places
 * (PlacesGeocoder). Run: mvn -q test -Dtest=AppStart -Dmedia.dir=DIR
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlacesGeocoder.class)
public class AppStart {
    private static final String[] MEDIA_PERMISSIONS = {"android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String dir = System.getProperty("media.dir");
        File root = dir != null ? new File(dir) : Files.createTempDirectory("media").toFile();
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, root));
        if (!"false".equals(System.getProperty("start.grant"))) shadowOf(app).grantPermissions(MEDIA_PERMISSIONS);
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("start.tap", "Start").split(",")));
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 0; next != null && screen < 8; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            settle();
            print(activity);
            next = shadowOf(activity).getNextStartedActivity();
            View tap = next == null ? find(activity.getWindow().getDecorView(), taps) : null;
            while (tap != null) { // each named button once, in turn, while the screen stays
                taps.remove(((TextView) tap).getText().toString());
                System.out.println("-- tap " + ((TextView) tap).getText());
                while (!tap.isClickable() && tap.getParent() instanceof View) tap = (View) tap.getParent();
                tap.performClick();
                settle();
                next = shadowOf(activity).getNextStartedActivity();
                tap = next == null ? find(activity.getWindow().getDecorView(), taps) : null;
                if (next == null && tap != null) print(activity);
            }
            if (next == null) { // a timed screen goes on by itself
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null) print(activity);
            }
        }
    }

    private static void settle() {
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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

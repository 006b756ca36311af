package app.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.ads.h_2;

import gallery.ai.photoeditor.R;

import net.fenvaro.android.xmlparser.PrivacyActivity;

/**
 * The settings screen: hosts the settings page. Its privacy row opens the privacy policy page.
 */
public class SettingsActivity extends AppCompatActivity {
    /** The privacy policy address the app shows (as the first-run terms do). */
    public static final String PRIVACY_URL = "https://privacy.example/policy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Light or dark as the app's other screens (the stored theme, or the system's night mode).
        setTheme(h_2.h(this).isNightMode() ? R.style.CGallery_Home_Dark : R.style.CGallery_Home_Light);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A fixed id: after a recreate (a theme change) the restored page finds its container again.
        container.setId(R.id.child_fragment_container);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(container.getId(), new Page()).commit();
        }
    }

    /** The settings page of this app. */
    public static class Page extends SettingsFragment {
        @Override
        public void openPrivacyPolicy(Context context) {
            Intent intent = new Intent(context, PrivacyActivity.class);
            intent.putExtra(PrivacyActivity.EXTRA_URL, PRIVACY_URL);
            context.startActivity(intent);
        }
    }
}

package app.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import net.fenvaro.android.xmlparser.PrivacyActivity;

/**
 * The settings screen: hosts the settings page. Its privacy row opens the privacy policy page.
 */
public class SettingsActivity extends AppCompatActivity {
    /** The privacy policy address the app shows (as the first-run terms do). */
    public static final String PRIVACY_URL = "https://privacy.example/policy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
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

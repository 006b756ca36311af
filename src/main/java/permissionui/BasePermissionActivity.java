package permissionui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.fenvaro.app.gallery.ui.home.HomeActivity;

import gallery.ai.photoeditor.R;

import permission.PermissionChecker;
import startup.StartupCallback;
import storage.StorageManager;

/**
 * Permission screen: asks for the media permissions. Once they are granted it opens the home
 * screen (when started by the app, action {@link #ACTION_APP}) or returns RESULT_OK to its caller.
 * After a denial it shows a hint that opens the app's settings page.
 */
public class BasePermissionActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String ACTION_APP = "cgallery.intent.action.APP";
    public static final int REQUEST_MEDIA_PERMISSIONS = 1002;
    public View allowButton;
    public View deniedHint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        allowButton = findViewById(R.id.permission_allow);
        deniedHint = findViewById(R.id.hint_need_more_permission);
        allowButton.setOnClickListener(this);
        deniedHint.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also covers the return from the settings page.
        if (PermissionChecker.hasPermission(this, true)) {
            onPermissionGranted();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.permission_allow) {
            ActivityCompat.requestPermissions(this, PermissionChecker.mediaPermissions(), REQUEST_MEDIA_PERMISSIONS);
        } else if (view.getId() == R.id.hint_need_more_permission) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_MEDIA_PERMISSIONS) {
            return;
        }
        if (PermissionChecker.hasPermission(this, true)) {
            onPermissionGranted();
        } else {
            deniedHint.setVisibility(View.VISIBLE);
        }
    }

    public void onPermissionGranted() {
        if (ACTION_APP.equals(getIntent().getAction())) {
            // The storage set-up that MainActivity runs when the permission was already granted.
            StorageManager.Companion.getInstance().setup(getApplication(), new StartupCallback(this, 0));
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }
}

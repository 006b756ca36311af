package storage;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Screen that asks for access to the device's photos and videos. Its button either asks again or,
 * once the system no longer shows the request, opens this app's settings page (openedSettings);
 * when access is granted the screen closes with RESULT_OK.
 */
public class StorageAccessActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public static final int REQUEST_ACCESS = 1;
    public boolean openedSettings;

    public static String[] accessPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public final boolean hasAccess() {
        for (String permission : accessPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions, or closes at once when they are already held. */
    public final void requestAccess(boolean fromUser) {
        if (hasAccess()) {
            setResult(RESULT_OK);
            finish();
        } else {
            ActivityCompat.requestPermissions(this, accessPermissions(), REQUEST_ACCESS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (openedSettings) {
            openedSettings = false;
            if (hasAccess()) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_ACCESS && hasAccess()) {
            setResult(RESULT_OK);
            finish();
        }
    }
}

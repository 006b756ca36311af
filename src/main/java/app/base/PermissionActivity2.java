package app.base;

import android.content.pm.ActivityInfo;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import permission.PermissionChecker;

/**
 * Base of the gallery's screens: locks the orientation to the screen-flip setting and loads its
 * data once the media permissions are granted.
 */
public class PermissionActivity2 extends AppCompatActivity {
    public static final int REQUEST_MEDIA_PERMISSIONS = 1001;
    /**
     * Colour of the system bars that DetailActivity hands to the bar setup.
     */
    public int barColor;

    /**
     * Screen-flip setting: 0 keeps the screen upright; any other value (2, or -1 unset) follows
     * the system.
     */
    public void lockOrientation(int screenFlip) {
        setRequestedOrientation(screenFlip == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * Loads the data when the media can be read, else asks for the permissions first.
     */
    public void checkMediaPermissions() {
        if (PermissionChecker.hasPermission(this, true)) {
            loadData();
        } else {
            ActivityCompat.requestPermissions(this, PermissionChecker.mediaPermissions(), REQUEST_MEDIA_PERMISSIONS);
        }
    }

    /**
     * Called once the media permissions are granted; screens override it to show their content.
     */
    public void loadData() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_MEDIA_PERMISSIONS) {
            return;
        }
        if (PermissionChecker.hasPermission(this, true)) {
            loadData();
        } else {
            // Without the media there is nothing this screen can show.
            finish();
        }
    }
}

/*
 * After the splash finishes, sends the user to the permission screen when the permission check
 * fails. Otherwise it sets up the shared StorageManager with this activity's startup callback and
 * opens the home screen. In both cases the activity then finishes itself.
 */
package com.fenvaro.app.gallery;

import android.app.Application;
import android.content.Intent;

import startup.StartupCallback;

import com.fenvaro.app.gallery.ui.PermissionActivity;
import com.fenvaro.app.gallery.ui.home.HomeActivity;

import splash.SplashActivity;

import storage.StorageManager;

import permission.PermissionChecker;

public final class MainActivity extends SplashActivity {
    public final StartupCallback startupCallback = new StartupCallback(this, 0);

    @Override
    public void onSplashComplete() {
        if (!PermissionChecker.hasPermission(this, true)) {
            Intent intent = new Intent(MainActivity.this, PermissionActivity.class);
            intent.setAction("cgallery.intent.action.APP");
            startActivity(intent);
            finish();
        } else {
            StorageManager storageManager = StorageManager.Companion.getInstance();
            Application application = getApplication();
            storageManager.setup(application, startupCallback);
            startActivity(new Intent(MainActivity.this, HomeActivity.class));
            finish();
        }
        // Both branches reach this line, so neither screen switch plays a transition animation.
        overridePendingTransition(0, 0);
    }
}

/*
 * Drives the permission screen through ask, deny, the settings hint, ask again and grant,
 * answering each request by calling onRequestPermissionsResult directly, because Robolectric only
 * records requests. It then checks that the grant also creates the private and recycle-bin folders
 * whose paths end up in FeatureFlags static fields.
 */
package com.fenvaro.app.gallery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import com.fenvaro.app.gallery.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

import config.FeatureFlags;

import gallery.ai.photoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Test
    public void askDenyShowsSettingsHintThenGrantOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared so that the final wait only passes on paths set by this test's grant and not on
        // ones an earlier test left behind.
        FeatureFlags.privateDir = null;
        FeatureFlags.recycleBinDir = null;
        // Started with the same action the splash puts on its intent.
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class,
                new Intent(app, PermissionActivity.class).setAction("cgallery.intent.action.APP")).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        View hint = activity.findViewById(R.id.hint_need_more_permission);
        assertFalse(hint.isShown());

        activity.findViewById(R.id.permission_allow).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // The request is also recorded as a started activity; consuming it keeps later checks
        // about what the screen itself starts.
        shadow.getNextStartedActivity(); // the system's permission dialog
        assertTrue(Arrays.asList(request.requestedPermissions).contains("android.permission.READ_MEDIA_IMAGES"));
        assertTrue(Arrays.asList(request.requestedPermissions).contains("android.permission.READ_MEDIA_VIDEO"));

        // The system answers "denied".
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertTrue(hint.isShown());
        // A denial starts nothing and keeps the screen open.
        assertNull(shadow.getNextStartedActivity());
        assertFalse(activity.isFinishing());

        hint.performClick();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The "package:" URI makes the details-settings action open this app's own page.
        assertEquals("package:" + app.getPackageName(), settings.getData().toString());

        // Asked again, the system answers "granted".
        activity.findViewById(R.id.permission_allow).performClick();
        request = shadow.getLastRequestedPermission();
        shadow.getNextStartedActivity();
        // Also granted in the shadow application, so the app's own permission checks agree with
        // the result array below.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A zero-filled array reads as all granted, because PackageManager.PERMISSION_GRANTED is
        // 0.
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        assertEquals(HomeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The grant sets up storage as a start with the permission does: the private and bin folders.
        for (long end = System.currentTimeMillis() + 10_000; FeatureFlags.privateDir == null || FeatureFlags.recycleBinDir == null
                || !new File(FeatureFlags.privateDir).isDirectory() || !new File(FeatureFlags.recycleBinDir).isDirectory(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }
}

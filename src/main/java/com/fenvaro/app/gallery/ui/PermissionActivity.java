/*
 * Declares the gallery's permission screen with all behaviour inherited from
 * BasePermissionActivity.
 */
package com.fenvaro.app.gallery.ui;

import permissionui.BasePermissionActivity;

public final class PermissionActivity extends BasePermissionActivity {
}

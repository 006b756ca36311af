/*
 * Pairs an activity, kept under its AppCompatActivity type, with a cache flag; both are fixed at
 * construction.
 */
package app.wallpaper;

import app.base.PermissionActivity2;

import androidx.appcompat.app.AppCompatActivity;

public final class TaskState {

    public final AppCompatActivity request;
    public final boolean useCache;

    public TaskState(PermissionActivity2 activity, boolean useCache) {
        this.request = activity;
        this.useCache = useCache;
    }
}

package app.wallpaper;

import app.base.PermissionActivity2;

import editor.messages.k_2;

public final class TaskState {

    public final k_2 request;
    public final boolean useCache;

    /**
     * Keeps the activity, typed as k_2, and the cache flag exactly as passed.
     */
    public TaskState(PermissionActivity2 activity, boolean useCache) {
        this.request = activity;
        this.useCache = useCache;
    }
}

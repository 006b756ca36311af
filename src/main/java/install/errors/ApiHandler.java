/*
 * Holds a scheduler, with a shared DEFAULT instance built once when the class loads.
 */
package install.errors;

import android.os.Looper;

import app.gallery2.AppUtils;

import state.EditState;

public final class ApiHandler {
    public static final ApiHandler DEFAULT;
    public final AppUtils scheduler;

    static {
        // Missing parts of the EditState are filled in: a new AppUtils when utils is null and the
        // main looper when looper is null.
        EditState editState = new EditState(22);
        if (((AppUtils) editState.utils) == null) {
            editState.utils = new AppUtils(21);
        }
        if (((Looper) editState.looper) == null) {
            editState.looper = Looper.getMainLooper();
        }
        DEFAULT = new ApiHandler((AppUtils) editState.utils, (Looper) editState.looper);
    }

    public ApiHandler(AppUtils appUtils, Looper looper) {
        this.scheduler = appUtils;
    }
}

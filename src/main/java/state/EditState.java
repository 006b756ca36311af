package state;

import android.graphics.RectF;

/**
 * A small holder the app's build shares between two users; kind picks the role. Kind 17 is the
 * editor's saved geometry: the crop parameters and the crop rect. Kind 22 builds an
 * install.errors.ApiHandler: its scheduler (utils) and looper.
 */
public final class EditState {
    public final int kind;
    public Object cropParams;
    public Object cropRect;
    public Object utils;
    public Object looper;

    public EditState(int kind) {
        this.kind = kind;
        if (kind == 17) {
            cropRect = new RectF();
        }
    }
}

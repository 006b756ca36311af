/*
 * Performs one deferred step when run. WallpaperUtils.setWallpaperAsync builds the kind 0 form and
 * starts it on a new thread, while the kind 1 form forwards its stored view and values to an h50
 * instance.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.h50;

/**
 * Runnable with two behaviours selected by kind.
 *
 * kind == 0 -> sets the wallpaper through a WallpaperManager from a file path or a resource id
 * kind == 1 -> passes a view and the flags to an h50 instance
 */
public final class WallpaperSetter implements Runnable {

    public final int kind;

    // kind == 0 -> WallpaperManager and file path
    // kind == 1 -> h50 and view
    public final Object target;
    public final Object source;

    /**
     * The kind 0 constructor fixes these at false and -1, so that form decodes the file path; the
     * kind 1 form passes both through to h50's call unchanged.
     */
    public final boolean useResourceId;
    public final int resourceId;

    // ctor for kind == 0
    public WallpaperSetter(final WallpaperManager wallpaperManager, final String filePath) {
        this.kind = 0;
        this.target = wallpaperManager;
        this.source = filePath;
        this.useResourceId = false;
        this.resourceId = -1;
    }

    // ctor for kind == 1
    public WallpaperSetter(final h50 adObject, final FrameLayout view, final boolean useResourceId, final int resourceId) {
        this.kind = 1;
        this.target = adObject;
        this.source = view;
        this.useResourceId = useResourceId;
        this.resourceId = resourceId;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                try {
                    if (this.useResourceId) {
                        int resourceId = this.resourceId;
                        // -1 marks no resource, so nothing is set in that case.
                        if (resourceId != -1) {
                            ((WallpaperManager) target).setResource(resourceId);
                        }
                    } else {
                        String filePath = (String) source;

                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        // decodeFile returns null when the file is missing or cannot be decoded,
                        // and that null is passed to setBitmap as is.
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                        final Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

                        ((WallpaperManager) target).setBitmap(bitmap);
                    }
                } catch (final Exception ex) {

                } catch (final OutOfMemoryError outOfMemoryError) {
                    // An OutOfMemoryError from a large decode is caught here too, a collection is
                    // requested, and run returns normally; other exceptions are dropped by the
                    // empty catch above.
                    System.gc();
                }
                return;
            }
            default: {
                final h50 h50Obj = (h50) target;
                final View view = (View) source;
                final boolean useResourceId = this.useResourceId;
                final int resourcePreference = this.resourceId;

                // Argument order matters: view, three values from h50Obj.t, the flag, h50Obj.q(),
                // then the stored int.
                h50Obj.k.d(view,
                        h50Obj.t.h(),
                        h50Obj.t.m(),
                        h50Obj.t.o(),
                        useResourceId,
                        h50Obj.q(),
                        resourcePreference);
                return;
            }
        }
    }
}

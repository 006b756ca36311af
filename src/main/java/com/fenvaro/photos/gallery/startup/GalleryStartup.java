/*
 * Startup initializer with no prerequisite initializers that starts a coroutine in the
 * MediaLoadTask scope running a GlideCacheClearer block, then returns the shared StorageManager
 * instance as the value this initializer produces. The coroutine is launched but not awaited.
 */
package com.fenvaro.photos.gallery.startup;

import android.content.Context;

import app.glide2.GlideCacheClearer;

import callback.DismissCallback;

import androidx.startup.Initializer;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionChecker;

import kotlin.jvm.internal.Intrinsics;

import storage.StorageManager;

import app.common.MediaLoadTask;

public final class GalleryStartup implements Initializer {
    @Override
    public final List dependencies() {
        return new ArrayList<>();
    }

    @Override
    public final Object create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // CoroutineStart.DEFAULT schedules the block at once, so it can still be running after the
        // manager has been returned.
        BuildersKt.launch(new MediaLoadTask(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GlideCacheClearer(context, null));
        StorageManager storageManager = StorageManager.Companion.getInstance();
        // Storage is set up only when the media permission is granted; otherwise the manager is returned
        // unconfigured.
        if (PermissionChecker.hasPermission(context, true)) {
            storageManager.setup(context, new DismissCallback(context, context.getPackageName()));
        }
        return storageManager;
    }
}

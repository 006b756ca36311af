package com.fenvaro.photos.gallery.startup;

import android.content.Context;

import app.glide2.GlideCacheClearer;

import callback.DismissCallback;

import coroutines.CoroutineLauncher;

import java.util.ArrayList;
import java.util.List;

import media.MediaSource;

import kotlin.jvm.internal.Intrinsics;

import startup.StartupTask;

import storage.StorageManager;

import task.MediaLoadTask;

/**
 * Startup task with no prerequisites. It starts media loading and returns the storage manager as
 * its result.
 */
public final class GalleryStartup implements StartupTask {
    @Override
    public final List dependencies() {
        return new ArrayList<>();
    }

    @Override
    public final Object initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        CoroutineLauncher.launch(new MediaLoadTask(), null, new GlideCacheClearer(context, null), 3);
        StorageManager storageManager = StorageManager.Companion.getInstance();
        // Storage is set up only when MediaSource reports ready; otherwise the manager is returned
        // unconfigured.
        if (MediaSource.isReady(context, true)) {
            storageManager.setup(context, new DismissCallback(context, context.getPackageName()));
        }
        return storageManager;
    }
}

package com.fenvaro.simpleeditor;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import java.util.HashMap;

import editor.ProcessingBinder;

import processing.ResultDispatcher;

/**
 * The photo editor's bound local service: it keeps the preview dispatchers of the images being
 * edited (one per image Uri) and the largest working size; final saves run on FinalProcessor's
 * worker thread with this service as their context. The editor binds it and reaches it through
 * ProcessingBinder.
 */
public class ProcessingService extends Service {
    /**
     * Largest side of the working image, set by the editor before a preview is dispatched.
     */
    public int maxSize;
    public final HashMap<Uri, ResultDispatcher> dispatchers = new HashMap<>();

    @Override
    public IBinder onBind(Intent intent) {
        return new ProcessingBinder(this);
    }

    public final synchronized void registerDispatcher(Uri uri, ResultDispatcher dispatcher) {
        this.dispatchers.put(uri, dispatcher);
    }

    /**
     * The preview dispatcher of the image; the first request for an image registers one (its own
     * preview cache, at the current working size).
     */
    public final synchronized ResultDispatcher findDispatcher(Uri uri) {
        ResultDispatcher dispatcher = this.dispatchers.get(uri);
        if (dispatcher == null && uri != null) {
            dispatcher = new ResultDispatcher(this, new imaging.ImageProcessor(), maxSize);
            registerDispatcher(uri, dispatcher);
        }
        return dispatcher;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (this) {
            this.dispatchers.clear();
        }
    }
}

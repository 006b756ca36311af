package com.fenvaro.app.gallery;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.hooks.LifecycleHooks;
import app.loader3.UriLoaderFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.fenvaro.photos.gallery.simple.widget.video.frame.Thumbnail;

/**
 * The app's Glide module: it registers the video frame strip's loader (a Thumbnail model gives
 * the frame's Bitmap through UriLoaderFactory's default kind).
 */
@GlideModule
public final class GlideAppModule extends LifecycleHooks {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.append(Thumbnail.class, Bitmap.class, new UriLoaderFactory(context));
    }
}

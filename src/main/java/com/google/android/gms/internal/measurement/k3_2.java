package com.google.android.gms.internal.measurement;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import model.GiftApp;
import model.IconLoader;

/**
 * App helper that the app's build merged under this name. Kind 11 gives a gift's icon: the cached
 * file (folder + package name) when present, else null while the icon is fetched for the target.
 */
public final class k3_2 {
    public final int kind;

    public k3_2(int kind, int unused) {
        this.kind = kind;
    }

    public Bitmap g(String folder, GiftApp gift, IconLoader.Target target) {
        String path = folder + gift.packageName;
        if (new File(path).exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                return bitmap;
            }
        }
        IconLoader.load(gift.iconUrl, path, target);
        return null;
    }
}

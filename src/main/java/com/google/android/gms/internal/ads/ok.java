package com.google.android.gms.internal.ads;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.option.DigestUpdater;

/**
 * The app's media-store write helpers for scoped storage, plus the default option updater, which
 * adds nothing to a cache key. A media file may only live under a standard folder of the shared
 * storage: DCIM or Pictures for images, also Movies for videos. B is the pass-through transcoder.
 */
public final class ok implements DigestUpdater {
    /** The transcoder that hands a resource on unchanged (source and target types are the same). */
    public static final app.transform.Transformer B = (resource, options) -> resource;

    @Override
    public void updateDigest(byte[] keyBytes, Object value, java.security.MessageDigest messageDigest) {
    }

    /**
     * The media-store relative path ("DCIM/Camera/") of the folder that holds file, with subFolder
     * appended when it is not empty; null when that folder is not one a media file may live in.
     */
    public static String q(File file, String subFolder, boolean isImage) {
        File parent = file.getAbsoluteFile().getParentFile();
        return parent == null ? null : relativePath(parent, subFolder, isImage);
    }

    /**
     * Whether a media file may live in the folder dir (see q).
     */
    public static boolean v(File dir, String subFolder, boolean isImage) {
        return relativePath(dir.getAbsoluteFile(), subFolder, isImage) != null;
    }

    private static String relativePath(File dir, String subFolder, boolean isImage) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String path = dir.getPath();
        if (!path.startsWith(root + File.separator)) {
            return null;
        }
        String relative = path.substring(root.length() + 1);
        int slash = relative.indexOf(File.separatorChar);
        String top = slash < 0 ? relative : relative.substring(0, slash);
        boolean allowed = top.equals(Environment.DIRECTORY_DCIM) || top.equals(Environment.DIRECTORY_PICTURES)
                || (!isImage && top.equals(Environment.DIRECTORY_MOVIES));
        if (!allowed) {
            return null;
        }
        if (subFolder != null && !subFolder.isEmpty()) {
            relative = relative + File.separator + subFolder;
        }
        return relative + File.separator;
    }

    /**
     * Inserts a new image row under relativePath with values and copies the file at sourcePath
     * into it. Returns the new row, or null when nothing was inserted.
     */
    public static Uri s(ContentResolver resolver, String sourcePath, String relativePath, ContentValues values) {
        return insert(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sourcePath, relativePath, values);
    }

    /**
     * The video counterpart of s.
     */
    public static Uri u(ContentResolver resolver, String sourcePath, String relativePath, ContentValues values) {
        return insert(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, sourcePath, relativePath, values);
    }

    private static Uri insert(ContentResolver resolver, Uri collection, String sourcePath, String relativePath, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // The provider assigns the id, the bucket and the file location of the new row.
        row.remove("_id");
        row.remove("bucket_id");
        row.remove("_data");
        row.put("relative_path", relativePath);
        Uri uri = resolver.insert(collection, row);
        if (uri == null) {
            return null;
        }
        InputStream in;
        try {
            in = new FileInputStream(sourcePath);
        } catch (IOException e) {
            resolver.delete(uri, null, null);
            return null;
        }
        if (!w(resolver, uri, in)) {
            resolver.delete(uri, null, null);
            return null;
        }
        return uri;
    }

    /**
     * Writes all of in into the row uri and closes both streams. False when the copy failed.
     */
    public static boolean w(ContentResolver resolver, Uri uri, InputStream in) {
        if (in == null) {
            return false;
        }
        try {
            OutputStream out = resolver.openOutputStream(uri);
            if (out == null) {
                return false;
            }
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}

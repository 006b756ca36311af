/*
 * Video counterpart of the file-path item: it removes its file directly and builds file and
 * FileProvider URIs from filePath, returning null when no path is set.
 */
package app.media4;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;

public final class PlainFileMediaItem extends VideoItem {

    protected PlainFileMediaItem() {
        super(0);
    }

    @Override
    public final boolean delete(@NonNull ContentResolver contentResolver) {
        String filePath = this.filePath;
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                if(!file.delete()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final Uri getUri() {
        String filePath = this.filePath;
        if (filePath != null) {
            return Uri.fromFile(new File(filePath));
        }
        return null;
    }

    @Override
    public final Uri getShareUri(Context context) {
        String filePath = this.filePath;
        if (filePath != null) {
            // The authority is the package name plus ".fileprovider", which must match a declared
            // provider that covers this file.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
        }
        return null;
    }
}

/*
 * An image backed by a plain file path: it deletes the file directly and hands out a file URI, or
 * a FileProvider content URI for sharing.
 */
package app.media4;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;

public final class FileProviderMediaItem extends ImageItem {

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
            File file = new File(filePath);
            // Needs a FileProvider declared under this authority that covers the path;
            // FileProvider.getUriForFile throws IllegalArgumentException otherwise.
            String authority = context.getPackageName() + ".fileprovider";
            return FileProvider.getUriForFile(context, authority, file);
        }
        return null;
    }

    protected FileProviderMediaItem() {
        super(0);
    }
}

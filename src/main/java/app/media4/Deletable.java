/*
 * Lets an item remove itself through a ContentResolver and report success.
 */
package app.media4;

import android.content.ContentResolver;

import androidx.annotation.NonNull;

public interface Deletable {
    /**
     * 删除
     */
    boolean delete(@NonNull ContentResolver contentResolver);
}

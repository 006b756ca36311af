/*
 * Compares two AlbumItem objects by the display name each one resolves through the owner's
 * context, for the name-based modes of MediaListManager.sortMediaList. Kind 0 orders by
 * lowercased, normalized name and any other kind by name length.
 */
package app.gallery;

import java.util.Comparator;
import java.util.Locale;

import app.media4.AlbumItem;
import app.util.TextNormalizer;

import kotlin.comparisons.ComparisonsKt;

public final class MediaSortComparator implements Comparator {
    public final int kind;
    public final MediaListManager owner;

    public MediaSortComparator(MediaListManager mediaListManager, int i) {
        this.kind = i;
        this.owner = mediaListManager;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = this.kind;
        MediaListManager mediaListManager = this.owner;
        switch (i) {
            case 0: {
                // 按转为小写并规范化后的显示名称比较
                String name1 = ((AlbumItem) obj).getDisplayName(mediaListManager.context);
                // Locale.ROOT lowercasing makes the order independent of the device language;
                // TextNormalizer.normalize is then applied to both sides the same way.
                String lower1 = name1 != null ? name1.toLowerCase(Locale.ROOT) : null;
                String normalized1 = TextNormalizer.normalize(lower1);
                String name2 = ((AlbumItem) obj2).getDisplayName(mediaListManager.context);
                String lower2 = name2 != null ? name2.toLowerCase(Locale.ROOT) : null;
                // Kotlin compareValues orders null before any non-null value, so albums without a
                // display name sort first.
                return ComparisonsKt.compareValues(normalized1, TextNormalizer.normalize(lower2));
            }
            default: {
                // 按显示名称长度比较
                String name1 = ((AlbumItem) obj).getDisplayName(mediaListManager.context);
                // Only the character count matters here, so "Abc" and "xyz" compare equal and
                // their relative order follows the sort's stability.
                Integer length1 = name1 != null ? Integer.valueOf(name1.length()) : null;
                String name2 = ((AlbumItem) obj2).getDisplayName(mediaListManager.context);
                Integer length2 = name2 != null ? Integer.valueOf(name2.length()) : null;
                return ComparisonsKt.compareValues(length1, length2);

            }
        }
    }
}

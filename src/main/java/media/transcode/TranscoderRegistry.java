/*
 * Keeps one untyped entries list that its methods read as different element types: TranscodeEntry
 * objects for the two transcoder lookups, TrimPathContent objects for applyTransforms, and media
 * items merged and name-sorted by the two-list constructor. The list must hold the type matching
 * the methods that will be called, or the casts fail. Both lookups are synchronized and first
 * check whether the source class already fits the target before scanning entries in insertion
 * order.
 */
package media.transcode;

import android.graphics.Path;
import android.util.Log;

import com.google.android.gms.internal.ads.ok;

import app.media4.MediaItem;
import app.transform.TranscodeEntry;
import app.transform.Transformer;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

import com.airbnb.lottie.animation.content.TrimPathContent;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.lottie.utils.Utils;

public final class TranscoderRegistry {
    public final ArrayList entries;

    /**
     * Every kind code produces the same empty list.
     */
    public TranscoderRegistry(int i) {
        switch (i) {
            case 1:
                this.entries = new ArrayList();
                return;
            case 2:
                this.entries = new ArrayList();
                return;
            default:
                this.entries = new ArrayList();
                return;
        }
    }

    public void applyTransforms(Path path) {
        ArrayList arrayList = this.entries;
        // Walks the list from last to first, skipping null and hidden entries.
        int size = arrayList.size() - 1;
        while (true) {
            int i = size;
            if (i >= 0) {
                TrimPathContent syncRepository = (TrimPathContent) arrayList.get(i);
                if (syncRepository != null && !syncRepository.isHidden()) {
                    // Start and end are divided by 100 and offset by 360; for example start 25,
                    // end 75 and offset 90 become 0.25, 0.75 and 0.25.
                    Utils.applyTrimPathIfNeeded(path, syncRepository.getStart().getValue() / 100.0f, syncRepository.getEnd().getValue() / 100.0f, syncRepository.getOffset().getValue() / 360.0f);
                }
                size = i - 1;
            } else {
                return;
            }
        }
    }

    public synchronized Transformer getTranscoder(Class cls, Class cls2) {
        if (cls2.isAssignableFrom(cls)) {
            // When the source type already fits the target, no entry is consulted and ok.B is
            // returned.
            return ok.B;
        }
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            TranscodeEntry transcodeEntry = (TranscodeEntry) it.next();
            // The first entry whose fromClass accepts the source and whose toClass fits the target
            // wins, so registration order decides between several matches.
            if (transcodeEntry.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(transcodeEntry.toClass)) {
                return transcodeEntry.transcoder;
            }
        }
        // Unlike getTranscodeClasses, which returns an empty list, a failed lookup here throws.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + cls + " to " + cls2);
    }

    public synchronized ArrayList getTranscodeClasses(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        if (cls2.isAssignableFrom(cls)) {
            // A source that already fits the target yields a list holding only the target class.
            arrayList.add(cls2);
            return arrayList;
        }
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            TranscodeEntry transcodeEntry = (TranscodeEntry) it.next();
            if (transcodeEntry.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(transcodeEntry.toClass)) {
                // Each toClass is added once, in the order of its first match; two entries
                // producing the same class contribute it once.
                if (!arrayList.contains(transcodeEntry.toClass)) {
                    arrayList.add(transcodeEntry.toClass);
                }
            }
        }
        return arrayList;
    }

    public TranscoderRegistry(List list, List list2) {
        Intrinsics.checkNotNullParameter(list, "mMemoryImageCache");
        Intrinsics.checkNotNullParameter(list2, "mMemoryVideoCache");
        // Image entries are copied before video entries, and sorting below then sets the final
        // order.
        this.entries = new ArrayList();
        try {
            this.entries.addAll(list);
            this.entries.addAll(list2);
        } catch (ConcurrentModificationException e) {
            // The failure is logged and not rethrown, so construction still completes.
            Log.e("PastTodayProcessor", "init error: " + e);
        }
        try {
            // Sorts in place with MediaItem.NAME_SORTER; an IllegalArgumentException, which the
            // sort raises when the comparator breaks its contract, is logged and construction
            // still completes.
            kotlin.collections.CollectionsKt.sortWith(this.entries, MediaItem.NAME_SORTER);
        } catch (IllegalArgumentException e2) {
            Log.e("PastTodayProcessor", "init error: " + e2);
        }
    }
}

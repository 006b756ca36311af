package androidx.emoji2.text;

import android.util.SparseArray;

/**
 * Stand-in for emoji2's MetadataRepo.Node (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose emoji-metadata branch nothing in the app calls; this only
 * lets that merged branch compile: a(metadata, start, end) adds the code points of metadata from start to end.
 */
public class x_2 {
    public final SparseArray<x_2> children;
    public q_2 data;

    public x_2(int capacity) {
        children = new SparseArray<>(capacity);
    }

    public void a(q_2 metadata, int start, int end) {
        data = metadata;
    }
}

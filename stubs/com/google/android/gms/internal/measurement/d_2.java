package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the Google Analytics script interpreter's block of statements (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose script-scope branch nothing in the app calls; this only
 * lets that merged branch compile: t() gives the statement indices in order, r(i) the statement.
 */
public class d_2 implements n_2 {
    public final List<n_2> entries = new ArrayList<>();

    public Iterator<Integer> t() {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            indices.add(i);
        }
        return indices.iterator();
    }

    public n_2 r(int index) {
        return entries.get(index);
    }
}

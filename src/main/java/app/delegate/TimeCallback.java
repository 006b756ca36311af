package app.delegate;

import java.util.List;

import app.media4.TimeItem;

/**
 * Opens a memory card of the memories list: its detail, or its expanded view when expand is true.
 */
public interface TimeCallback {
    void openTimeDetail(TimeItem timeItem, List mediaList, String title, String subtitle, boolean expand, int position);
}

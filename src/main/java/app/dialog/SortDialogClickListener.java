/*
 * Handles the two buttons of SortDialog. Action 0 dismisses it; any other action dismisses it and
 * then turns the checked radio buttons into a mode and order. It saves whichever value changed to
 * the shared preferences and, when at least one changed, publishes the dialog's SortManager
 * through AlbumLiveDataHolder.liveData for its observers.
 */
package app.dialog;

import android.content.SharedPreferences;
import android.view.View;

import app.albums2.AlbumLiveDataHolder;
import app.media.sort.SortManager;
import app.settings2.SettingsStore;

public final class SortDialogClickListener implements View.OnClickListener {
    public final int action;
    public final SortDialog dialog;

    public SortDialogClickListener(SortDialog sortDialog, int action) {
        this.action = action;
        this.dialog = sortDialog;
    }

    @Override
    public final void onClick(View view) {
        int newMode;
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                SortDialog sortDialog = this.dialog;
                boolean isChecked = sortDialog.sortModeNameButton.isChecked();
                int oldMode = sortDialog.sortMode;
                // The first checked button wins, in the order name, size, date, length; with none
                // checked the saved mode is kept.
                if (isChecked) {
                    newMode = 1;
                } else if (sortDialog.sortModeSizeButton.isChecked()) {
                    newMode = 2;
                } else if (sortDialog.sortModeDateButton.isChecked()) {
                    newMode = 3;
                } else if (sortDialog.sortModeLengthButton.isChecked()) {
                    newMode = 4;
                } else {
                    newMode = oldMode;
                }
                boolean ascendingChecked = sortDialog.sortOrderAscendingButton.isChecked();
                int oldOrder = sortDialog.sortOrder;
                int newOrder = oldOrder;
                if (ascendingChecked) {
                    newOrder = 1;
                } else if (sortDialog.sortOrderDescendingButton.isChecked()) {
                    newOrder = 2;
                }
                SettingsStore settingsStore = sortDialog.settingsStore;
                SortManager sortManager = sortDialog.sortSettings;
                // Each changed value is written with its own apply(), which updates the in-memory
                // preferences at once and writes to disk in the background. Example: with saved
                // mode 3 and order 2, a user who picks name with descending saves only mode 1, and
                // one update is published.
                boolean changed = false;
                if (oldMode != newMode) {
                    sortManager.albumSortMode = newMode;
                    SharedPreferences.Editor editor = settingsStore.defaultPrefs.edit();
                    editor.putInt("key-album-sort-mode", newMode);
                    editor.apply();
                    changed = true;
                }
                if (oldOrder != newOrder) {
                    sortManager.albumSortOrder = newOrder;
                    SharedPreferences.Editor editor = settingsStore.defaultPrefs.edit();
                    editor.putInt("key-album-sort-order", newOrder);
                    editor.apply();
                    changed = true;
                }
                if (changed) {
                    // onClick runs on the main thread, as LiveData.setValue requires.
                    AlbumLiveDataHolder.liveData.setValue(sortManager);
                    return;
                }
                return;
        }
    }
}

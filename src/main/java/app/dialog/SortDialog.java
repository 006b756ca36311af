/*
 * Builds the album sort dialog. The constructor loads the saved sort mode and order from the
 * shared preferences, mirrors them into a fresh SortManager, inflates a themed layout and checks
 * the matching radio buttons. SortDialogClickListener handles cancel and OK and writes any change
 * back.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;

import app.dialog2.SettingPopup;
import app.media.sort.SortManager;
import app.settings2.SettingsStore;

import com.google.android.gms.internal.ads.h_2;

import gallery.ai.photoeditor.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class SortDialog extends SettingPopup {
    public final RadioButton sortModeDateButton;
    public final RadioButton sortModeLengthButton;
    public final RadioButton sortModeNameButton;
    public final RadioButton sortModeSizeButton;
    /**
     * These defaults match the preference fallbacks (mode 3, order 2) and are overwritten in the
     * constructor.
     */
    public int sortMode = 3;
    public int sortOrder = 2;
    public final RadioButton sortOrderAscendingButton;
    public final RadioButton sortOrderDescendingButton;
    public final SettingsStore settingsStore;
    /**
     * Created in the constructor and owned by this dialog; the OK listener edits it and publishes
     * it when something changed.
     */
    public final SortManager sortSettings;

    public SortDialog(Context context) {
        super(context, 0);
        this.settingsStore = SettingsStore.helper.getCacheInstance(context);
        SharedPreferences prefs = settingsStore.defaultPrefs;
        int savedMode = prefs.getInt("key-album-sort-mode", 3);
        this.sortMode = savedMode;
        int savedOrder = prefs.getInt("key-album-sort-order", 2);
        this.sortOrder = savedOrder;
        SortManager sortManager = new SortManager();
        this.sortSettings = sortManager;
        sortManager.albumSortMode = savedMode;
        sortSettings.albumSortOrder = savedOrder;
        // The layout is inflated with a cloned inflater on a wrapper context, so its views take
        // the dark or light setting style chosen by the night-mode flag.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, h_2.h(context).isNightMode() ? R.style.CGallery_Dialog_Setting_Dark : R.style.CGallery_Dialog_Setting_Light);
        View view = getLayoutInflater().cloneInContext(themedContext).inflate(R.layout.dialog_sort_layout, null);
        View nameView = view.findViewById(R.id.dialog_sort_mode_name);
        this.sortModeNameButton = (RadioButton) nameView;
        View sizeView = view.findViewById(R.id.dialog_sort_mode_size);
        this.sortModeSizeButton = (RadioButton) sizeView;
        View dateView = view.findViewById(R.id.dialog_sort_mode_data);
        this.sortModeDateButton = (RadioButton) dateView;
        View lengthView = view.findViewById(R.id.dialog_sort_mode_length);
        this.sortModeLengthButton = (RadioButton) lengthView;
        View ascendingView = view.findViewById(R.id.dialog_sort_order_ascending);
        this.sortOrderAscendingButton = (RadioButton) ascendingView;
        View descendingView = view.findViewById(R.id.dialog_sort_order_descending);
        this.sortOrderDescendingButton = (RadioButton) descendingView;
        setContentView(view);
        // Action 0 only dismisses the dialog; action 1 also saves the checked choices.
        view.findViewById(R.id.dialog_sort_cancel).setOnClickListener(new SortDialogClickListener(this, 0));
        view.findViewById(R.id.dialog_sort_ok).setOnClickListener(new SortDialogClickListener(this, 1));
        // Mode codes are 1 name, 2 size, 3 date and 4 length; any other saved value leaves every
        // mode button unchecked.
        if (savedMode != 1) {
            if (savedMode != 2) {
                if (savedMode != 3) {
                    if (savedMode == 4) {
                        sortModeLengthButton.setChecked(true);
                    }
                } else {
                    sortModeDateButton.setChecked(true);
                }
            } else {
                sortModeSizeButton.setChecked(true);
            }
        } else {
            sortModeNameButton.setChecked(true);
        }
        // Order codes are 1 ascending and 2 descending; any other value checks neither button.
        if (savedOrder != 1) {
            if (savedOrder == 2) {
                sortOrderDescendingButton.setChecked(true);
                return;
            }
            return;
        }
        sortOrderAscendingButton.setChecked(true);
    }
}

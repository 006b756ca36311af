package app.shared;

/**
 * What a SettingDialog reports a saved choice to. The settings screen (SettingsFragment) is the
 * one implementation, and the dialog casts to it to refresh the row it came from.
 */
public interface SettingListener {
}

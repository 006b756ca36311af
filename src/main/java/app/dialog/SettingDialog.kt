/*
 * Shows a single-choice popup for one of three preferences, selected by settingType: theme, screen
 * orientation or timeline grouping. The init block inflates a themed layout, reads the stored
 * values, relabels the radio buttons for that preference and checks the one matching the stored
 * value. On OK, onClick closes the popup, maps the checked radio back to an integer, stores it and
 * passes it to the listener, which is cast to SettingsFragment. The themeMode, screenFlip and
 * timelineType fields hold the last values read or written, so the orientation and timeline
 * branches can return early when the choice is unchanged.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.edit
import app.albums2.AlbumStateHolder
import app.base.PermissionActivity2
import ui.CallbackProxyProvider
import app.dialog2.SettingPopup
import androidx.appcompat.app.AppCompatDelegate as NightModeDelegate
import app.settings.SettingsFragment
import app.settings2.SettingsStore
import app.shared.SettingListener
import androidx.appcompat.view.ContextThemeWrapper as ThemedContext
import com.google.android.gms.internal.ads.h_2
import gallery.ai.photoeditor.R

class SettingDialog @JvmOverloads constructor(
    private val context: Context,
    private val settingType: Int,
    private val prefsHolder: SettingsStore,
    private val listener: SettingListener,
    private var timelineType: Int = 1
) : View.OnClickListener {

    @JvmField val dialog: SettingPopup

    private lateinit var firstRadio: AppCompatRadioButton
    private lateinit var secondRadio: AppCompatRadioButton
    private lateinit var thirdRadio: AppCompatRadioButton

    /**
     * Per the radio labels, -1 means follow system, 0 means light and 1 means dark.
     */
    private var themeMode: Int = -1
    /**
     * A value of 0 means fixed vertical and 2 means follow system. A value of -1 checks the same
     * radio as 2.
     */
    private var screenFlip: Int = -1

    init {
        // The dialog style follows the isNightMode flag of the object returned by h_2.h, so the
        // popup matches the current mode.
        val isNight = h_2.h(context).isNightMode
        val dialogTheme =
            if (isNight) R.style.CGallery_Dialog_Setting_Dark else R.style.CGallery_Dialog_Setting_Light
        val themedContext = ThemedContext(context, dialogTheme)
        // The inflater is cloned into the themed context so the layout's attributes resolve
        // against the chosen dialog style. The popup itself is built with the plain context.
        val root = LayoutInflater.from(context).cloneInContext(themedContext)
            .inflate(R.layout.dialog_setting_layout, null, false)
        dialog = SettingPopup(context)
        dialog.setCanceledOnTouchOutside(true)

        val sharedPreferences = prefsHolder.defaultPrefs
        themeMode = sharedPreferences.getInt("key_theme", -1)
        screenFlip = prefsHolder.screenFlip
        timelineType = sharedPreferences.getInt("key-time-line-type", timelineType)

        val titleTv = root.findViewById<AppCompatTextView>(R.id.dialog_setting_title)
        firstRadio = root.findViewById(R.id.dialog_setting_radio1)
        secondRadio = root.findViewById(R.id.dialog_setting_radio2)
        thirdRadio = root.findViewById(R.id.dialog_setting_radio3)

        root.findViewById<View>(R.id.dialog_setting_ok).setOnClickListener(this)
        root.findViewById<View>(R.id.dialog_setting_cancel).setOnClickListener(this)

        // A settingType outside the three constants leaves the radios with their layout defaults
        // and checks none of them.
        when (settingType) {
            MANAGER_THEME -> {
                thirdRadio.visibility = View.VISIBLE
                titleTv.setText(R.string.fenvaro_themes)
                firstRadio.setText(R.string.follow_system)
                secondRadio.setText(R.string.rte_swatch_button_white)
                thirdRadio.setText(R.string.rte_swatch_button_black)
                // A stored value outside -1..1 checks no radio. If OK is then pressed with nothing
                // checked, the final else keeps themeMode unchanged.
                when (themeMode) {
                    -1 -> firstRadio.setChecked(true)
                    0 -> secondRadio.setChecked(true)
                    1 -> thirdRadio.setChecked(true)
                }
            }

            MANAGER_SCREEN_FLIP -> {
                thirdRadio.visibility = View.GONE
                titleTv.setText(R.string.cgallery_setting_screen_flip)
                firstRadio.setText(R.string.setting_screen_fixed_vertical)
                secondRadio.setText(R.string.follow_system)
                when (screenFlip) {
                    0 -> firstRadio.setChecked(
                        true
                    )

                    2, -1 -> secondRadio.setChecked(
                        true
                    )
                }
            }

            MANAGER_VIEW_ALBUM_OPTION -> {
                thirdRadio.visibility = View.VISIBLE
                titleTv.setText(R.string.setting_view)
                firstRadio.setText(R.string.setting_view_day)
                secondRadio.setText(R.string.setting_view_month)
                thirdRadio.setText(R.string.setting_view_year)
                // The order is reversed against the labels: 2 is day, 1 is month and 0 is year.
                // For example, a stored 0 checks the third "year" radio.
                when (timelineType) {
                    0 -> thirdRadio.setChecked(true)
                    1 -> secondRadio.setChecked(true)
                    2 -> firstRadio.setChecked(true)
                }
            }
        }
        dialog.setContentView(root)
    }

    /**
     * OK applies the checked choice for the current settingType. Cancel only closes the popup and
     * leaves every field and preference untouched.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.dialog_setting_ok -> {
                // The popup is closed before the value is applied, so it also closes in the
                // branches that later return early.
                if (dialog.isShowing) {
                    dialog.cancel()
                }

                when (settingType) {
                    MANAGER_THEME -> {
                        themeMode =
                            if (this.firstRadio.isChecked) {
                                -1
                            } else if (this.secondRadio.isChecked) {
                                0
                            } else if (this.thirdRadio.isChecked) 1 else themeMode

                        val themeManager = h_2.h(context)
                        val newTheme = themeMode
                        val refContext = themeManager.contextRef?.get() as Context?
                        // Night bits of the current uiMode: 16 = not night, 32 = night
                        val uiNightMode =
                            if (refContext != null) refContext.resources.configuration.uiMode and 0x30 else 0
                        val currentTheme = themeManager.nightMode
                        // This stays true when the mode is unchanged, which rules out the recreate
                        // below.
                        var overrideChanged = true
                        if (currentTheme != newTheme) {
                            // It becomes false when the stored mode contradicts the live
                            // configuration. For example, a current mode of 1 with uiNightMode 16,
                            // switched to -1, gives false, so the activity is recreated if the
                            // fragment's mTheme differs.
                            overrideChanged = !(currentTheme == 1 && uiNightMode == 16) &&
                                    !(currentTheme == 0 && uiNightMode == 32)
                            // These are the AppCompatDelegate constants: -1 follows the system, 1
                            // forces day and 2 forces night.
                            when (newTheme) {
                                -1 -> NightModeDelegate.setDefaultNightMode(-1)
                                0 -> NightModeDelegate.setDefaultNightMode(1)
                                1 -> NightModeDelegate.setDefaultNightMode(2)
                            }
                            themeManager.nightMode = newTheme
                            // The "key_theme" preference is written only when callback is
                            // non-null.
                            themeManager.callback?.let { store ->
                                store.defaultPrefs.edit {
                                    putInt("key_theme", newTheme)
                                }
                            }
                        }

                        //record themeMode
                        (listener as SettingsFragment).apply {
                            updateThemeContent(themeMode)
                            // The fragment's content is refreshed on every OK, but recreate runs
                            // only when the configuration check above came out false.
                            if (!overrideChanged && this.mTheme != themeMode) {
                                this.activity?.recreate()
                            }
                            this.mTheme = themeMode
                            if (this.context != null) {
                                CallbackProxyProvider.getProxy()?.let { callbackProxy ->
                                    // Fails fast when the generated proxy carries no callback
                                    val callback: Any = callbackProxy.cGalleryCallback
                                }
                            }
                        }
                    }

                    MANAGER_SCREEN_FLIP -> {
                        // The third radio is hidden in this mode. If neither visible radio is
                        // checked, the result is -1.
                        val tempIndex = if (firstRadio.isChecked) {
                            0
                        } else if (secondRadio.isChecked) {
                            2
                        } else {
                            -1
                        }
                        if (this.screenFlip == tempIndex) return
                        this.screenFlip = tempIndex
                        // The same value is written under both "key_screen_flip" and
                        // "key-detail-screen-flip".
                        prefsHolder.defaultPrefs.edit {
                            putInt(
                                "key_screen_flip",
                                tempIndex
                            )
                        }

                        prefsHolder.defaultPrefs.edit {
                            putInt("key-detail-screen-flip", tempIndex)
                        }
                        (listener as SettingsFragment).apply {
                            updateScreenFlipContent(tempIndex)
                            val activity = this.activity
                            // Orientation is locked immediately only when the hosting activity is
                            // a PermissionActivity2. Otherwise only the preferences and the
                            // fragment's content change.
                            if (activity is PermissionActivity2) {
                                activity.lockOrientation(tempIndex)
                            }
                        }
                    }

                    MANAGER_VIEW_ALBUM_OPTION -> {
                        // This mirrors the reversed mapping in init: first is 2, second is 1, and
                        // anything else, including nothing checked, is 0.
                        val viewType = if (this.firstRadio.isChecked) {
                            2
                        } else if (this.secondRadio.isChecked) {
                            1
                        } else {
                            0
                        }
                        if (this.timelineType == viewType) return //no change
                        this.timelineType = viewType
                        prefsHolder.defaultPrefs.edit {
                            putInt("key-time-line-type", viewType)
                        }
                        // The value is stored first and then published through
                        // AlbumStateHolder.liveData, so observers get the same value that was
                        // saved.
                        AlbumStateHolder.liveData.value = this.timelineType
                        (listener as SettingsFragment).updateViewContent(this.timelineType)
                    }
                }
            }

            R.id.dialog_setting_cancel -> {
                if (this.dialog.isShowing) {
                    this.dialog.cancel()
                }
            }

            else -> {}
        }
    }

    companion object {
        const val MANAGER_THEME: Int = 0
        const val MANAGER_SCREEN_FLIP: Int = 1
        /**
         * Because this constant is private, outside callers can name only the first two
         * settingType values.
         */
        private const val MANAGER_VIEW_ALBUM_OPTION: Int = 2
    }
}

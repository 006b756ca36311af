package text;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Translations of gift texts: per language, a map from the gift list's own text (title or
 * description) to its translation. GiftsLoadTask fills them from the list's text entries.
 */
public final class GiftTextHelper {
    public static final HashMap<String, HashMap<String, String>> TITLES = new HashMap<>();
    public static final HashMap<String, HashMap<String, String>> DESCRIPTIONS = new HashMap<>();

    private GiftTextHelper() {
    }

    private static HashMap<String, String> forLanguage(HashMap<String, HashMap<String, String>> all, Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        HashMap<String, String> map = locale == null ? null : all.get(locale.getLanguage());
        return map == null ? new HashMap<>() : map;
    }

    public static HashMap<String, String> titleMap(Context context) {
        return forLanguage(TITLES, context);
    }

    public static HashMap<String, String> descriptionMap(Context context) {
        return forLanguage(DESCRIPTIONS, context);
    }

    /** Shows the translation of key, or fallback when there is none. */
    public static void setTitle(TextView view, Map<String, String> translations, String key, String fallback) {
        String text = key == null ? null : translations.get(key);
        view.setText(TextUtils.isEmpty(text) ? fallback : text);
    }

    public static void setDescription(TextView view, Map<String, String> translations, String key, String fallback) {
        String text = key == null ? null : translations.get(key);
        if (TextUtils.isEmpty(text)) {
            text = TextUtils.isEmpty(key) ? fallback : key;
        }
        view.setText(text);
    }
}

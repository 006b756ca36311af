package app.util;

import java.text.Normalizer;

/**
 * Text for comparing names: accents are removed ("é" becomes "e"), so accented names sort next to
 * their plain forms. Null stays null.
 */
public final class TextNormalizer {
    private TextNormalizer() {
    }

    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
    }
}

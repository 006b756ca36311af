package text;

/**
 * Finds the direction of a text: 1 left-to-right, 0 right-to-left, 2 unknown.
 */
public interface MediaSource {
    int getTextDirection(CharSequence charSequence, int length);
}

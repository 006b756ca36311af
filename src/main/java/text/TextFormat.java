package text;

/**
 * Finishes a string under construction: appends two more parts and returns the whole text.
 */
public final class TextFormat {
    private TextFormat() {
    }

    public static String concat(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}

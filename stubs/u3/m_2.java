package u3;

/**
 * Stand-in for an R8-outlined string helper (as the app's build names it): f(sb, a, b) appends a and
 * b to sb and returns the text.
 */
public final class m_2 {
    private m_2() {
    }

    public static String f(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    /** StringBuilder.append(int).append(suffix).toString() (F: SearchResultItem). */
    public static String e(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}

package util;

/** Stand-in for an ads-SDK precondition helper (as the app's build names it). */
public final class ViewModelScopeKt {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}

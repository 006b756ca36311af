package selection;

/** Stand-in for an ads-SDK string resolver (as the app's build names it). */
public interface MediaSelectFragment {
    String resolveString(String str, String str2);
}

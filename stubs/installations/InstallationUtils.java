package installations;

/** Stand-in for Firebase Installations' Utils (as the app's build names it): the token expiry buffer and the clock. */
public class InstallationUtils {
    public static final long TOKEN_EXPIRY_BUFFER_SECS = 3600L;
    public final Object clock = new Object();
}

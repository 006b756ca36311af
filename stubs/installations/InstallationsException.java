package installations;

/** Stand-in for FirebaseInstallationsException (as the app's build names it). */
public class InstallationsException extends Exception {
    public InstallationsException() {
        super("Firebase Installations Service is unavailable. Please try again later.");
    }
}

package installations;

import java.util.ArrayList;
import java.util.List;

import core.CoreApp;
import persistence.PersistedEntry;

/**
 * Stand-in for FirebaseInstallations (as the app's build names it). There is no Firebase server
 * here: registering and fetching a token always fail, and listeners hear of the failure.
 */
public class Installations {
    public static final Object generateLock = new Object();
    public final CoreApp app;
    public final Store store = new Store();
    public final InstallationUtils utils = new InstallationUtils();
    public final List<Exception> failures = new ArrayList<>();
    public PersistedEntry reached;
    public String cachedFid;

    public Installations(CoreApp app) {
        this.app = app;
    }

    public PersistedEntry fetchAuthToken(PersistedEntry entry) throws InstallationsException {
        throw new InstallationsException();
    }

    public PersistedEntry registerWithServer(PersistedEntry entry) throws InstallationsException {
        throw new InstallationsException();
    }

    public void insertOrUpdatePrefs(PersistedEntry entry) {
        store.entry = entry;
    }

    public void updateFidListener(PersistedEntry previous, PersistedEntry updated) {
    }

    public void updateCachedFid(String fid) {
        this.cachedFid = fid;
    }

    public void notifyFailure(Exception cause) {
        failures.add(cause);
    }

    public void notifyStateReached(PersistedEntry entry) {
        this.reached = entry;
    }

    /** The stored entry; a fresh one until something is saved. */
    public static class Store {
        public PersistedEntry entry = new PersistedEntry();

        public PersistedEntry readPersistedEntry() {
            return entry;
        }
    }
}

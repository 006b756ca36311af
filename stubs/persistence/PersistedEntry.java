package persistence;

/** Stand-in for Firebase Installations' stored entry (as the app's build names it). */
public class PersistedEntry {
    public RegistrationStatus status = RegistrationStatus.NOT_GENERATED;
    public String fid;
    public String authToken;
    public long tokenCreationSecs;
    public long expiresInSecs;
}

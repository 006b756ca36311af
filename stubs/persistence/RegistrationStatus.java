package persistence;

/** Stand-in for Firebase Installations' registration states (as the app's build names it). */
public enum RegistrationStatus {
    ATTEMPT_MIGRATION,
    NOT_GENERATED,
    UNREGISTERED,
    REGISTERED,
    REGISTER_ERROR
}

package listener;

/**
 * The type the home screen holds the ads helper's companion as (AdsHelper.Companion); it has no
 * members of its own.
 */
public interface ImageEventListener {
}

package app.ads6;

/** Marker of the ad loaders that the ad slots hold. */
public interface AdLoader {
}

package adcallback;

/** Told when an app-open ad load chain gives up. */
public interface AppOpenCallback extends CardAnimationListener {
}

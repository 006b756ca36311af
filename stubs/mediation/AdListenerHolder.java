package mediation;

/** Stand-in for the Mobile Ads SDK's mediation interstitial listener interface (as the app's build names it). */
public interface AdListenerHolder {
}

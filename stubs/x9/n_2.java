package x9;

/** Stand-in for the Mobile Ads SDK's internal client API (as the app's build names it). */
public final class n_2 {
}

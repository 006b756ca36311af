package x9;

/** Stand-in for the Mobile Ads SDK's internal fallback loader factory, used when building a loader fails. */
public final class p2_2 {
}

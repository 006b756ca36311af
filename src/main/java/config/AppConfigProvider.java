package config;

/**
 * Implemented by the Application when it supplies the ad setup: whether ads may be requested at
 * all and the ad unit id for a placement (source) and ad type code.
 */
public interface AppConfigProvider {
    /** False turns every ad request off. */
    boolean isAvailable();

    /** False hides ads (callers then go on as if no ad loaded). */
    boolean isAdsEnabled();

    /** The ad unit id for a placement and a type code such as 4318 or 7319; empty when there is none. */
    String getAdsKey(int source, int type);
}

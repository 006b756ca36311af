package overlay;

/**
 * Stand-in for the Mobile Ads SDK's "ad click opened another app" callback (as the app's build
 * names it).
 */
public interface MediaSelectFragment {
    void onLaunched();
}

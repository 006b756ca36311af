package overlay;

/**
 * Stand-in for the Mobile Ads SDK's ad-click launch listener (as the app's build names it).
 */
public interface OverlayListener {
    void onResolveResult(int resultCode);

    void onLaunchResult(boolean launched);
}

package overlay;

import android.content.Intent;

/**
 * Stand-in for the Mobile Ads SDK's ad-click launcher parcel (as the app's build names it): what to
 * open for an ad click, either a ready intent or the parts of one.
 */
public class OverlayInfo {
    public boolean inResolver;
    public Intent intent;
    public String url;
    public String mimeType;
    public String packageName;
    public String componentName;
    public String flags;
}

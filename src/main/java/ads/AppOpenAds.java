package ads;

import adslot.AppOpenAdSlot;

/** The app-open slot of the app's ads manager; its loader is ads.AppOpenAdLoader under key 500. */
public final class AppOpenAds extends AppOpenAdSlot {
}

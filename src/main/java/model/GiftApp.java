package model;

/** One promoted app of the gift list: its package, texts and the addresses of its icon and banner. */
public class GiftApp {
    public String packageName;
    public String title;
    public String description;
    public String descriptionFallback;
    public String iconUrl;
    public String bannerUrl;

    public GiftApp() {
    }

    public GiftApp(String packageName, String title, String description, String descriptionFallback, String iconUrl, String bannerUrl) {
        this.packageName = packageName;
        this.title = title;
        this.description = description;
        this.descriptionFallback = descriptionFallback;
        this.iconUrl = iconUrl;
        this.bannerUrl = bannerUrl;
    }
}

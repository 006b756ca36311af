package app.ads.binder;

/** Stand-in for the Mobile Ads SDK's internal ad size parcel of a full-screen format; {@code g()} is the app-open one. */
public final class e3_2 {
    public final String format;

    private e3_2(String format) {
        this.format = format;
    }

    public static e3_2 g() {
        return new e3_2("app_open");
    }
}

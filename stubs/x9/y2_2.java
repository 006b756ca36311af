package x9;

/** Stand-in for the Mobile Ads SDK's internal video options parcel, built from the video options. */
public final class y2_2 {
    public final boolean startMuted;

    public y2_2(u3.l_2 options) {
        this.startMuted = options.a;
    }
}

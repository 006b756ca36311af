package x9;

import app.ads.binder.AdRequestParcel;

/** Stand-in for the Mobile Ads SDK's internal fallback ad loader: it loads nothing and is never loading. */
public final class o2_2 implements IAdLoader {
    public o2_2(p2_2 factory) {
    }

    @Override
    public void q1(AdRequestParcel request, int count) {
    }

    @Override
    public boolean f() {
        return false;
    }
}

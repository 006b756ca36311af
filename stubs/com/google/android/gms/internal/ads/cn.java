package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in for the Mobile Ads SDK's NativeAd implementation (as the app's build names it): the
 * asset getters a() advertiser, b() body, c() call to action, d() headline, e() media content,
 * f() star rating; {@code c} the icon (its {@code b} the drawable) and {@code a} the ad engine
 * ({@code w()} destroys it). The stand-in SDK never loads one.
 */
public class cn extends NativeAd {
    public final Engine a = new Engine();
    public final Icon c;
    private final String headline;
    private final String body;
    private final String callToAction;
    private final String advertiser;
    private final Double starRating;
    private final MediaContent mediaContent;

    public cn(String headline, String body, String callToAction, String advertiser, Double starRating,
              MediaContent mediaContent, Drawable icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.starRating = starRating;
        this.mediaContent = mediaContent;
        this.c = icon == null ? null : new Icon(icon);
    }

    public final String a() {
        return advertiser;
    }

    public final String b() {
        return body;
    }

    public final String c() {
        return callToAction;
    }

    public final String d() {
        return headline;
    }

    public final MediaContent e() {
        return mediaContent;
    }

    public final Double f() {
        return starRating;
    }

    @Override
    public String getHeadline() {
        return d();
    }

    @Override
    public String getBody() {
        return b();
    }

    @Override
    public String getCallToAction() {
        return c();
    }

    @Override
    public String getAdvertiser() {
        return a();
    }

    @Override
    public Double getStarRating() {
        return f();
    }

    @Override
    public MediaContent getMediaContent() {
        return e();
    }

    @Override
    public NativeAd.Image getIcon() {
        return c;
    }

    @Override
    public void destroy() {
        a.destroyed = true;
    }

    public static final class Icon extends NativeAd.Image {
        public final Drawable b;

        Icon(Drawable drawable) {
            this.b = drawable;
        }

        @Override
        public Drawable getDrawable() {
            return b;
        }
    }

    public static final class Engine {
        public boolean destroyed;

        public void w() throws RemoteException {
            destroyed = true;
        }
    }
}

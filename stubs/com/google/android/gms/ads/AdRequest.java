package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's AdRequest. {@code a} is the request data the SDK's
 * internal client reads (the app's code reaches it when it builds a request parcel).
 */
public class AdRequest {
    public final x9.d2_2 a;

    public AdRequest(Builder builder) {
        this.a = new x9.d2_2(builder.data);
    }

    public static class Builder {
        final x9.c2_2 data = new x9.c2_2();

        public Builder addKeyword(String keyword) {
            data.keywords.add(keyword);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

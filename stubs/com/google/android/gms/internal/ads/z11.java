package com.google.android.gms.internal.ads;

/** Stand-in for Tink's proto key serialization (type URL r, value t, prefix type v, id w) (as the app's build names it). Ads are not rebuilt. */
public class z11 extends b21 {
    public String r;
    public Object t;
    public int v;
    public Integer w;
}

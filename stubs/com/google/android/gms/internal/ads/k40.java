package com.google.android.gms.internal.ads;

/** Stand-in for the Tink primitive constructor bundled in the ads SDK (as the app's build names it). Ads are not rebuilt. */
public interface k40 {
    Object i(crypto.CryptoKey key) throws java.security.GeneralSecurityException;
}

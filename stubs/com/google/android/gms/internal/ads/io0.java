package com.google.android.gms.internal.ads;

/** Stand-in for the Tink key parser bundled in the ads SDK (as the app's build names it). Ads are not rebuilt. */
public interface io0 {
    crypto.CryptoKey h(b21 keyData);
}

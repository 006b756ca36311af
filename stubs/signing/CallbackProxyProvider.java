package signing;

import com.google.android.gms.internal.ads.z4_2;

import java.io.IOException;
import java.security.cert.X509Certificate;

/** Stand-in for the ads SDK's APK signature verifier (as the app's build names it). It reads no signature block. */
public final class CallbackProxyProvider {
    public static X509Certificate[][] getSignerCertificates(String apkPath) throws z4_2, IOException {
        throw new z4_2("No APK Signature Scheme v2 signature in " + apkPath);
    }
}

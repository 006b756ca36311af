/*
 * Builds a value for a container on request. With kind 0 it reads one piece of app or device
 * information through the Context that the container supplies, and wraps it with the tag in a
 * LibraryVersion. With any other kind it hands off to a wrapped component's factory inside a named
 * trace section. The source object is cast according to kind, so kind and source type must agree
 * when the factory is constructed.
 */
package app.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;

import androidx.appcompat.widget.y3_2;

import bd.i_2;

import com.google.firebase.FirebaseCommonRegistrar;

public final class ComponentFactory implements ad.e_2 {

    /**
     * Chooses the branch in j: 0 produces a LibraryVersion, and any other value delegates to the
     * wrapped component.
     */
    public final int kind;
    /**
     * Serves as the library name of the produced LibraryVersion, or as the trace section name when
     * delegating.
     */
    public final String tag;
    /**
     * Cast to VersionSource, and then read as i_2, when kind is 0; otherwise cast to ad.b_2.
     */
    public final Object source;

    public ComponentFactory(int kind, Object source, String tag) {
        this.kind = kind;
        this.tag = tag;
        this.source = source;
    }

    @Override
    public final Object j(y3_2 container) {
        String tag = this.tag;
        Object source = this.source;
        switch (this.kind) {
            case 0: {
                VersionSource versionSource = (VersionSource) source;
                Context context = (Context) container.a(Context.class);

                String value;
                // The source's r field selects which value is read; any value other than 3, 4 or 5
                // falls through to the installer lookup.
                switch (((i_2) versionSource).r) {
                    case 3: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                            break;
                        }
                        // With no ApplicationInfo the value is an empty string rather than null,
                        // because LibraryVersion rejects null.
                        value = "";
                        break;
                    }
                    case 4: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // minSdkVersion exists on ApplicationInfo only from API 24, so older
                        // devices yield an empty value.
                        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                            value = String.valueOf(applicationInfo.minSdkVersion);
                            break;
                        }
                        value = "";
                        break;
                    }
                    case 5: {
                        int sdk = Build.VERSION.SDK_INT;
                        // Features are checked in a fixed order and the first match wins, so a
                        // device reporting both television and watch gives tv.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                            break;
                        }
                        // The embedded feature is only checked from API 26.
                        if (sdk >= 26 && context.getPackageManager()
                                .hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                            break;
                        }
                        value = "";
                        break;
                    }
                    default: {
                        String installerPackageName = context.getPackageManager()
                                .getInstallerPackageName(context.getPackageName());
                        // An unknown installer gives an empty value; a known installer name is
                        // passed through FirebaseCommonRegistrar.a first.
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.a(installerPackageName);
                            break;
                        }
                        value = "";
                        break;
                    }
                }

                return new LibraryVersion(tag, value);
            }
            default: {
                ad.b_2 component = (ad.b_2) source;
                try {
                    // The section opened here is closed in finally, so a throwing factory does not
                    // leave it open.
                    Trace.beginSection(tag);
                    return component.f.j(container);
                } finally {
                    Trace.endSection();
                }
            }
        }
    }
}

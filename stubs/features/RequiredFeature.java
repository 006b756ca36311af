package features;

import com.google.android.gms.common.Feature;

/** Play services' Feature under the name the app's build gives it: a named API feature and version. */
public final class RequiredFeature extends Feature {
    public RequiredFeature(String name, long version) {
        super(name, version);
    }
}

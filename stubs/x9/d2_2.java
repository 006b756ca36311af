package x9;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Mobile Ads SDK's internal ad request data, built from a c2_2. */
public final class d2_2 {
    public final List<String> keywords;
    public final List<String> testDeviceIds;

    public d2_2(c2_2 builder) {
        this.keywords = new ArrayList<>(builder.keywords);
        this.testDeviceIds = new ArrayList<>(builder.d);
    }
}

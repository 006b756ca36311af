package x9;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Stand-in for the Mobile Ads SDK's internal ad request data builder: keywords and test device ids ({@code d}). */
public final class c2_2 {
    public final List<String> keywords = new ArrayList<>();
    public final HashSet<String> d = new HashSet<>();
}

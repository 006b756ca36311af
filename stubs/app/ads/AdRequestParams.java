package app.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the data an ads-SDK AdRequest builder collects (as the app's build names it). */
public class AdRequestParams {
    public final List<String> testDeviceIds = new ArrayList<>();
    public final Bundle networkExtras = new Bundle();
}

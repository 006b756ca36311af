package adrequest;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for the ads SDK's per-request data of an AdRequest (as the app's build names it). */
public class AdRequestData {
    public Date date;
    public int code = -1;
    public final Set tags = new HashSet();
    public final Set ids = new HashSet();
    public final Bundle extras = new Bundle();
    public boolean enabled;
    public int level = -1;
    public final List entries = new ArrayList();
    public Bundle content = new Bundle();
    public final List contentList = new ArrayList();
    public int options;
}

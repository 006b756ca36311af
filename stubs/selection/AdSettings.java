package selection;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ads SDK's global request configuration (as the app's build names it). */
public class AdSettings {
    public final List ids = new ArrayList();
    public int level = -1;
    public String label;
    public int setting = -1;
}

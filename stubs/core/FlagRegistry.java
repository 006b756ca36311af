package core;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the measurement SDK's flag list (as the app's build names it); it holds no flags. */
public final class FlagRegistry {
    public static final List FLAGS = new ArrayList();
}

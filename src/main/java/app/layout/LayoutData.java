/*
 * Holds a single public raw-typed HashMap that callers fill and read directly.
 */
package app.layout;

import java.util.HashMap;
import java.util.Map;

/**
 * Named layout entries.
 */
public class LayoutData {
    public final Map entries = new HashMap();
}

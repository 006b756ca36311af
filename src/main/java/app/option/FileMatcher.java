/*
 * Tests whether a model and a file match under the given Options; each implementation defines the
 * rule.
 */
package app.option;

import java.io.File;

public interface FileMatcher {
    boolean matches(Object model, File file, Options options);
}

/*
 * FileMatcher that also reports an integer priority that depends on the given Options.
 */
package app.option;

public interface PrioritizedFileMatcher extends FileMatcher {
    int getPriority(Options options);
}

/*
 * Callback told when a task starts and given its untyped result.
 */
package pipeline;

public interface TaskCallback {
    void onResult(Object value);
    void onStart();
}

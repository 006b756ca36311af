/*
 * Shared state for pipeline jobs: done and running flags, a fixed pipeline reference, and settable
 * progress, request and result hooks.
 */
package pipeline;

import editor.messages.EditorMessageHandler;

public abstract class PipelineTask {
    public boolean done;
    public ProgressListener listener;
    public final DetailPagerCallback pipeline;
    public boolean running = false;
    public EditorMessageHandler request;
    public TaskCallback resultCallback;

    public PipelineTask(DetailPagerCallback pipeline) {
        this.pipeline = pipeline;
    }

}

package pipeline;

/**
 * What a pipeline task is tagged with: its stage (LoadStage).
 */
public interface DetailPagerCallback {
}

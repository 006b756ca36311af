package results;

/**
 * The editor activity as a receiver of processing results (SimpleEditorActivity); the results
 * themselves reach it through its SaveResultHandler callbacks.
 */
public interface ResultListener {
}

package callbacks;

import com.fenvaro.simpleeditor.SimpleEditorActivity;

import editor.SaveResultHandler;

/**
 * The editor activity's result handler as its panels and its save hold it (adjustCallback,
 * filterCallback, brushCallback, saveCallback): a SaveResultHandler bound to the activity.
 */
public class ProcessCallback extends SaveResultHandler {
    public ProcessCallback(SimpleEditorActivity activity) {
        super(activity);
    }
}

package editing;

import com.fenvaro.simpleeditor.SimpleEditorActivity;

/**
 * Made by the editor right after it asks to bind its ProcessingService (the binding itself is
 * SimpleEditorActivity.serviceConnection's work); it holds the activity for the editor's life.
 */
public final class ServiceBinder {
    public final SimpleEditorActivity activity;

    public ServiceBinder(SimpleEditorActivity activity) {
        this.activity = activity;
    }
}

package service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fenvaro.simpleeditor.SimpleEditorActivity;

import editor.ProcessingBinder;

/**
 * Connection to the editor's ProcessingService; kind 1 serves SimpleEditorActivity: once bound,
 * the activity gets the service and starts the preview of its image.
 */
public final class ProcessingConnection implements ServiceConnection {
    public final int kind;
    public final Activity activity;

    public ProcessingConnection(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        SimpleEditorActivity editor = (SimpleEditorActivity) this.activity;
        editor.processingService = ((ProcessingBinder) binder).service;
        editor.startPreviewProcessing();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        SimpleEditorActivity editor = (SimpleEditorActivity) this.activity;
        editor.processingService = null;
    }
}

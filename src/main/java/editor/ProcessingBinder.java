/*
 * Binder that gives bound clients a direct reference to the ProcessingService passed to its
 * constructor.
 */
package editor;

import android.os.Binder;

import com.fenvaro.simpleeditor.ProcessingService;

public final class ProcessingBinder extends Binder {

    public final ProcessingService service;

    public ProcessingBinder(ProcessingService service) {
        this.service = service;
    }
}

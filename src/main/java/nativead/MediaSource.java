package nativead;

import adcallback.NativeLoadCallback;

/** Caller of a scenario native ad load; told when the whole load chain fails. */
public interface MediaSource extends NativeLoadCallback {
}

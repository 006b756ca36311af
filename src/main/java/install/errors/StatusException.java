/*
 * Checked exception that keeps a Status and uses its code and message as the exception message.
 */
package install.errors;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super(describe(status));
        this.status = status;
    }

    private static String describe(Status status) {
        int code = status.getStatusCode();
        String message = status.getStatusMessage();
        // A null status message leaves just the code and separator, for example "8: ".
        return code + ": " + (message == null ? "" : message);
    }
}

/*
 * IOException with the status code added to its message; e.g. message "timeout" with code 404
 * becomes "timeout, status code: 404".
 */
package app.option;

import java.io.IOException;

public final class StatusException extends IOException {
    public StatusException(int statusCode, String message, IOException cause) {
        super(message + ", status code: " + statusCode, cause);
    }
}

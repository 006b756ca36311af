/*
 * Exception for a nonzero install error code, carried in a Status whose message is built from
 * InstallErrorTable.
 */
package install.errors;

import com.google.android.gms.common.api.Status;

import installcodes.InstallErrorTable;

import java.util.HashMap;
import java.util.Locale;

public final class InstallException extends StatusException {
    public InstallException(int errorCode) {
        super(new Status(errorCode, buildMessage(errorCode)));
        // The check runs only after the superclass has been built, so a zero code still formats a
        // message before the exception is thrown.
        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    // Adds the documented name of the code when both tables know it.
    private static String buildMessage(int errorCode) {
        Locale locale = Locale.getDefault();
        HashMap descriptions = InstallErrorTable.descriptions;
        Integer code = errorCode;
        HashMap codeNames;
        String detail;
        if (descriptions.containsKey(code) && (codeNames = InstallErrorTable.codeNames).containsKey(code)) {
            detail = (String) descriptions.get(code)
                    + " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#"
                    + (String) codeNames.get(code) + ")";
        } else {
            detail = "";
        }
        // Example: code -5 with no table entry gives "Install Error(-5): " with an empty detail,
        // and StatusException then reports "-5: Install Error(-5): ".
        return String.format(locale, "Install Error(%d): %s", new Object[]{Integer.valueOf(errorCode), detail});
    }
}

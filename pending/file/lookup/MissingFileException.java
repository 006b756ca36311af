package file.lookup;

import androidx.activity.result.d_2;

import java.util.Arrays;

import text.TextFormat;

public final class MissingFileException extends RuntimeException {
    /**
     * The message names the file, the expected names and the names found. A null array prints as
     * "null".
     */
    public MissingFileException(String fileName, String[] expectedNames, String[] availableNames) {
        super(TextFormat.build(d_2.u("Could not find '", fileName, "'. Looked for: ")
                        .append(Arrays.toString(expectedNames)).append(", but only found: "),
                Arrays.toString(availableNames), "."
        ));
    }
}

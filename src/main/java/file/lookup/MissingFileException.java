/*
 * Unchecked exception whose message names the missing file, lists the names searched for, and
 * lists the names actually found, each array rendered with Arrays.toString.
 */
package file.lookup;

import java.util.Arrays;

public final class MissingFileException extends RuntimeException {
    public MissingFileException(String fileName, String[] expectedNames, String[] availableNames) {
        super(new StringBuilder("Could not find '").append(fileName).append("'. Looked for: ")
                        .append(Arrays.toString(expectedNames)).append(", but only found: ")
                .append(Arrays.toString(availableNames)).append(".").toString());
    }
}

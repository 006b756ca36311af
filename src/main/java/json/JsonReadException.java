package json;

/**
 * Malformed or unreadable JSON.
 */
public class JsonReadException extends Exception {
    public JsonReadException(String message) {
        super(message);
    }
}

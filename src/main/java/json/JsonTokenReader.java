package json;

/**
 * A streaming JSON reader as the animation parser uses it: peek() gives the next token's code
 * (1 begin of array, 7 number).
 */
public interface JsonTokenReader {
    int peek() throws JsonReadException;

    void beginArray() throws JsonReadException;

    void endArray() throws JsonReadException;

    double nextDouble() throws JsonReadException;
}

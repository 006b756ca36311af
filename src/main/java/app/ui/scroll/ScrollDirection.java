/*
 * Four scroll directions, each carrying a one-letter char code.
 */
package app.ui.scroll;

public enum ScrollDirection {
    NONE('N'),
    VERTICAL('V'),
    HORIZONTAL('H'),
    BOTH('B');

    public final char code;

    ScrollDirection(char code) { this.code = code; }
}

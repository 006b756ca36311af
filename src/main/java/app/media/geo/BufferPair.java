/*
 * Gives each subclass two final Registry fields, built with 1 and 2.
 */
package app.media.geo;

import k0.Registry;

public abstract class BufferPair {
    public final Registry bufferOne = new Registry(1);
    public final Registry bufferTwo = new Registry(2);
}

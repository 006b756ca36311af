package app.shared;

import r0.l_2;

/**
 * Adds no members; it only brings l_2 into this package under a new name.
 */
public interface SharedMarker extends l_2 {

}

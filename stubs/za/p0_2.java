package za;

/**
 * Stand-in for a dependency-injection provider of the Application (as the app's build names
 * it). R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public interface p0_2 extends o0_2 {
}

package w3;

/**
 * Stand-in for a pooled Glide object (as the app's build names it). R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public class b_2 {
}

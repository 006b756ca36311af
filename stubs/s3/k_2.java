package s3;

/**
 * Stand-in for Glide's Options (as the app's build names it). R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public final class k_2 {
}

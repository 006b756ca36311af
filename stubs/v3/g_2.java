package v3;

/**
 * Stand-in for Glide's ArrayPool (as the app's build names it): d gets an array of at least size,
 * h puts one back. R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public interface g_2 {
    Object d(int size, Class arrayClass);

    void h(Object array);
}

package ma;

/**
 * Stand-in for the subsampling-scale-image-view library's view as R8 left it (as the app's build
 * names its private state: G). R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public class i_2 {
    public boolean G;
}

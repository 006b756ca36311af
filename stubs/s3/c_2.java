package s3;

import java.io.File;

/**
 * Stand-in for Glide's Encoder (as the app's build names it): writes data to a file. R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public interface c_2 {
    boolean g(Object data, File file, com.bumptech.glide.load.Options options);
}

/*
 * A ThumbnailLoader whose fixed mode picks which fields load fills in.
 */
package app.loader;

public final class LoaderMode extends ThumbnailLoader {
   public final int mode;

   public LoaderMode(int mode) {
      super();
      this.mode = mode;
   }
}

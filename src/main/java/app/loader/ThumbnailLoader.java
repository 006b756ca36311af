/*
 * Fills missing text fields of media items from their dateTaken, using TimeFormatter. The mode
 * comes from the LoaderMode subclass. Modes 0-2 treat the items as ImageItem and modes 3 and up as
 * VideoItem. Modes 0 and 3 fill fileName, 1 and 4 fill folderName and extension, and the rest fill
 * signature. load first waits for another thread to clear ready, then sets it back and resets
 * forceReload when done.
 */
package app.loader;

import java.util.Iterator;
import java.util.List;

import app.format.TimeFormatter;
import app.media4.ImageItem;
import app.media4.MediaBase;
import app.media4.VideoItem;

public abstract class ThumbnailLoader {
   /**
    * When true, each item is refilled even where the field is already set. load clears it at the
    * end, so it covers one call only.
    */
   public boolean forceReload;
   /**
    * Declared volatile so the waiting loop in load sees a clear made by another thread. It starts
    * true, and load sets it back to true when finished.
    */
   public volatile boolean ready = true;

   public final void load(List data) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");

      // Busy-waits until the flag is cleared.
      while(this.ready) {
      }

      Iterator iterator;
      // Only a LoaderMode works here; the cast throws ClassCastException for any other subclass.
      switch(((LoaderMode)this).mode) {
      case 0: {
         iterator = data.iterator();

         while(true) {
            if (!iterator.hasNext()) {
               break;
            }

            // Every element must be an ImageItem here (a VideoItem in modes 3 and up); any other
            // type throws ClassCastException.
            MediaBase item = (ImageItem)iterator.next();
            // A null fileName is always filled. With forceReload false, an item that already has a
            // name keeps it.
            if (item.fileName == null || this.forceReload) {
               item.fileName = TimeFormatter.instance.formatFileName(item.dateTaken);
            }
         }
         break;
      }
      case 1: {
         iterator = data.iterator();

         while(true) {
            if (!iterator.hasNext()) {
               break;
            }

            MediaBase item = (ImageItem)iterator.next();
            if (item.folderName == null || this.forceReload) {
               item.folderName = TimeFormatter.instance.formatFolderName(item.dateTaken);
            }

            if (item.extension == null || this.forceReload) {
               item.extension = TimeFormatter.instance.formatExtension(item.dateTaken);
            }
         }
         break;
      }
      case 2: {
         iterator = data.iterator();

         while(true) {
            if (!iterator.hasNext()) {
               break;
            }

            MediaBase item = (ImageItem)iterator.next();
            if (item.signature == null || this.forceReload) {
               item.signature = TimeFormatter.instance.formatSignature(item.dateTaken);
            }
         }
         break;
      }
      case 3: {
         iterator = data.iterator();

         while(true) {
            if (!iterator.hasNext()) {
               break;
            }

            MediaBase item = (VideoItem)iterator.next();
            if (item.fileName == null || this.forceReload) {
               item.fileName = TimeFormatter.instance.formatFileName(item.dateTaken);
            }
         }
         break;
      }
      case 4: {
         iterator = data.iterator();

         while(true) {
            if (!iterator.hasNext()) {
               break;
            }

            MediaBase item = (VideoItem)iterator.next();
            if (item.folderName == null || this.forceReload) {
               item.folderName = TimeFormatter.instance.formatFolderName(item.dateTaken);
            }

            if (item.extension == null || this.forceReload) {
               item.extension = TimeFormatter.instance.formatExtension(item.dateTaken);
            }
         }
         break;
      }
      default: {
         iterator = data.iterator();

         while(true) {
            if (!iterator.hasNext()) {
               break;
            }

            MediaBase item = (VideoItem)iterator.next();
            if (item.signature == null || this.forceReload) {
               item.signature = TimeFormatter.instance.formatSignature(item.dateTaken);
            }
         }
      }
      }

      // Set back only after every item is processed, so another load call waits until the flag is
      // cleared again.
      this.ready = true;
      this.forceReload = false;
   }
}

package v0;

/**
 * Stand-in for emoji2's flatbuffer MetadataList (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose emoji-metadata branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public class b_2 extends c_2 {
}

package androidx.emoji2.text;

/**
 * Stand-in for emoji2's EmojiMetadata (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose emoji-metadata branch nothing in the app calls; this only
 * lets that merged branch compile: c() is its flatbuffer item, b() its code point count.
 */
public class q_2 {
    public final Object repo;
    public final int index;

    public q_2(Object repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    public v0.c_2 c() {
        return new v0.c_2();
    }

    public int b() {
        return 0;
    }
}

package androidx.appcompat.widget;

/**
 * Stand-in for an appcompat internal callback interface (as the app's build names it). R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public interface f1_2 {
    void f();
}

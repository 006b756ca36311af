package h0;

/**
 * Stand-in for androidx.core's SupportMenuItem (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose action-mode-callback branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public interface b_2 extends androidx.core.internal.view.SupportMenuItem {
}

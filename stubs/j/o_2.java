package j;

/**
 * Stand-in for appcompat's support menu (MenuBuilder) (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose action-mode-callback branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public interface o_2 extends androidx.core.internal.view.SupportMenu {
}

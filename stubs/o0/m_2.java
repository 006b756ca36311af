package o0;

/**
 * Stand-in for an accessibility node provider result (as the app's build names it). R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public class m_2 {
}

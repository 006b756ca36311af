package e;

/**
 * Stand-in for an appcompat action-bar internal (as the app's build names it): s is its container
 * holder. Our appcompat runs its own copy, so nothing in the app uses TranslationAnimatorListener's
 * mode 0; this only lets that merged branch compile.
 */
public class p_2 {
    public Object s;
}

package e;

/**
 * Stand-in for an appcompat action-bar internal (as the app's build names it), on bb.r3_2's body.
 * Our appcompat runs its own copy, so nothing in the app uses TranslationAnimatorListener's mode 0.
 */
public class p_2 extends bb.r3_2 {
}

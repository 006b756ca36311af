package app.state;

/**
 * Immutable holder of one enabled flag, fixed at construction.
 */
public final class ToggleState {
   public final boolean enabled;

   public ToggleState(boolean enabled) {
      this.enabled = enabled;
   }
}

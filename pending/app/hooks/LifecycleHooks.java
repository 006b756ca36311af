package app.hooks;

import app.core.BaseComponent;

/**
 * Both hooks do nothing by default; subclasses override only those they need.
 */
public abstract class LifecycleHooks extends BaseComponent {
   public void onEnter() {
   }

   public void onExit() {
   }
}

/*
 * A Glide module base whose onEnter and onExit hooks do nothing by default.
 */
package app.hooks;

import com.bumptech.glide.module.AppGlideModule;

public abstract class LifecycleHooks extends AppGlideModule {
   public void onEnter() {
   }

   public void onExit() {
   }
}

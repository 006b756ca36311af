package com.fenvaro.app.gallery;

import app.hooks.LifecycleHooks;

/**
 * Adds no members; all behaviour is inherited from LifecycleHooks.
 */
public final class GlideAppModule extends LifecycleHooks {
}

/*
 * get() calls the module's providesApplicationContext on every request and throws
 * NullPointerException if it returns null. create only wraps the module. The static proxy calls
 * the module method directly, without that null check.
 */
package com.ralvevex.app4362.component.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the application Context held by AppModule.
 */
public final class AppModule_ProvidesApplicationContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvidesApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // No caching here; any reuse of one Context comes from the module's returning its single
    // stored Application.
    return Preconditions.checkNotNull(
        module.providesApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new AppModule_ProvidesApplicationContextFactory(module);
  }

  /** Proxies {@link AppModule#providesApplicationContext()}. */
  public static Context proxyProvidesApplicationContext(AppModule instance) {
    return instance.providesApplicationContext();
  }
}

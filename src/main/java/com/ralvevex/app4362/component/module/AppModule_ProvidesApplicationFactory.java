/*
 * Each get() asks the module for the Application again and turns a null result into a
 * NullPointerException carrying the quoted message. The static proxy returns the module's value
 * without that check, and create builds a factory around one module.
 */
package com.ralvevex.app4362.component.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the Application held by AppModule.
 */
public final class AppModule_ProvidesApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_ProvidesApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(
        module.providesApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(AppModule module) {
    return new AppModule_ProvidesApplicationFactory(module);
  }

  /** Proxies {@link AppModule#providesApplication()}. */
  public static Application proxyProvidesApplication(AppModule instance) {
    return instance.providesApplication();
  }
}

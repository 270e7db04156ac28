/*
 * Each get() asks RestModule.provideGson for a Gson and throws NullPointerException if it returns
 * null. The factory keeps nothing between calls. The static proxy forwards to the module directly,
 * with no null check.
 */
package com.ralvevex.app4362.component.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the Gson that RestModule configures.
 */
public final class RestModule_ProvideGsonFactory implements Factory<Gson> {
  private final RestModule module;

  public RestModule_ProvideGsonFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(RestModule module) {
    return new RestModule_ProvideGsonFactory(module);
  }

  /** Proxies {@link RestModule#provideGson()}. */
  public static Gson proxyProvideGson(RestModule instance) {
    return instance.provideGson();
  }
}

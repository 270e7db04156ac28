/*
 * provideOkHttpCache needs the Application, so each get() first resolves it from
 * applicationProvider and then passes it to the module. A null Cache is rejected with
 * NullPointerException. The proxy takes the Application as an argument instead of a provider and
 * skips the null check.
 */
package com.ralvevex.app4362.component.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

/**
 * Dagger factory for the OkHttp disk cache, placed in the Application's cache directory.
 */
public final class RestModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final RestModule module;

  private final Provider<Application> applicationProvider;

  public RestModule_ProvideOkHttpCacheFactory(
      RestModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // The provider is resolved inside get(), not in the constructor, so the Application is fetched
    // only when a Cache is asked for.
    return Preconditions.checkNotNull(
        module.provideOkHttpCache(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(
      RestModule module, Provider<Application> applicationProvider) {
    return new RestModule_ProvideOkHttpCacheFactory(module, applicationProvider);
  }

  /** Proxies {@link RestModule#provideOkHttpCache(Application)}. */
  public static Cache proxyProvideOkHttpCache(RestModule instance, Application application) {
    return instance.provideOkHttpCache(application);
  }
}

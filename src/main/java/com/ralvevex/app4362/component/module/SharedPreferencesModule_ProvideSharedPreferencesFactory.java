/*
 * Every get() takes the Application from applicationProvider and asks SharedPreferencesModule to
 * provide preferences for it, throwing NullPointerException if the module returns null. Nothing is
 * kept between calls. create wraps a module and provider, and the proxy calls the module with an
 * Application passed in directly, without the null check.
 */
package com.ralvevex.app4362.component.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the Application's default SharedPreferences.
 */
public final class SharedPreferencesModule_ProvideSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;

  private final Provider<Application> applicationProvider;

  public SharedPreferencesModule_ProvideSharedPreferencesFactory(
      SharedPreferencesModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Application is resolved on each call, so the preferences come from whatever Application
    // the provider returns at that moment.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      SharedPreferencesModule module, Provider<Application> applicationProvider) {
    return new SharedPreferencesModule_ProvideSharedPreferencesFactory(module, applicationProvider);
  }

  /** Proxies {@link SharedPreferencesModule#provideSharedPreferences(Application)}. */
  public static SharedPreferences proxyProvideSharedPreferences(
      SharedPreferencesModule instance, Application application) {
    return instance.provideSharedPreferences(application);
  }
}

/*
 * Builds an OkHttpClient for the Dagger graph from an AccountManager, an AppIdStorage and a Cache,
 * each taken from its provider and handed to RestModule.provideOkHttpClient. The factory caches
 * nothing, so every get() asks all three providers again and calls the module method again; reuse
 * of one client depends on how the graph wraps this factory.
 */
package com.ralvevex.app4362.component.module;

import com.ralvevex.app4362.AppIdStorage;
import com.ralvevex.app4362.component.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class RestModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RestModule module;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AppIdStorage> appIdStorageProvider;

  private final Provider<Cache> cacheProvider;

  public RestModule_ProvideOkHttpClientFactory(
      RestModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<AppIdStorage> appIdStorageProvider,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.appIdStorageProvider = appIdStorageProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are read in argument order: account manager, then app id storage, then cache.
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(
            accountManagerProvider.get(), appIdStorageProvider.get(), cacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      RestModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<AppIdStorage> appIdStorageProvider,
      Provider<Cache> cacheProvider) {
    return new RestModule_ProvideOkHttpClientFactory(
        module, accountManagerProvider, appIdStorageProvider, cacheProvider);
  }

  /** Proxies {@link RestModule#provideOkHttpClient(AccountManager, AppIdStorage, Cache)}. */
  public static OkHttpClient proxyProvideOkHttpClient(
      RestModule instance,
      AccountManager accountManager,
      AppIdStorage appIdStorage,
      Cache cache) {
    // The caller supplies the dependencies directly, and this path skips the non-null check that
    // get() applies.
    return instance.provideOkHttpClient(accountManager, appIdStorage, cache);
  }
}

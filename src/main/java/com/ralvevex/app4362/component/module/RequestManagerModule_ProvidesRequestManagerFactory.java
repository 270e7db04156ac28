/*
 * Supplies RequestManager for injection. get() resolves the RalveVexApi provider and then the
 * AccountManager provider, passes both to RequestManagerModule.providesRequestManager, and throws
 * NullPointerException on a null result. create() wraps the constructor, and the static proxy
 * calls the module method directly.
 */
package com.ralvevex.app4362.component.module;

import com.ralvevex.app4362.component.AccountManager;
import com.ralvevex.app4362.component.network.RalveVexApi;
import com.ralvevex.app4362.component.network.RequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestManagerModule_ProvidesRequestManagerFactory implements Factory<RequestManager> {
  private final RequestManagerModule module;

  private final Provider<RalveVexApi> ralveVexApiProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public RequestManagerModule_ProvidesRequestManagerFactory(
      RequestManagerModule module,
      Provider<RalveVexApi> ralveVexApiProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.ralveVexApiProvider = ralveVexApiProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public RequestManager get() {
    // The API is resolved before the account manager, in the module method's parameter order. A
    // failure in either provider prevents construction.
    RequestManager provided =
        module.providesRequestManager(ralveVexApiProvider.get(), accountManagerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RequestManager> create(
      RequestManagerModule module,
      Provider<RalveVexApi> ralveVexApiProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new RequestManagerModule_ProvidesRequestManagerFactory(
        module, ralveVexApiProvider, accountManagerProvider);
  }

  /** Proxies {@link RequestManagerModule#providesRequestManager(RalveVexApi, AccountManager)}. */
  public static RequestManager proxyProvidesRequestManager(
      RequestManagerModule instance,
      RalveVexApi ralveVexApi,
      AccountManager accountManager) {
    // Forwards the given values directly. Unlike get(), it returns null unchanged.
    return instance.providesRequestManager(ralveVexApi, accountManager);
  }
}

/*
 * Lets Dagger obtain the RalveVexApi by fetching a Retrofit from its provider and calling
 * ServerApiModule.providesRalveVexApi on each get(). The @Singleton scope on the module method is
 * not applied inside this factory, so single-instance reuse depends on how the graph wraps it.
 */
package com.ralvevex.app4362.component.module;

import com.ralvevex.app4362.component.network.RalveVexApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServerApiModule_ProvidesRalveVexApiFactory
    implements Factory<RalveVexApi> {
  private final ServerApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServerApiModule_ProvidesRalveVexApiFactory(
      ServerApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RalveVexApi get() {
    // A null result from the module triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesRalveVexApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RalveVexApi> create(
      ServerApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ServerApiModule_ProvidesRalveVexApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServerApiModule#providesRalveVexApi(Retrofit)}. */
  public static RalveVexApi proxyProvidesRalveVexApi(
      ServerApiModule instance, Retrofit retrofit) {
    // Direct path that bypasses both the provider and the null check.
    return instance.providesRalveVexApi(retrofit);
  }
}

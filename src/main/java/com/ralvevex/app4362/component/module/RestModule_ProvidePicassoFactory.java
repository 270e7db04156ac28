/*
 * Supplies a Picasso instance to the Dagger graph by reading a Context and an OkHttpClient from
 * their providers and passing them to RestModule.providePicasso. Each get() repeats both reads and
 * the module call, because nothing is cached here.
 */
package com.ralvevex.app4362.component.module;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RestModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final RestModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RestModule_ProvidePicassoFactory(
      RestModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Picasso get() {
    // The Context is fetched before the OkHttpClient. A null Picasso from the module becomes a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providePicasso(contextProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(
      RestModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RestModule_ProvidePicassoFactory(module, contextProvider, okHttpClientProvider);
  }

  /** Proxies {@link RestModule#providePicasso(Context, OkHttpClient)}. */
  public static Picasso proxyProvidePicasso(
      RestModule instance, Context context, OkHttpClient okHttpClient) {
    // Calls the module method directly with arguments from the caller, without the null check that
    // get() performs.
    return instance.providePicasso(context, okHttpClient);
  }
}

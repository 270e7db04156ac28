/*
 * Each get() resolves a Gson and an OkHttpClient from their providers and hands both to
 * RestModule.provideRetrofit, rejecting a null Retrofit with NullPointerException. The factory
 * stores only the module and the two providers. The proxy takes ready Gson and OkHttpClient values
 * and skips the null check.
 */
package com.ralvevex.app4362.component.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger factory for Retrofit, built from the shared Gson and OkHttpClient.
 */
public final class RestModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RestModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RestModule_ProvideRetrofitFactory(
      RestModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the Gson provider is called before the
    // OkHttpClient provider on each request.
    return Preconditions.checkNotNull(
        module.provideRetrofit(gsonProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      RestModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new RestModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider);
  }

  /** Proxies {@link RestModule#provideRetrofit(Gson, OkHttpClient)}. */
  public static Retrofit proxyProvideRetrofit(
      RestModule instance, Gson gson, OkHttpClient okHttpClient) {
    return instance.provideRetrofit(gson, okHttpClient);
  }
}

/*
 * Supplies ImageDownloader for injection by passing a Picasso from its provider to
 * RestModule.provideImageDownloader. get() throws NullPointerException if the module returns null.
 * create() wraps the constructor, and the static proxy calls the module method directly without
 * that check.
 */
package com.ralvevex.app4362.component.module;

import com.ralvevex.app4362.component.network.ImageDownloader;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestModule_ProvideImageDownloaderFactory implements Factory<ImageDownloader> {
  private final RestModule module;

  private final Provider<Picasso> picassoProvider;

  public RestModule_ProvideImageDownloaderFactory(RestModule module, Provider<Picasso> picassoProvider) {
    this.module = module;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public ImageDownloader get() {
    // Picasso is requested on every call, so any reuse of one Picasso instance depends on how its
    // provider is scoped.
    ImageDownloader provided = module.provideImageDownloader(picassoProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ImageDownloader> create(RestModule module, Provider<Picasso> picassoProvider) {
    return new RestModule_ProvideImageDownloaderFactory(module, picassoProvider);
  }

  /** Proxies {@link RestModule#provideImageDownloader(Picasso)}. */
  public static ImageDownloader proxyProvideImageDownloader(RestModule instance, Picasso picasso) {
    return instance.provideImageDownloader(picasso);
  }
}

/*
 * Supplies ProductCartManager for injection through
 * ProductCartManagerModule.provideProductCartManager, which needs no inputs. get() throws
 * NullPointerException if that method returns null.
 */
package com.ralvevex.app4362.component.module;

import com.ralvevex.app4362.model.tool.ProductCartManager;

import dagger.internal.Factory;

public final class ProductCartManagerModule_ProvideProductCartManagerFactory implements Factory<ProductCartManager> {
  private final ProductCartManagerModule module;

  public ProductCartManagerModule_ProvideProductCartManagerFactory(ProductCartManagerModule module) {
    this.module = module;
  }

  @Override
  public ProductCartManager get() {
    ProductCartManager provided = module.provideProductCartManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProductCartManager> create(ProductCartManagerModule module) {
    return new ProductCartManagerModule_ProvideProductCartManagerFactory(module);
  }

  /** Proxies {@link ProductCartManagerModule#provideProductCartManager()}. */
  public static ProductCartManager proxyProvideProductCartManager(ProductCartManagerModule instance) {
    // Direct call to the module method with no null check on the result.
    return instance.provideProductCartManager();
  }
}

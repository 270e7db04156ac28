/*
 * Supplies MyCartManager for injection by calling MyCartManagerModule.provideMyCartManager, which
 * takes no dependencies. get() throws NullPointerException if the module returns null.
 */
package com.ralvevex.app4362.component.module;

import com.ralvevex.app4362.model.tool.MyCartManager;

import dagger.internal.Factory;

public final class MyCartManagerModule_ProvideMyCartManagerFactory implements Factory<MyCartManager> {
  private final MyCartManagerModule module;

  public MyCartManagerModule_ProvideMyCartManagerFactory(MyCartManagerModule module) {
    this.module = module;
  }

  @Override
  public MyCartManager get() {
    MyCartManager provided = module.provideMyCartManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MyCartManager> create(MyCartManagerModule module) {
    return new MyCartManagerModule_ProvideMyCartManagerFactory(module);
  }

  /** Proxies {@link MyCartManagerModule#provideMyCartManager()}. */
  public static MyCartManager proxyProvideMyCartManager(MyCartManagerModule instance) {
    // Calls the module method directly, without the null check in get().
    return instance.provideMyCartManager();
  }
}

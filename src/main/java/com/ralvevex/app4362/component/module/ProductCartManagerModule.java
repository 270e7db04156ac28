/*
 * Binds one ProductCartManager per component, created with its no-argument constructor.
 */
package com.ralvevex.app4362.component.module;

import com.ralvevex.app4362.model.tool.ProductCartManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ProductCartManagerModule {

    @Provides
    @Singleton
    ProductCartManager provideProductCartManager() {
        return new ProductCartManager();
    }
}

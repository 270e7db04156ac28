/*
 * Binds one MyCartManager per component, created with its no-argument constructor.
 */
package com.ralvevex.app4362.component.module;

import com.ralvevex.app4362.model.tool.MyCartManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class MyCartManagerModule {

    @Provides
    @Singleton
    MyCartManager provideMyCartManager() {
        return new MyCartManager();
    }
}

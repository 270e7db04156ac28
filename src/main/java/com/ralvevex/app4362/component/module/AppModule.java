package com.ralvevex.app4362.component.module;

import android.app.Application;
import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * The one module without a default: it hands the running Application to the graph, as itself and
 * as the application Context.
 */
@dagger.Module
public class AppModule {

    private final Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Application providesApplication() {
        return mApplication;
    }

    @Provides
    @Singleton
    Context providesApplicationContext() {
        return mApplication;
    }
}

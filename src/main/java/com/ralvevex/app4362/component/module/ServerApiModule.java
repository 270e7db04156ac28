/*
 * Provides one Retrofit-built implementation of the RalveVexApi interface per component, using
 * whatever Retrofit instance the graph supplies.
 */
package com.ralvevex.app4362.component.module;

import com.ralvevex.app4362.component.network.RalveVexApi;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@dagger.Module
public class ServerApiModule {

    @Provides
    @Singleton
    RalveVexApi providesRalveVexApi(Retrofit retrofit) {
        return retrofit.create(RalveVexApi.class);
    }
}

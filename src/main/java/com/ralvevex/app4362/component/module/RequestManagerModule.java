/*
 * Binds one RequestManager per component, built from the RalveVexApi and the AccountManager passed
 * in.
 */
package com.ralvevex.app4362.component.module;

import com.ralvevex.app4362.component.AccountManager;
import com.ralvevex.app4362.component.network.RalveVexApi;
import com.ralvevex.app4362.component.network.RequestManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class RequestManagerModule {

    @Provides
    @Singleton
    RequestManager providesRequestManager(RalveVexApi ralveVexApi, AccountManager accountManager) {
        return new RequestManager(ralveVexApi, accountManager);
    }
}

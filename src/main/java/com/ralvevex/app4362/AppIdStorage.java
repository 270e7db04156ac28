package com.ralvevex.app4362;

/**
 * Keeps the id of the app this client shows. The Geek Store may switch it to another app; removing
 * that choice brings back the app's own id.
 */
public interface AppIdStorage {

    void storeGeekStoreAppId(int appId);

    void removeGeekStoreAppId();

    int appId();
}

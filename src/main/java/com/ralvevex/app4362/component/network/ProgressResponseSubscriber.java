/*
 * Extends ResponseSubscriber with an integer progress callback that subclasses must implement.
 */
package com.ralvevex.app4362.component.network;

public abstract class ProgressResponseSubscriber<T> extends ResponseSubscriber<T> {

    public abstract void onProgress(int progress);

}

/*
 * Holds the Rx subscriptions and Closeable resources a presenter opens. onDestroy releases both,
 * closing the resources first and then unsubscribing.
 */
package com.ralvevex.app4362.base.fragment;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter {

    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private List<Closeable> mClosableList = new ArrayList<>();

    protected void addSubscription(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    protected void addCloseable(Closeable closeable) {
        mClosableList.add(closeable);
    }

    public void onDestroy() {
        closeAllRepositories();
        // Once a CompositeSubscription is unsubscribed, any subscription added to it later is
        // unsubscribed at once.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    private void closeAllRepositories() {
        try {
            // If one close throws IOException, the loop stops there. The remaining items are left
            // open and the list is not cleared.
            for (Closeable repository : mClosableList) {
                repository.close();
            }
            mClosableList.clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

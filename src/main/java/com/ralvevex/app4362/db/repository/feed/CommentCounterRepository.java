/*
 * Stores and reads comment counter records in Realm, passing the Realm objects through without
 * conversion. The constructor opens the default Realm and keeps it for the life of the instance,
 * so add, remove and first only work until close is called.
 */
package com.ralvevex.app4362.db.repository.feed;

import com.ralvevex.app4362.db.RealmUtils;
import com.ralvevex.app4362.db.model.feed.RCommentCounterModel;
import com.ralvevex.app4362.db.repository.Repository;

import io.realm.Realm;

import java.io.IOException;

public class CommentCounterRepository extends Repository<RCommentCounterModel> {

    private final Realm mRealm;

    public CommentCounterRepository() {
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void add(RCommentCounterModel model) {
        RealmUtils.add(mRealm, model);
    }

    @Override
    public void remove(RCommentCounterModel model) {
        RealmUtils.remove(mRealm, model);
    }

    @Override
    public RCommentCounterModel first() {
        // Realm's findFirst returns null when no counter is stored.
        return mRealm.where(RCommentCounterModel.class).findFirst();
    }

    @Override
    public void close() throws IOException {
        mRealm.close();
    }
}

/*
 * Converts FeedModel values into RFeedModel Realm records on add and back into FeedModel on first,
 * with an RFeedModel instance acting as the converter. The default Realm is opened per instance
 * and stays open until close.
 */
package com.ralvevex.app4362.db.repository.feed;

import com.ralvevex.app4362.db.RealmUtils;
import com.ralvevex.app4362.db.model.feed.RFeedModel;
import com.ralvevex.app4362.db.repository.Repository;
import com.ralvevex.app4362.model.feed.FeedModel;

import io.realm.Realm;

public class IncomingFeedRepository extends Repository<FeedModel> {

    private final Realm mRealm;

    public IncomingFeedRepository() {
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void add(FeedModel item) {
        RealmUtils.add(mRealm, item, new RFeedModel());
    }

    @Override
    public void remove(FeedModel item) {
        // Deletion is keyed on the "id" field with the model's id, so the passed item only
        // supplies that value.
        RealmUtils.remove(mRealm, RFeedModel.class, "id", item.id());
    }

    @Override
    public FeedModel first() {
        return RealmUtils.first(mRealm, RFeedModel.class, new RFeedModel());
    }

    @Override
    public void close() {
        mRealm.close();
    }
}

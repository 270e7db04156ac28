/*
 * Maps EditFeedModel values to and from REditFeedModel records in Realm, using a fresh
 * REditFeedModel as the converter on each write and read. One default Realm is opened per
 * repository and held until close.
 */
package com.ralvevex.app4362.db.repository.feed;

import com.ralvevex.app4362.db.RealmUtils;
import com.ralvevex.app4362.db.model.feed.REditFeedModel;
import com.ralvevex.app4362.db.repository.Repository;
import com.ralvevex.app4362.model.feed.EditFeedModel;

import io.realm.Realm;

public class EditFeedRepository extends Repository<EditFeedModel> {
    
    private final Realm mRealm;

    public EditFeedRepository() {
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void add(EditFeedModel item) {
        RealmUtils.add(mRealm, item, new REditFeedModel());
    }

    @Override
    public void remove(EditFeedModel item) {
        // Deletion is keyed on the "id" field with the model's id, not on the object itself, so
        // only the id of the passed item matters.
        RealmUtils.remove(mRealm, REditFeedModel.class, "id", item.id());
    }

    @Override
    public EditFeedModel first() {
        return RealmUtils.first(mRealm, REditFeedModel.class, new REditFeedModel());
    }

    @Override
    public void close() {
        mRealm.close();
    }
}

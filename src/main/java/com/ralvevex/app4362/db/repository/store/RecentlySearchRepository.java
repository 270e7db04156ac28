/*
 * Keeps the recent-search list in Realm as a record that each add replaces: the first stored
 * RRecentlySearchAppModel is deleted and the converted new list is inserted in a separate
 * transaction. first reads the first stored record back as a RecentlySearchAppModel. The default
 * Realm opened in the constructor is used until close.
 */
package com.ralvevex.app4362.db.repository.store;

import com.ralvevex.app4362.db.RealmUtils;
import com.ralvevex.app4362.db.model.store.RRecentlySearchAppModel;
import com.ralvevex.app4362.db.repository.Repository;
import com.ralvevex.app4362.model.store.RecentlySearchAppModel;

import io.realm.Realm;

public class RecentlySearchRepository extends Repository<RecentlySearchAppModel> {

    private final Realm mRealm;

    public RecentlySearchRepository() {
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void add(RecentlySearchAppModel item) {
        // Removal happens before and outside the insert transaction; if the insert throws, the
        // earlier removal stays in effect.
        removeOldSearchList();
        insertNewSearch(item);
    }

    private void insertNewSearch(RecentlySearchAppModel item) {
        // The conversion runs inside the transaction because toRealmObject is handed the open
        // Realm, and the insert is committed only after it succeeds.
        mRealm.beginTransaction();
        RRecentlySearchAppModel searchList = (RRecentlySearchAppModel) new RRecentlySearchAppModel()
                .toRealmObject(mRealm, item);
        mRealm.insert(searchList);
        mRealm.commitTransaction();
    }

    private void removeOldSearchList() {
        RRecentlySearchAppModel searchList = RealmUtils.first(mRealm, RRecentlySearchAppModel.class);
        RealmUtils.remove(mRealm, searchList);
    }

    @Override
    public RecentlySearchAppModel first() {
        return RealmUtils.first(mRealm, RRecentlySearchAppModel.class, new RRecentlySearchAppModel());
    }

    @Override
    public void close() {
        mRealm.close();
    }

    @Override
    public void remove(RecentlySearchAppModel item) {

    }
}

/*
 * Stores a user's recently searched apps as one Realm record that holds a list of RAppModel links.
 * toRealmObject creates the record in the given Realm, which needs an open write transaction. It
 * then fills the record's list through RealmUtils.fillRealmList, passing a new RAppModel whose
 * conversion methods handle each element. fromRealm rebuilds a plain list with
 * RealmUtils.createListFromRealmList and the same kind of RAppModel.
 */
package com.ralvevex.app4362.db.model.store;

import com.ralvevex.app4362.db.RealmUtils;
import com.ralvevex.app4362.db.model.RealmConvertAdapter;
import com.ralvevex.app4362.model.store.RecentlySearchAppModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_ralvevex_app4362_db_model_store_RRecentlySearchAppModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RRecentlySearchAppModel extends RealmObject implements RealmConvertAdapter<RecentlySearchAppModel>,
        com_ralvevex_app4362_db_model_store_RRecentlySearchAppModelRealmProxyInterface {

    /**
     * On a managed record, this list is the stored one, so anything added to it is persisted.
     */
    private RealmList<RAppModel> mSearchModels;

    public RRecentlySearchAppModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public RealmObject toRealmObject(Realm realm, RecentlySearchAppModel target) {
        if (target == null) {
            return null;
        }
        RRecentlySearchAppModel realmModel = realm.createObject(RRecentlySearchAppModel.class);
        // The list comes from the freshly created managed record, so the converted apps land in
        // the database.
        RealmUtils.fillRealmList(realm, realmModel.realmGet$mSearchModels(), target.getRecentlySearches(), new RAppModel());
        return realmModel;
    }

    @Override
    public RecentlySearchAppModel fromRealm(RealmObject src) {
        if (src == null) {
            return null;
        }
        // The cast assumes src is an RRecentlySearchAppModel.
        RRecentlySearchAppModel realmModel = (RRecentlySearchAppModel)src;
        RecentlySearchAppModel recentlySearchAppModel = new RecentlySearchAppModel();
        recentlySearchAppModel.setRecentlySearches(RealmUtils.createListFromRealmList(realmModel.realmGet$mSearchModels(), new RAppModel()));
        return recentlySearchAppModel;
    }

    @Override
    public RealmList realmGet$mSearchModels() {
        return mSearchModels;
    }

    @Override
    public void realmSet$mSearchModels(RealmList mSearchModels) {
        this.mSearchModels = mSearchModels;
    }
}

/*
 * Stores and reads REditOwnerModel records in Realm without conversion, using the default Realm
 * opened in the constructor and held until close.
 */
package com.ralvevex.app4362.db.repository.feed;

import com.ralvevex.app4362.db.RealmUtils;
import com.ralvevex.app4362.db.model.feed.REditOwnerModel;
import com.ralvevex.app4362.db.repository.Repository;

import io.realm.Realm;

public class EditOwnerRepository extends Repository<REditOwnerModel> {
    
    private final Realm mRealm;

    public EditOwnerRepository() {
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void add(REditOwnerModel item) {
        RealmUtils.add(mRealm, item);
    }

    @Override
    public void remove(REditOwnerModel item) {
        // Removal passes the class, the "id" field name and the item's id, so the record is
        // matched by id rather than by object identity.
        RealmUtils.remove(mRealm, REditOwnerModel.class, "id", item.getId());
    }

    @Override
    public REditOwnerModel first() {
        return mRealm.where(REditOwnerModel.class).findFirst();
    }

    @Override
    public void close() {
        mRealm.close();
    }
}

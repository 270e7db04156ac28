/*
 * Replaces the stored cart in Realm on each add: the first stored RCartStorageModel is deleted,
 * then the new CartStorageModel is converted and inserted in its own transaction. first converts
 * the first stored record back into a CartStorageModel. The default Realm is opened in the
 * constructor and held until close.
 */
package com.ralvevex.app4362.db.repository.mycart;

import com.ralvevex.app4362.db.RealmUtils;
import com.ralvevex.app4362.db.model.mycart.RCartStorageModel;
import com.ralvevex.app4362.db.repository.Repository;
import com.ralvevex.app4362.model.shop.CartStorageModel;

import io.realm.Realm;

public class MyCartRealmRepository extends Repository<CartStorageModel> {

    private final Realm mRealm;
    
    public MyCartRealmRepository() {
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void add(CartStorageModel item) {
        // The old record is removed before the insert, so a following call to first does not
        // return the earlier cart.
        removeOldCartStorage();
        insertNewCartStorage(item);
    }

    private void insertNewCartStorage(CartStorageModel item) {
        // Conversion runs after beginTransaction because toRealmObject receives the open Realm;
        // insert copies the result without handing back a managed object, and the commit makes the
        // write permanent.
        mRealm.beginTransaction();
        RCartStorageModel cartStorage = (RCartStorageModel) new RCartStorageModel().toRealmObject(mRealm, item);
        mRealm.insert(cartStorage);
        mRealm.commitTransaction();
    }

    private void removeOldCartStorage() {
        // The old record is fetched as a Realm object rather than converted, because it is only
        // needed for deletion.
        RCartStorageModel cartStorage = RealmUtils.first(mRealm, RCartStorageModel.class);
        RealmUtils.remove(mRealm, cartStorage);
    }
    
    @Override
    public CartStorageModel first() {
        return RealmUtils.first(mRealm, RCartStorageModel.class, new RCartStorageModel());
    }

    @Override
    public void close() {
        mRealm.close();
    }

    @Override
    public void remove(CartStorageModel item) {

    }
}

/*
 * Replaces the stored product cart in Realm on each add: the first stored RProductCartStorageModel
 * is deleted, then the new ProductCartStorageModel is converted and inserted in its own
 * transaction. first converts the first stored record back into the plain model. A default Realm
 * is opened per instance and held until close.
 */
package com.ralvevex.app4362.db.repository.mycart;

import com.ralvevex.app4362.db.RealmUtils;
import com.ralvevex.app4362.db.model.mycart.newcart.RProductCartStorageModel;
import com.ralvevex.app4362.db.repository.Repository;
import com.ralvevex.app4362.model.shop.productdetails.ProductCartStorageModel;

import io.realm.Realm;

public class ProductCartRealmRepository extends Repository<ProductCartStorageModel> {

    private final Realm mRealm;

    public ProductCartRealmRepository() {
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void add(ProductCartStorageModel item) {
        // Deleting first and inserting second means that first afterwards yields the cart just
        // saved instead of the earlier one.
        removeOldCartStorage();
        insertNewCartStorage(item);
    }

    private void insertNewCartStorage(ProductCartStorageModel item) {
        // The conversion is given the open Realm inside the write transaction, and the commit
        // follows insert so the new cart is written in one step.
        mRealm.beginTransaction();
        RProductCartStorageModel cartStorage = (RProductCartStorageModel) new RProductCartStorageModel()
                .toRealmObject(mRealm, item);
        mRealm.insert(cartStorage);
        mRealm.commitTransaction();
    }

    private void removeOldCartStorage() {
        // The existing record is read as a Realm object with no conversion, since it is only
        // passed on for removal.
        RProductCartStorageModel cartStorage = RealmUtils.first(mRealm, RProductCartStorageModel.class);
        RealmUtils.remove(mRealm, cartStorage);
    }

    @Override
    public ProductCartStorageModel first() {
        return RealmUtils.first(mRealm, RProductCartStorageModel.class, new RProductCartStorageModel());
    }

    @Override
    public void close() {
        mRealm.close();
    }

    @Override
    public void remove(ProductCartStorageModel item) {

    }
}

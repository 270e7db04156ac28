/*
 * Declares accessor pairs for a shop sub-product category record: id, name, two free-count
 * integers, and a RealmList linking the category to its sub-product records.
 */
package io.realm;

import com.ralvevex.app4362.db.model.mycart.RShopSubProductModel;

public interface com_ralvevex_app4362_db_model_mycart_RShopSubProductsCategoryRealmProxyInterface {
    public int realmGet$mId();
    public void realmSet$mId(int value);
    public String realmGet$mName();
    public void realmSet$mName(String value);
    public int realmGet$mNumberOfFree();
    public void realmSet$mNumberOfFree(int value);
    public int realmGet$mLocalNumberOfFree();
    public void realmSet$mLocalNumberOfFree(int value);
    /**
     * Each linked entry is a full sub-product record with its own accessors.
     */
    public RealmList<RShopSubProductModel> realmGet$mSubProducts();
    public void realmSet$mSubProducts(RealmList<RShopSubProductModel> value);
}

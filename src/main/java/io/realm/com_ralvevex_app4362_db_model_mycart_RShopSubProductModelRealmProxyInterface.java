/*
 * Declares get/set pairs for each stored field of a shop sub-product record: id, name, free and
 * non-free counts, amount, price, currency symbol, description, and lists of linked file and price
 * records. Realm's proxy for the model class implements these pairs, so every field read or write
 * goes through the Realm store.
 */
package io.realm;

import com.ralvevex.app4362.db.model.mycart.RGeekFile;
import com.ralvevex.app4362.db.model.mycart.RPrice;

public interface com_ralvevex_app4362_db_model_mycart_RShopSubProductModelRealmProxyInterface {
    public int realmGet$mId();
    public void realmSet$mId(int value);
    public String realmGet$mName();
    public void realmSet$mName(String value);
    public int realmGet$mNumberOfFree();
    public void realmSet$mNumberOfFree(int value);
    public int realmGet$mNumberOfNonFree();
    public void realmSet$mNumberOfNonFree(int value);
    public int realmGet$mAmount();
    public void realmSet$mAmount(int value);
    /**
     * Price is a double, unlike the int counters above, so it can hold fractional values.
     */
    public double realmGet$mPrice();
    public void realmSet$mPrice(double value);
    /**
     * Files and prices are RealmList links to separate Realm objects rather than values stored
     * inline.
     */
    public RealmList<RGeekFile> realmGet$mFiles();
    public void realmSet$mFiles(RealmList<RGeekFile> value);
    public RealmList<RPrice> realmGet$mPrices();
    public void realmSet$mPrices(RealmList<RPrice> value);
    public String realmGet$mCurrencySymbol();
    public void realmSet$mCurrencySymbol(String value);
    public String realmGet$mDescription();
    public void realmSet$mDescription(String value);
}

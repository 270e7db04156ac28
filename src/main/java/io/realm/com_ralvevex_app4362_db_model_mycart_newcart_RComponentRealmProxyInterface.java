/*
 * Declares accessor pairs for a component record: product id, name, visibility, linked file and
 * price lists, a quantity, and selected counts split into free and non-free.
 */
package io.realm;

import com.ralvevex.app4362.db.model.mycart.RGeekFile;
import com.ralvevex.app4362.db.model.mycart.RPrice;

public interface com_ralvevex_app4362_db_model_mycart_newcart_RComponentRealmProxyInterface {
    public int realmGet$mProductId();
    public void realmSet$mProductId(int value);
    public String realmGet$mProductName();
    public void realmSet$mProductName(String value);
    public Boolean realmGet$mIsVisible();
    public void realmSet$mIsVisible(Boolean value);
    public RealmList<RGeekFile> realmGet$mFiles();
    public void realmSet$mFiles(RealmList<RGeekFile> value);
    public RealmList<RPrice> realmGet$mPrices();
    public void realmSet$mPrices(RealmList<RPrice> value);
    /**
     * Quantity is a boxed Integer and may hold null, whereas the two selected counts below are
     * primitive ints and cannot be null.
     */
    public Integer realmGet$mComponentQuantity();
    public void realmSet$mComponentQuantity(Integer value);
    public int realmGet$mSelectedFreeCount();
    public void realmSet$mSelectedFreeCount(int value);
    public int realmGet$mSelectedNotFreeCount();
    public void realmSet$mSelectedNotFreeCount(int value);
}

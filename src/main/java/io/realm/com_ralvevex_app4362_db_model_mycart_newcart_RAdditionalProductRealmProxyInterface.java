/*
 * Declares accessor pairs for an additional-product record: product id and name, a visibility
 * flag, and RealmList links to dimension, file and price records.
 */
package io.realm;

import com.ralvevex.app4362.db.model.mycart.RGeekFile;
import com.ralvevex.app4362.db.model.mycart.RPrice;
import com.ralvevex.app4362.db.model.mycart.newcart.RDimension;

public interface com_ralvevex_app4362_db_model_mycart_newcart_RAdditionalProductRealmProxyInterface {
    public int realmGet$mProductId();
    public void realmSet$mProductId(int value);
    public String realmGet$mProductName();
    public void realmSet$mProductName(String value);
    /**
     * Visibility is a boxed Boolean, so the stored value may be null as well as true or false.
     */
    public Boolean realmGet$mIsVisible();
    public void realmSet$mIsVisible(Boolean value);
    /**
     * Dimensions appear only on this record type, not on the component record.
     */
    public RealmList<RDimension> realmGet$mDimensions();
    public void realmSet$mDimensions(RealmList<RDimension> value);
    public RealmList<RGeekFile> realmGet$mFiles();
    public void realmSet$mFiles(RealmList<RGeekFile> value);
    public RealmList<RPrice> realmGet$mPrices();
    public void realmSet$mPrices(RealmList<RPrice> value);
}

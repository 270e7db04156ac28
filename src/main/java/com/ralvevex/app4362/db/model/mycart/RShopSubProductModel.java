/*
 * Realm schema class for one sub-product row of the old cart: scalar fields plus link lists to
 * RGeekFile and RPrice rows. Each field is reached only through a realmGet$/realmSet$ pair from
 * the Realm proxy interface, and these accessors read and write the Java fields of this instance.
 * Realm uses its own proxy subclass for managed objects. Since the old cart is read and written as
 * JSON by RCartStorageModel, nothing in the shown code sets these fields.
 */
package com.ralvevex.app4362.db.model.mycart;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_ralvevex_app4362_db_model_mycart_RShopSubProductModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored sub-product of the old cart; the accessors only read and write the fields.
 */
public class RShopSubProductModel extends RealmObject implements
        com_ralvevex_app4362_db_model_mycart_RShopSubProductModelRealmProxyInterface {

    private int mId;

    private String mName;

    private int mNumberOfFree;

    private int mNumberOfNonFree;

    private int mAmount;

    private double mPrice;

    /**
     * Both link lists start out null on a plain instance, so callers must check for null before
     * adding files or prices.
     */
    private RealmList<RGeekFile> mFiles;

    private RealmList<RPrice> mPrices;

    private String mCurrencySymbol;

    private String mDescription;

    /**
     * Only Realm's proxy subclass passes this instanceof check and sets up its object context
     * here. An instance made with new skips the check and stays unmanaged.
     */
    public RShopSubProductModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$mId() {
        return mId;
    }

    @Override
    public void realmSet$mId(int mId) {
        this.mId = mId;
    }

    @Override
    public String realmGet$mName() {
        return mName;
    }

    @Override
    public void realmSet$mName(String mName) {
        this.mName = mName;
    }

    @Override
    public int realmGet$mNumberOfFree() {
        return mNumberOfFree;
    }

    @Override
    public void realmSet$mNumberOfFree(int mNumberOfFree) {
        this.mNumberOfFree = mNumberOfFree;
    }

    @Override
    public int realmGet$mNumberOfNonFree() {
        return mNumberOfNonFree;
    }

    @Override
    public void realmSet$mNumberOfNonFree(int mNumberOfNonFree) {
        this.mNumberOfNonFree = mNumberOfNonFree;
    }

    @Override
    public int realmGet$mAmount() {
        return mAmount;
    }

    @Override
    public void realmSet$mAmount(int mAmount) {
        this.mAmount = mAmount;
    }

    /**
     * A double price is stored with binary floating-point rounding, so sums of prices can differ
     * slightly from decimal totals.
     */
    @Override
    public double realmGet$mPrice() {
        return mPrice;
    }

    @Override
    public void realmSet$mPrice(double mPrice) {
        this.mPrice = mPrice;
    }

    @Override
    public RealmList<RGeekFile> realmGet$mFiles() {
        return mFiles;
    }

    @Override
    public void realmSet$mFiles(RealmList<RGeekFile> mFiles) {
        this.mFiles = mFiles;
    }

    @Override
    public RealmList<RPrice> realmGet$mPrices() {
        return mPrices;
    }

    @Override
    public void realmSet$mPrices(RealmList<RPrice> mPrices) {
        this.mPrices = mPrices;
    }

    @Override
    public String realmGet$mCurrencySymbol() {
        return mCurrencySymbol;
    }

    @Override
    public void realmSet$mCurrencySymbol(String mCurrencySymbol) {
        this.mCurrencySymbol = mCurrencySymbol;
    }

    @Override
    public String realmGet$mDescription() {
        return mDescription;
    }

    @Override
    public void realmSet$mDescription(String mDescription) {
        this.mDescription = mDescription;
    }
}

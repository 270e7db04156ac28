package io.realm;

import com.ralvevex.app4362.db.model.store.RCoordinates;

/**
 * One getter and setter per stored field of the app row. mIsInstalled is boxed, so it can be null;
 * mLocation links to a separate RCoordinates row.
 */
public interface com_ralvevex_app4362_db_model_store_RAppModelRealmProxyInterface {
    public int realmGet$mId();
    public void realmSet$mId(int value);
    public String realmGet$mName();
    public void realmSet$mName(String value);
    public String realmGet$mImageIconName();
    public void realmSet$mImageIconName(String value);
    public String realmGet$mImageSplashScreenName();
    public void realmSet$mImageSplashScreenName(String value);
    public Boolean realmGet$mIsInstalled();
    public void realmSet$mIsInstalled(Boolean value);
    public RCoordinates realmGet$mLocation();
    public void realmSet$mLocation(RCoordinates value);
}

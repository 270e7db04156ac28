/*
 * Converts an App domain object to and from a Realm record, including its nested location.
 * toRealmObject creates a managed record through realm.createObject and copies every field into
 * it. Realm only allows createObject inside an open write transaction, so callers must hold one.
 * fromRealm builds a fresh App from a stored record and hands the location link to RCoordinates. A
 * null input returns null in both directions.
 */
package com.ralvevex.app4362.db.model.store;

import com.ralvevex.app4362.db.model.RealmConvertAdapter;
import com.ralvevex.app4362.model.store.App;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.com_ralvevex_app4362_db_model_store_RAppModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RAppModel  extends RealmObject implements RealmConvertAdapter<App>,
        com_ralvevex_app4362_db_model_store_RAppModelRealmProxyInterface {

    private int mId;

    private String mName;

    private String mImageIconName;

    private String mImageSplashScreenName;

    private Boolean mIsInstalled;

    /**
     * Link to the nested location record. It stays null when the App has no location, because
     * RCoordinates.toRealmObject returns null for a null target.
     */
    private RCoordinates mLocation;

    public RAppModel() {
        // Only a Realm proxy instance binds itself to its Realm context here. Plain instances made
        // with new, which serve only as converters in this code, skip this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public RealmObject toRealmObject(Realm realm, App target) {
        if (target == null) {
            return null;
        }
        // The record is created directly inside the given Realm, so the setters below write to the
        // database rather than to a detached copy.
        RAppModel realmModel = realm.createObject(RAppModel.class);
        realmModel.realmSet$mId(target.id());
        realmModel.realmSet$mImageIconName(target.iconName());
        realmModel.realmSet$mIsInstalled(target.isInstalled());
        realmModel.realmSet$mName(target.name());
        realmModel.realmSet$mImageSplashScreenName(target.imageSplashScreenName());
        // The cast is needed because toRealmObject is declared to return RealmObject. A null
        // location becomes a null link.
        realmModel.realmSet$mLocation((RCoordinates)new RCoordinates().
                toRealmObject(realm, target.location()));
        return realmModel;
    }

    @Override
    public App fromRealm(RealmObject src) {
        if (src == null) {
            return null;
        }
        // The cast assumes src is an RAppModel. Any other RealmObject throws ClassCastException.
        RAppModel realmModel = (RAppModel)src;
        App appModel = new App();
        appModel.setId(realmModel.realmGet$mId());
        appModel.setName(realmModel.realmGet$mName());
        appModel.setImageIconName(realmModel.realmGet$mImageIconName());
        appModel.setIsInstalled(realmModel.realmGet$mIsInstalled());
        appModel.setImageSplashScreenName(realmModel.realmGet$mImageSplashScreenName());

        RCoordinates coordinates = realmModel.realmGet$mLocation();
        // When no location was stored, the App's location is left unset instead of being set to
        // null.
        if (coordinates != null) {
            appModel.setLocation(coordinates.fromRealm(coordinates));
        }

        return appModel;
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
    public Boolean realmGet$mIsInstalled() {
        return mIsInstalled;
    }

    @Override
    public void realmSet$mIsInstalled(Boolean mIsInstalled) {
        this.mIsInstalled = mIsInstalled;
    }

    @Override
    public String realmGet$mImageIconName() {
        return mImageIconName;
    }

    @Override
    public void realmSet$mImageIconName(String mImageIconName) {
        this.mImageIconName = mImageIconName;
    }

    @Override
    public String realmGet$mImageSplashScreenName() {
        return mImageSplashScreenName;
    }

    @Override
    public void realmSet$mImageSplashScreenName(String mImageSplashScreenName) {
        this.mImageSplashScreenName = mImageSplashScreenName;
    }

    @Override
    public RCoordinates realmGet$mLocation() {
        return mLocation;
    }

    @Override
    public void realmSet$mLocation(RCoordinates mLocation) {
        this.mLocation = mLocation;
    }
}

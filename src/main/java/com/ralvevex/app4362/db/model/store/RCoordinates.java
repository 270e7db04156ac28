/*
 * Converts Coordinates to and from a Realm record that holds latitude and longitude as doubles.
 * toRealmObject creates a managed record in the given Realm, which needs an open write
 * transaction, and copies both values. fromRealm builds a new Coordinates from a stored record. A
 * null input gives null either way.
 */
package com.ralvevex.app4362.db.model.store;

import com.ralvevex.app4362.db.model.RealmConvertAdapter;
import com.ralvevex.app4362.model.about.Coordinates;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.com_ralvevex_app4362_db_model_store_RCoordinatesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RCoordinates extends RealmObject implements RealmConvertAdapter<Coordinates>,
        com_ralvevex_app4362_db_model_store_RCoordinatesRealmProxyInterface {

    private double mLatitude;

    private double mLongitude;

    public RCoordinates() {
        // Only Realm proxy instances bind to their context here. The plain instance that RAppModel
        // creates with new is used only to call the converters.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public RealmObject toRealmObject(Realm realm, Coordinates target) {
        if (target == null) {
            return null;
        }
        // Because the record is created managed, setting latitude and longitude writes them
        // straight to the Realm.
        RCoordinates realmModel = realm.createObject(RCoordinates.class);
        realmModel.realmSet$mLatitude(target.latitude());
        realmModel.realmSet$mLongitude(target.longitude());
        return realmModel;
    }

    @Override
    public Coordinates fromRealm(RealmObject src) {
        if (src == null) {
            return null;
        }
        // The cast assumes src is an RCoordinates, so any other RealmObject throws
        // ClassCastException.
        RCoordinates realmModel = (RCoordinates)src;
        Coordinates coordinates = new Coordinates();
        coordinates.setLatitude(realmModel.realmGet$mLatitude());
        coordinates.setLongitude(realmModel.realmGet$mLongitude());
        return coordinates;
    }

    @Override
    public double realmGet$mLatitude() {
        return mLatitude;
    }

    @Override
    public void realmSet$mLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    @Override
    public double realmGet$mLongitude() {
        return mLongitude;
    }

    @Override
    public void realmSet$mLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }
}

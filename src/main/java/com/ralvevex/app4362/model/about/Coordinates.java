/*
 * Holds one point, either as Gson reads it from the latitude and longitude keys or as the
 * two-argument constructor builds it; the setters change it in place.
 */
package com.ralvevex.app4362.model.about;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Latitude and longitude in degrees. Serializable, because Location parcels it by Java
 * serialization.
 */
public class Coordinates implements Serializable {

    @SerializedName("latitude")
    private double mLatitude;

    @SerializedName("longitude")
    private double mLongitude;

    /**
     * Leaves both values at 0.0. Gson uses this constructor when it reads the JSON.
     */
    public Coordinates() {
    }

    public Coordinates(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double latitude() {
        return mLatitude;
    }

    public double longitude() {
        return mLongitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    @Override
    public String toString() {
        return Coordinates.class.getSimpleName() + ", latitude<" + mLatitude + ">, longitude<" + mLongitude + ">";
    }
}

/*
 * Pairs a device's coordinates with its unique identifier, both set only in the constructor; Gson
 * maps them to the keys "coordinates" and "uniqueDeviceIdentifier".
 */
package com.ralvevex.app4362.model;

import com.ralvevex.app4362.model.about.Coordinates;
import com.google.gson.annotations.SerializedName;

public class DeviceLocationModel {

    @SerializedName("coordinates")
    Coordinates mCoordinates;

    @SerializedName("uniqueDeviceIdentifier")
    String mUniqueDeviceIdentifier;

    public DeviceLocationModel(Coordinates coordinates, String uniqueDeviceIdentifier) {
        this.mCoordinates = coordinates;
        this.mUniqueDeviceIdentifier = uniqueDeviceIdentifier;
    }
}

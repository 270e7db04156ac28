/*
 * An address and coordinates record with a numeric id, mapped to JSON by Gson and passable between
 * Android components either as a Parcelable or as a Serializable. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.ralvevex.app4362.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.app4362.model.about.Coordinates;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Location implements Serializable, Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("address")
    private String mAddress;

    @SerializedName("coordinates")
    private Coordinates mCoordinates;

    public Location() {
    }

    public Location(String address, Coordinates mCoordinates) {
        this.mAddress = address;
        this.mCoordinates = mCoordinates;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setCoordinates(Coordinates coordinates) {
        mCoordinates = coordinates;
    }

    /**
     * Returns the address with surrounding whitespace trimmed, or null when none is set; toString
     * shows the untrimmed value.
     */
    public String address() {
        return mAddress == null ? null : mAddress.trim();
    }

    public Coordinates coordinates() {
        return mCoordinates;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return Location.class.getSimpleName() + ", address<" + mAddress + ">, coordinates<" + mCoordinates + ">";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mAddress);
        dest.writeInt(this.id);
        // Fields are written in the order address, id, coordinates, and the Parcel constructor
        // reads them in exactly this order, so reordering one side alone corrupts the fields.
        // Coordinates travel as a Serializable.
        dest.writeSerializable(mCoordinates);
    }

    protected Location(Parcel in) {
        this.mAddress = in.readString();
        this.id = in.readInt();
        // readSerializable returns a Serializable, hence the cast back to Coordinates.
        this.mCoordinates = (Coordinates) in.readSerializable();
    }

    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Holds the four text parts of an address, which Gson maps to and from the JSON keys address,
 * city, country and zipCode through the SerializedName tags. The setters let a caller fill or
 * change parts one at a time before the object is sent again, and the getters return the stored
 * values unchanged, so a part absent from the JSON reads as null.
 */
package com.ralvevex.app4362.model.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The postal address of an account; also the delivery address of a purchase.
 */
public class AccountAddress implements Serializable {

    @SerializedName("address")
    private String mAddress;

    @SerializedName("city")
    private String mCity;

    @SerializedName("country")
    private String mCountry;

    @SerializedName("zipCode")
    private String mZipCode;

    public String address() {
        return mAddress;
    }

    public String city() {
        return mCity;
    }

    public String country() {
        return mCountry;
    }

    public String zipCode() {
        return mZipCode;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setZipCode(String zipCode) {
        mZipCode = zipCode;
    }

    @Override
    public String toString() {
        // A null field prints as the word null inside its angle brackets.
        return AccountAddress.class.getSimpleName() + ", address<" + mAddress + ">, city<" + mCity + ">, country<"
                + mCountry + ">, zipCode<" + mZipCode + ">";
    }
}

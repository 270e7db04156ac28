/*
 * Price of one shipping option in one currency, read by Gson; DeliveryProvider picks an entry by
 * matching currencyId.
 */
package com.ralvevex.app4362.model.settings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShipmentPrice implements Serializable {

    @SerializedName("minimumPriceForFreeShipping")
    private double mMinimumPriceForFreeShipping;

    @SerializedName("value")
    private double mValue;

    /**
     * The key that DeliveryProvider.find compares against; a missing key reads as 0.
     */
    @SerializedName("currencyId")
    private int mCurrencyId;

    public double value() {
        return mValue;
    }

    /**
     * Returns the parsed amount as is; 0 when the key was absent.
     */
    public double minimumPriceForFreeShipping() {
        return mMinimumPriceForFreeShipping;
    }

    public int currencyId() {
        return mCurrencyId;
    }

    @Override
    public String toString() {
        // Labels use the field names, for example "mValue<" rather than the JSON key "value".
        return ShipmentPrice.class.getSimpleName() + ", mValue<" + mValue + ">, "
                + "mMinimumPriceForFreeShipping<" + mMinimumPriceForFreeShipping + ">, "
                + "mCurrencyId<" + mCurrencyId + ">";
    }
}

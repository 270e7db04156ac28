/*
 * An amount paired with the currency it is expressed in, as read from the value and currency keys
 * of a service price.
 */
package com.ralvevex.app4362.model.history.appointment;

import com.ralvevex.app4362.model.settings.Currency;
import com.google.gson.annotations.SerializedName;

public class AppointmentServicePrice {

    @SerializedName("value")
    private double mValue;
    @SerializedName("currency")
    private Currency mCurrency;

    public double getValue() {
        return mValue;
    }

    public Currency getCurrency() {
        return mCurrency;
    }
}

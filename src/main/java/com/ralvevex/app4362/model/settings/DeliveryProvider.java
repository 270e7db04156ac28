/*
 * Shipping option with an id, a name, a minimum-price flag and one price entry per currency. The
 * two price methods share a linear lookup by currency id and return 0 when no entry matches.
 */
package com.ralvevex.app4362.model.settings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DeliveryProvider implements Serializable {

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("isMinimumPriceEnabled")
    private boolean mIsMinimumPriceEnabled;

    @SerializedName("shipmentPrices")
    private List<ShipmentPrice> mShipmentPrices;

    public int id() {
        return mId;
    }

    public String name() {
        return mName;
    }

    public boolean isMinimumPriceEnabled() {
        return mIsMinimumPriceEnabled;
    }

    /**
     * For example, with entries for currency ids 1 and 2, shippingPrice(3) finds nothing and
     * returns 0.
     */
    public double shippingPrice(int currencyId) {
        ShipmentPrice shipmentPrice = find(currencyId);
        return shipmentPrice != null ? shipmentPrice.value() : 0;
    }

    /**
     * Falls back to 0 on no match; the same value the method returns when a matched entry carries
     * a 0 minimum.
     */
    public double minPriceForFreeShipping(int currencyId) {
        ShipmentPrice shipmentPrice = find(currencyId);
        return shipmentPrice != null ? shipmentPrice.minimumPriceForFreeShipping() : 0;
    }

    /**
     * Scans in list order and returns the first entry with a matching id, so if two entries share
     * an id the later one is never used.
     */
    private ShipmentPrice find(int currencyId) {
        for (ShipmentPrice price : mShipmentPrices) {
            if (price.currencyId() == currencyId) {
                return price;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return DeliveryProvider.class.getSimpleName() + ", title<" + mName + ">";
    }
}

/*
 * Holds the delivery choice sent with a purchase request: how the order is delivered, the address
 * and an optional shipment provider. The fields are only set here, through setters, and Gson reads
 * them for the "type", "address" and "shipmentProviderId" JSON keys.
 */
package com.ralvevex.app4362.model.shop.purchase;

import com.ralvevex.app4362.model.account.AccountAddress;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchaseDelivery implements Serializable {

    private static final long serialVersionUID = -2710086418606790562L;
    
    /**
     * These are the allowed values for mDeliveryType. A new instance holds 0, which is DELIVERY,
     * until setDeliveryType is called.
     */
    public interface DeliveryType {
        int DELIVERY = 0;
        int PICK_FROM_STORE = 1;
    }
    
    @SerializedName("type")
    private int mDeliveryType;
    @SerializedName("address")
    private AccountAddress mAddress;
    /**
     * This is a boxed Integer, so it stays null until setShipmentProviderId is called. The setter
     * takes a plain int, which is autoboxed.
     */
    @SerializedName("shipmentProviderId")
    private Integer mShipmentProviderId;

    public PurchaseDelivery() {
    }
    
    public void setDeliveryType(int deliveryType) {
        mDeliveryType = deliveryType;
    }
    
    public void setAddress(AccountAddress address) {
        mAddress = address;
    }
    
    public void setShipmentProviderId(int shipmentProviderId) {
        mShipmentProviderId = shipmentProviderId;
    }
}

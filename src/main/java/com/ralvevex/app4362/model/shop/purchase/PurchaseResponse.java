/*
 * Holds the answer to a purchase request: a redirect URL, the payment provider and a parameters
 * string. Gson fills it, and the getters only read it.
 */
package com.ralvevex.app4362.model.shop.purchase;

import com.google.gson.annotations.SerializedName;

public class PurchaseResponse {

    @SerializedName("redirectUrl")
    private String mRedirectUrl;
    @SerializedName("paymentProvider")
    private PaymentProviderType mPaymentProviderType;
    @SerializedName("parameters")
    private String mParameters;

    public PurchaseResponse() {
    }

    public String getParameters() {
        return mParameters;
    }

    public PaymentProviderType getPaymentProviderType() {
        return mPaymentProviderType;
    }
    
    public String redirectUrl() {
        return mRedirectUrl;
    }
    
    @Override
    public String toString() {
        // Only the redirect URL appears here, not the provider or the parameters.
        return PurchaseResponse.class.getSimpleName() + ", url<" + mRedirectUrl + ">";
    } 
}

/*
 * Turns cart products into a PurchaseRequestModel and fills its payment, delivery, comment and
 * coupon fields through chained setters that each return this builder. There is one request
 * instance, created in the constructor and handed out by build.
 */
package com.ralvevex.app4362.model.shop.purchase;

import com.ralvevex.app4362.model.shop.productdetails.Component;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PurchaseRequestBuilder implements Serializable {

    private static final long serialVersionUID = -6574078858540378862L;

    private final PurchaseRequestModel mRequest;
    
    public PurchaseRequestBuilder() {
        mRequest = new PurchaseRequestModel();
    }
    
    /**
     * Maps each ProductModel to a PurchaseProduct that keeps its id, its quantity in the cart, the
     * id of its picked dimension and one PurchaseSubProduct for each picked component. The
     * products keep the order of the input list.
     */
    public PurchaseRequestBuilder setProducts(List<ProductModel> products) {
        List<PurchaseProduct> purchaseProducts = new ArrayList<>();
        for (ProductModel product : products) {
            List<Component> pickedComponents = product.getPickedComponents();
            List<PurchaseSubProduct> subProducts = new ArrayList<>();
            // A null or empty list of picked components gives an empty list of sub-products, never
            // null.
            if (pickedComponents != null && !pickedComponents.isEmpty()) {
                for (Component subProduct : pickedComponents) {
                    // A component with 2 paid and 1 free selected becomes a PurchaseSubProduct
                    // with amount 2 and numberOfFree 1. The constructor throws if the paid count
                    // is negative.
                    subProducts.add(new PurchaseSubProduct(subProduct.getProductId(), subProduct.getSelectedNotFreeCount(), subProduct.getSelectedFreeCount()));
                }
            }
            Integer dimensionId = product.pickedDimension() != null ? product.pickedDimension().getId() : null;
            purchaseProducts.add(new PurchaseProduct(product.getId(), subProducts, dimensionId, product.quantityInCart()));
        }
        // This replaces any product list set by an earlier call.
        mRequest.setProducts(purchaseProducts);
        return this;
    }
    
    public PurchaseRequestBuilder setPaymentType(int paymentType) {
        mRequest.setPaymentType(paymentType);
        return this;
    }
    
    public PurchaseRequestBuilder setDelivery(PurchaseDelivery delivery) {
        mRequest.setDelivery(delivery);
        return this;
    }
    
    public PurchaseRequestBuilder setComment(String comment) {
        mRequest.setComment(comment);
        return this;
    }
    
    public PurchaseRequestBuilder setCouponCode(String couponCode) {
        mRequest.setCouponCode(couponCode);
        return this;
    }
    
    /**
     * Returns the same instance each time it is called, so setter calls made on the builder after
     * build still change the returned model.
     */
    public PurchaseRequestModel build() {
        return mRequest;
    }
}

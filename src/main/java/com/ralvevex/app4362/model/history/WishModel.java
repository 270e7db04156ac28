/*
 * A wish-list entry: product fields inherited from ProductModel plus the wish id and product id,
 * with equality that requires both ids and the parent's equality to match.
 */
package com.ralvevex.app4362.model.history;

import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class WishModel extends ProductModel implements Serializable {
    @SerializedName("wishId")
    private int mWishId;
    @SerializedName("productId")
    private int mProductId;

    public int getWishId() {
        return mWishId;
    }

    public int getProductId() {
        return mProductId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mWishId, mProductId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing classes rather than using instanceof keeps equality symmetric, since an
        // instance of a subclass never equals a WishModel.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        WishModel other = (WishModel) obj;
        return mWishId == other.mWishId &&
                mProductId == other.mProductId;
    }
}

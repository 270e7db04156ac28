/*
 * Holds the shopping cart as a list of product entries and carries out add, increment, decrement
 * and removal requests from the UI. The public static methods take a MenuController, fetch its
 * cart manager, change both the cart entry and the caller's product count, then call
 * invalidateOptionsMenu so the menu is rebuilt. Entries are matched to incoming products with
 * equals. Stock limits are checked per product id or, when a dimension is picked, per dimension
 * id, by summing cart counts. The list returned by cart() and passed to setCart is the live list,
 * so outside changes affect the cart directly.
 */
package com.ralvevex.app4362.model.tool;

import android.support.v7.app.AppCompatActivity;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.shop.ShopDimensionModel;
import com.ralvevex.app4362.model.shop.ShopProductModel;
import com.ralvevex.app4362.model.shop.ShopSubProductModel;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MyCartManager {

    /**
     * Callback run only after the stock check passes, so each caller chooses what adding does.
     */
    private static interface OnProductAddedToCartListener {

        void onProductAdded(MyCartManager cartManager, ShopProductModel product);
    }

    /**
     * Not final, because setCart swaps in a whole list.
     */
    private List<ShopProductModel> mCart = new ArrayList<>();

    public static void tryToRemoveWishFromCart(MenuController menuRouter, int productId) {
        MyCartManager cartManager = menuRouter.getMyCartManager();
        cartManager.tryToRemoveWishFromCart(productId);
    }

    /**
     * Only the wish flag is cleared, matching entries by raw id; every entry of that product stays
     * in the cart.
     */
    private void tryToRemoveWishFromCart(int productId) {
        for (ShopProductModel cartProduct : mCart) {
            if (cartProduct.id() == productId && cartProduct.isWished()) {
                cartProduct.setIsWished(false);
            }
        }
    }

    public static void onProductQuantityIncremented(MenuController menuRouter, ShopProductModel product) {
        Timber.d("incrementProductQuantity, %s", product);

        // The matching cart entry and the caller's product count are raised together.
        onProductAddedToCartAction(menuRouter, product, (cartManager, shopProductModel) -> cartManager.increaseQuantity(shopProductModel));
    }

    public static void onProductAddedToCart(MenuController menuRouter, ShopProductModel product) {
        Timber.d("onProductAdded, " + product);

        // Same action as incrementing: an existing entry gets one more, otherwise a new entry with
        // count 1 is added.
        onProductAddedToCartAction(menuRouter, product, (cartManager, shopProductModel) -> cartManager.increaseQuantity(shopProductModel));
    }

    private static void onProductAddedToCartAction(MenuController menuRouter, ShopProductModel product,
                                                      OnProductAddedToCartListener onProductAddedToCartListener) {
        Timber.d("onProductAddedToCartAction, " + product);

        boolean canAddProduct;
        int messageId;

        // A picked dimension is limited by that dimension's stock; otherwise the product's own
        // stock is the limit, and the toast text follows the same choice.
        ShopDimensionModel dimension = product.pickedDimension();
        MyCartManager cartManager = menuRouter.getMyCartManager();
        if (dimension != null) {
            canAddProduct = cartManager.canAddOneMoreDimension(dimension);
            messageId = R.string.PRODUCT_SIZE_IS_OUT_OF_STOCK;
        }
        else {
            canAddProduct = cartManager.canAddOneMoreProduct(product);
            messageId = R.string.PRODUCT_IS_OUT_OF_STOCK;
        }

        AppCompatActivity mainActivity = menuRouter.getActivity();
        // The menu is refreshed only on success; a refusal shows an info toast and leaves the cart
        // unchanged.
        if (canAddProduct) {
            onProductAddedToCartListener.onProductAdded(cartManager, product);
            mainActivity.invalidateOptionsMenu();
        } else {
            ShowToastHelper.show(mainActivity, messageId, ToastType.INFO);
        }
    }

    public static void onProductRemovedFromCart(MenuController menuRouter, ShopProductModel product)  {
        Timber.d("onProductRemovedFromCart, " + product);

        // The caller's count is zeroed whatever the outcome, while removeProduct drops the
        // matching entry only when the entry's own count is at most 1.
        product.setQuantityInCart(0);
        MyCartManager myCartManager = menuRouter.getMyCartManager();
        myCartManager.removeProduct(product);
        menuRouter.getActivity().invalidateOptionsMenu();
    }

    public static void onProductQuantityDecremented(MenuController menuRouter, ShopProductModel product) {
        Timber.d("decrementProductQuantity, " + product);

        MyCartManager myCart = menuRouter.getMyCartManager();
        myCart.decreaseQuantity(product);
        menuRouter.getActivity().invalidateOptionsMenu();
    }

    public static void onSubProductRemoved(MenuController menuRouter, ShopProductModel product, ShopSubProductModel subProduct) {
        MyCartManager myCart = menuRouter.getMyCartManager();
        myCart.removeSubProduct(product, subProduct);
        menuRouter.getActivity().invalidateOptionsMenu();
    }

    /**
     * Returns the position of the first equal entry whose count is at most 1, or -1; an equal
     * entry with a larger count is skipped.
     */
    private int findIndexToRemove(ShopProductModel item) {
        for (int i = 0; i < mCart.size(); i++) {
            ShopProductModel itemToCompare = mCart.get(i);
            if (item.equals(itemToCompare) && itemToCompare.quantityInCart() <= 1) {
                return i;
            }
        }

        return -1;
    }

    private ShopProductModel find(ShopProductModel question) {
        for (ShopProductModel item : mCart) {
            if (question.equals(item)) {
                return item;
            }
        }

        return null;
    }

    /**
     * Searches the sub-products picked on the given product, here the cart entry found by find,
     * and returns null for a null or empty list or no match.
     */
    private ShopSubProductModel findSubProduct(ShopProductModel product, ShopSubProductModel question) {
        List<ShopSubProductModel> subProducts = product.pickedSubProducts();
        if (subProducts == null || subProducts.isEmpty())
            return null;

        for (ShopSubProductModel item : subProducts) {
            if (question.equals(item)) {
                return item;
            }
        }

        return null;
    }

    private void increaseQuantity(ShopProductModel product) {
        // The cart entry and the caller's product are separate objects, so both counts are raised;
        // for example entry 2 and caller 2 both become 3.
        ShopProductModel productModel = find(product);
        if (productModel != null) {
            productModel.setQuantityInCart(productModel.quantityInCart() + 1);
            productModel.updatePrices(product);
            product.setQuantityInCart(product.quantityInCart() + 1);
        } else {
            // A first add sets the caller's count to 1 and then stores a new ShopProductModel
            // built from it, so the entry also starts at 1.
            product.setQuantityInCart(1);
            mCart.add(new ShopProductModel(product));
        }
    }

    private void decreaseQuantity(ShopProductModel product) {
        ShopProductModel productModel = find(product);
        if (productModel != null) {
            // Count is read from the cart entry; at 1 the entry is removed rather than set
            // to 0. Nothing happens if the product is not in the cart.
            int quantity = productModel.quantityInCart();
            if (quantity == 1) {
                removeProduct(product);
                product.setQuantityInCart(0);
            } else {
                productModel.setQuantityInCart(quantity - 1);
                product.setQuantityInCart(product.quantityInCart() - 1);
            }
        }
    }

    private void removeProduct(ShopProductModel product) {
        int i = findIndexToRemove(product);
        if (i != -1) {
            mCart.remove(i);
        }
    }

    private void removeSubProduct(ShopProductModel product, ShopSubProductModel subProduct) {
        ShopProductModel productModel = find(product);
        if (productModel == null)
            return;

        ShopSubProductModel subProductModel = findSubProduct(productModel, subProduct);
        if (subProductModel == null)
            return;

        // This changes the sub-product held by the cart entry, not one on the caller's product
        // object.
        subProductModel.clearNumberOfNonFree();
        subProductModel.clearNumberOfFree();
        productModel.removePickedSubProduct(subProductModel);
    }

    public boolean isEmpty() {
        return mCart.isEmpty();
    }

    public void clear() {
        mCart.clear();
    }

    /**
     * Sums counts over all entries, so two entries for one product both count; for example counts
     * 2 and 1 give 3.
     */
    public int totalQuantity() {
        int totalQuantity = 0;
        for (ShopProductModel item : mCart) {
            totalQuantity += item.quantityInCart();
        }
        return totalQuantity;
    }

    /**
     * Returns the internal list itself; callers that modify it change the cart.
     */
    public List<ShopProductModel> cart() {
        return mCart;
    }

    /**
     * True when the product as a whole or at least one of its dimensions still has room; for
     * example product stock 0 with a dimension of stock 2 and 1 in cart gives false and true, so
     * true.
     */
    public boolean canProductBeAdded(ShopProductModel product) {
        List<ShopDimensionModel> dimensions = product.dimensions();

        boolean canDimensionBeAdded = false;
        boolean hasDimensions = dimensions != null && !dimensions.isEmpty();
        if (hasDimensions) {
            for (ShopDimensionModel dimension : dimensions) {
                if (canAddOneMoreDimension(dimension)) {
                    canDimensionBeAdded = true;
                    break;
                }
            }
        }

        // A product stock of 0 counts as unavailable outright, without comparing cart counts.
        boolean canAddProduct = product.quantity() != 0 && canAddOneMoreProduct(product);
        return canAddProduct || canDimensionBeAdded;
    }

    private boolean canAddOneMoreProduct(ShopProductModel product) {
        // Room exists while the summed cart count differs from the stock; stock 3 with 2 in cart
        // gives true, with 3 gives false.
        return productQuantitiesInCart(product.id()) != product.quantity();
    }

    private boolean canAddOneMoreDimension(ShopDimensionModel dimension) {
        return dimensionQuantitiesInCart(dimension.id()) != dimension.quantity();
    }

    private int productQuantitiesInCart(int productId) {
        int quantities = 0;
        for (ShopProductModel cartItem : mCart) {
            if (cartItem.id() == productId) {
                quantities += cartItem.quantityInCart();
            }
        }

        return quantities;
    }

    /**
     * Counts only entries whose picked dimension has that id; entries without a dimension are
     * ignored.
     */
    private int dimensionQuantitiesInCart(int dimensionId) {
        int quantities = 0;
        for (ShopProductModel cartItem : mCart) {
            ShopDimensionModel dimension = cartItem.pickedDimension();
            if (dimension != null && dimension.id() == dimensionId) {
                quantities += cartItem.quantityInCart();
            }
        }

        return quantities;
    }

    public void setCart(List<ShopProductModel> cart) {
        // Replaces the list reference rather than copying entries, so the caller's list becomes
        // the cart.
        mCart = cart;
    }
}

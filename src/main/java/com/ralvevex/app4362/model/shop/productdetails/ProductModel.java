package com.ralvevex.app4362.model.shop.productdetails;

import com.google.gson.annotations.SerializedName;
import com.ralvevex.app4362.model.file.GeekFile;
import com.ralvevex.app4362.model.Price;
import com.ralvevex.app4362.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop product as the server sends it, plus the local cart state: how many units are in the
 * cart, the picked dimension and the picked components. Two products are equal when they are the
 * same cart entry: same id, same picked dimension and same picked components.
 */
public class ProductModel extends BaseProductModel {

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("simpleDescription")
    private String mSimpleDescription;

    @SerializedName("descriptions")
    private List<Description> mDescriptions;

    @SerializedName("files")
    private List<GeekFile> mFiles;

    @SerializedName("isWished")
    private boolean mIsWished;

    @SerializedName("isOutOfStock")
    private boolean mIsOutOfStock;

    @SerializedName("isAnyComponent")
    private boolean mIsAnyComponent;

    @SerializedName("numberOfFreeComponents")
    private int mNumberOfFreeComponents;

    @SerializedName("components")
    private List<Component> mComponents;

    @SerializedName("additionalProducts")
    private List<AdditionalProduct> mAdditionalProducts;

    @SerializedName("productsForSet")
    private List<AdditionalProduct> mProductsForSet;

    private int mQuantityInCart;

    private Dimension mPickedDimension;

    private List<Component> mPickedComponents;

    public ProductModel() {
    }

    /**
     * A copy for the cart: its lists, prices and components are its own, so changing the copy's
     * counts leaves the source untouched. The picked dimension is shared.
     */
    public ProductModel(ProductModel src) {
        mPrices = Price.arrayCopy(src.mPrices);
        mDiscountPrices = Price.arrayCopy(src.mDiscountPrices);
        mIsAnyDimension = src.mIsAnyDimension;
        mDimensions = src.mDimensions == null ? null : new ArrayList<>(src.mDimensions);
        mId = src.mId;
        mName = src.mName;
        mSimpleDescription = src.mSimpleDescription;
        mDescriptions = src.mDescriptions;
        mFiles = GeekFile.arrayCopy(src.mFiles);
        mIsWished = src.mIsWished;
        mIsOutOfStock = src.mIsOutOfStock;
        mIsAnyComponent = src.mIsAnyComponent;
        mNumberOfFreeComponents = src.mNumberOfFreeComponents;
        mComponents = copyComponents(src.mComponents);
        mAdditionalProducts = src.mAdditionalProducts;
        mProductsForSet = src.mProductsForSet;
        mQuantityInCart = src.mQuantityInCart;
        mPickedDimension = src.mPickedDimension;
        mPickedComponents = copyComponents(src.mPickedComponents);
    }

    private static List<Component> copyComponents(List<Component> src) {
        if (src == null) {
            return null;
        }
        List<Component> result = new ArrayList<>(src.size());
        for (Component component : src) {
            result.add(new Component(component));
        }
        return result;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getSimpleDescription() {
        return mSimpleDescription;
    }

    public List<Description> getDescriptions() {
        return mDescriptions;
    }

    public List<GeekFile> getFiles() {
        return mFiles;
    }

    /**
     * The first file, or null without files.
     */
    public GeekFile firstFile() {
        return Utils.isEmpty(mFiles) ? null : mFiles.get(0);
    }

    /**
     * The image of the first file, or null without files.
     */
    public String productPicture() {
        GeekFile file = firstFile();
        return file == null ? null : file.imageName();
    }

    public boolean getIsWished() {
        return mIsWished;
    }

    public void setIsWished(boolean isWished) {
        mIsWished = isWished;
    }

    public boolean isOutOfStock() {
        return mIsOutOfStock;
    }

    public boolean getIsAnyComponent() {
        return mIsAnyComponent;
    }

    public int getNumberOfFreeComponents() {
        return mNumberOfFreeComponents;
    }

    public List<Component> getComponents() {
        return mComponents;
    }

    public List<AdditionalProduct> getAdditionalProducts() {
        return mAdditionalProducts;
    }

    public List<AdditionalProduct> getProductsForSet() {
        return mProductsForSet;
    }

    /**
     * The free components still to pick: the number of free components less the free units
     * selected, never below 0.
     */
    public int availableFreeComponents() {
        int selectedFree = 0;
        if (mComponents != null) {
            for (Component component : mComponents) {
                selectedFree += component.getSelectedFreeCount();
            }
        }
        return Math.max(0, mNumberOfFreeComponents - selectedFree);
    }

    public int quantityInCart() {
        return mQuantityInCart;
    }

    public void setQuantityInCart(int quantityInCart) {
        mQuantityInCart = quantityInCart;
    }

    public Dimension pickedDimension() {
        return mPickedDimension;
    }

    public void setPickedDimension(Dimension pickedDimension) {
        mPickedDimension = pickedDimension;
    }

    public List<Component> getPickedComponents() {
        return mPickedComponents;
    }

    /**
     * Takes a copy of every component with at least one selected unit as the picked components.
     */
    public void fillPickedSubProducts() {
        mPickedComponents = new ArrayList<>();
        if (mComponents != null) {
            for (Component component : mComponents) {
                if (component.getTotalQuantity() > 0) {
                    mPickedComponents.add(new Component(component));
                }
            }
        }
    }

    public void removePickedSubProduct(Component component) {
        if (mPickedComponents != null) {
            mPickedComponents.remove(component);
        }
    }

    /**
     * Takes the current prices and dimensions of the same product, fresh from the server.
     */
    public void updatePrices(ProductModel src) {
        mPrices = Price.arrayCopy(src.mPrices);
        mDiscountPrices = Price.arrayCopy(src.mDiscountPrices);
        mDimensions = src.mDimensions == null ? null : new ArrayList<>(src.mDimensions);
    }

    /**
     * Whether one more unit can go to the cart: with a picked dimension, while it is in stock and
     * its quantity exceeds the units in the cart; otherwise while the product is in stock.
     */
    public boolean canAddProduct() {
        if (mPickedDimension != null) {
            return !mPickedDimension.isOutOfStock() && mQuantityInCart < mPickedDimension.getQuantity();
        }
        return !mIsOutOfStock;
    }

    /**
     * The price of all units in the cart: the price to pay of the picked dimension (or of the
     * product), plus the non-free units of the picked components, times the units in the cart.
     */
    public double totalPrice(int currencyId) {
        double unitPrice = mPickedDimension != null ? mPickedDimension.discountedPrice(currencyId) : discountedPrice(currencyId);
        if (mPickedComponents != null) {
            for (Component component : mPickedComponents) {
                unitPrice += component.price(currencyId) * component.getSelectedNotFreeCount();
            }
        }
        return unitPrice * mQuantityInCart;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ProductModel other = (ProductModel) obj;
        return mId == other.mId && Utils.equalsObjects(mPickedDimension, other.mPickedDimension)
                && Utils.equalsObjects(mPickedComponents, other.mPickedComponents);
    }

    @Override
    public int hashCode() {
        return 31 * mId + (mPickedDimension == null ? 0 : mPickedDimension.hashCode());
    }

    @Override
    public String toString() {
        return ProductModel.class.getSimpleName() + ", id<" + mId + ">, name<" + mName + ">, quantityInCart<"
                + mQuantityInCart + ">, pickedDimension<" + mPickedDimension + ">";
    }
}

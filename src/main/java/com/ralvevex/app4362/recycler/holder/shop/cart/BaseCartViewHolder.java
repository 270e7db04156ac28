/*
 * Binds one cart row, showing a product's photo, title, price pair, quantity counter and its
 * picked components, and turns counter steps and removal into cart-manager calls. Subclasses add
 * their own views through onViewInflated, which runs once from the constructor, and their per-row
 * setup through onViewBind, which runs first in each bind. Each counter change or removal goes to
 * the controller's ProductCartManager and then calls the OnUpdateListener so the owning list can
 * refresh. The cart manager reports back through mOnUpdateProductListener, which turns the
 * increase button on or off by stock.
 */
package com.ralvevex.app4362.recycler.holder.shop.cart;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.settings.Currency;
import com.ralvevex.app4362.model.eventbus.shop.CartComponentRemovedEvent;
import com.ralvevex.app4362.model.shop.productdetails.Component;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.model.tool.ProductCartManager;
import com.ralvevex.app4362.recycler.OnUpdateListener;
import com.ralvevex.app4362.recycler.adapter.shop.cart.CartSubProductAdapter;
import com.ralvevex.app4362.recycler.util.ProductPriceHelper;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;
import com.ralvevex.app4362.view.BaseIntCounterView;
import com.ralvevex.app4362.view.IntCounterHorizontalView;

import java.util.List;

public abstract class BaseCartViewHolder extends RecyclerView.ViewHolder
        implements BaseIntCounterView.OnCounterChangedListener {

    /**
     * Counter steps matched in onCounterChanged; a step with any other value is ignored.
     */
    private static final int DECREMENTED = -1;
    private static final int INCREMENTED = 1;
    private final OnUpdateListener mOnUpdateListener;

    protected final MenuController mMenuController;
    private final ProductCartManager productCartManager;
    /**
     * Product shown in this row; bind sets it before calling onViewBind, so subclasses can read it
     * there.
     */
    ProductModel mProduct;

    @BindView(R.id.cart_product_photo)
    ImageView mProductPhotoView;
    @BindView(R.id.cart_product_title)
    TextView mTitleView;
    @BindView(R.id.cart_product_price)
    TextView mPriceView;
    @BindView(R.id.cart_product_old_price)
    TextView mOldPriceView;
    @BindView(R.id.sub_products_recycler)
    RecyclerView mSubProductsRecycler;
    @BindView(R.id.cart_ingredients_title)
    TextView mCartIngredientsView;
    @BindView(R.id.counter_view)
    IntCounterHorizontalView mCounterHorizontalView;

    /**
     * Passed to the cart manager on each quantity step. If the updated product can take no more
     * units, it shows an out-of-stock toast and disables the plus button; otherwise it enables the
     * button again.
     */
    private ProductCartManager.OnUpdateProductListener mOnUpdateProductListener = new ProductCartManager.OnUpdateProductListener() {

        @Override
        public void onProductUpdated(ProductModel updatedProduct) {
            if (!updatedProduct.canAddProduct()) {
                ShowToastHelper.show(mCounterHorizontalView.getContext(), R.string.PRODUCT_IS_OUT_OF_STOCK, ToastType.INFO);
                mCounterHorizontalView.setIncreaseEnable(false);
            } else {
                mCounterHorizontalView.setIncreaseEnable(true);
            }
        }
    };

    BaseCartViewHolder(View itemView, MenuController menuController, OnUpdateListener onUpdateListener) {
        super(itemView);

        // Views are bound and onViewInflated runs before the controller and listener fields below
        // are set, so a subclass's onViewInflated must not use mMenuController. Fields a subclass
        // sets there need no initializer, because subclass initializers run after this constructor
        // returns and would overwrite them.
        ButterKnife.bind(this, itemView);
        onViewInflated(itemView);

        mMenuController = menuController;
        productCartManager = menuController.getProductCartManager();
        mOnUpdateListener = onUpdateListener;
    }

    protected abstract void onViewBind();
    protected abstract void onViewInflated(View itemView);

    /**
     * Every view is reset from the given product on each call because a holder is reused for
     * different rows; mProduct is stored first so onViewBind and the helpers below see the new
     * product.
     */
    public void bind(ProductModel product) {
        mProduct = product;
        onViewBind();
        mMenuController.getImageDownloader().downloadArtyGeekImage(product.productPicture(), mProductPhotoView);
        mCounterHorizontalView.setCounter(product.quantityInCart());
        boolean canAddProduct = product.canAddProduct();
        mCounterHorizontalView.setOnCounterChangedListener(this);
        mCounterHorizontalView.setIncreaseEnable(canAddProduct);
        mTitleView.setText(product.getName());
        setupProductPrice();
        fillSubProductsList();
    }

    /**
     * Shows the components list and its heading only when the product has picked components. A new
     * layout manager and adapter are made on each bind, and the adapter gets an event builder
     * already seeded with this product.
     */
    private void fillSubProductsList(){
        List<Component> components = mProduct.getPickedComponents();
        if (!Utils.isEmpty(components)) {
            mSubProductsRecycler.setVisibility(View.VISIBLE);
            mCartIngredientsView.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mSubProductsRecycler.getContext());
            mSubProductsRecycler.setLayoutManager(layoutManager);
            CartSubProductAdapter subProductAdapter = new CartSubProductAdapter(components, mMenuController, new CartComponentRemovedEvent.Builder()
                    .setProduct(mProduct));
            mSubProductsRecycler.setAdapter(subProductAdapter);
        } else {
            mSubProductsRecycler.setVisibility(View.GONE);
            mCartIngredientsView.setVisibility(View.GONE);
        }
    }

    /**
     * The price pair uses the controller's valid currency and the product's picked dimension.
     */
    private void setupProductPrice() {
        Currency mainCurrency = ProductPriceHelper.getValidCurrency(mMenuController);
        ProductPriceHelper.initPriceProductDetails(false, mProduct, mainCurrency, mProduct.pickedDimension(), mPriceView, mOldPriceView);
    }

    @OnClick({R.id.cart_product_title, R.id.cart_product_photo})
    void onProductClicked() {
        mMenuController.getNavigationController().goProductDetails(mProduct.getId());
    }

    /**
     * Subclasses call this from their own remove control; the listener is told only after the
     * manager drops the product.
     */
    protected void onRemoveFromCartClicked() {
        productCartManager.removeProduct(mProduct);
        mOnUpdateListener.update();
    }

    /**
     * changedValue is a step, not the new count: -1 decrements and 1 increments. In both cases the
     * list is refreshed right after the manager call, and the manager reports the stock check
     * through mOnUpdateProductListener.
     */
    @Override
    public void onCounterChanged(int changedValue) {
        ProductCartManager productCartManager = mMenuController.getProductCartManager();
        switch (changedValue) {
            case DECREMENTED:
                productCartManager.decrementProductQuantity(mProduct, mOnUpdateProductListener);
                mOnUpdateListener.update();
                break;

            case INCREMENTED:
                productCartManager.incrementProductQuantity(mProduct, mOnUpdateProductListener);
                mOnUpdateListener.update();
                break;
        }
    }
}

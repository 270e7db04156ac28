/*
 * Binds a product list row. bind stores the product, fills in the name and picture, and hands
 * price display to ProductPriceHelper. Prices are hidden when the settings hide them or no valid
 * currency exists. Both click listeners are set once in the constructor and read mProduct at tap
 * time, so they act on whichever product was bound last. Subclasses change the wish icons by
 * overriding wishIcon and wishPressedIcon.
 */
package com.ralvevex.app4362.recycler.holder.shop;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.eventbus.shop.WishButtonClickedEvent;
import com.ralvevex.app4362.model.settings.Currency;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.recycler.util.ProductPriceHelper;
import com.ralvevex.app4362.util.ColorFilterHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Product list row: photo, name, price (crossed-out old price on discount) and a wish button. A tap
 * on the row opens the product; the wish button posts a WishButtonClickedEvent for the list.
 */
public class ProductBlueberryViewHolder extends RecyclerView.ViewHolder {

    protected final MenuController mMenuController;
    private final ImageView mImageView;
    private final TextView mTitleView;
    private final TextView mPriceView;
    private final TextView mOldPriceView;
    private final ImageView mWishButton;
    /**
     * Set by bind. The listeners read it, so a row must be bound before a tap can be handled.
     */
    private ProductModel mProduct;

    public ProductBlueberryViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        mMenuController = menuController;
        mImageView = itemView.findViewById(R.id.product_image);
        mTitleView = itemView.findViewById(R.id.product_title);
        mPriceView = itemView.findViewById(R.id.product_price);
        mOldPriceView = itemView.findViewById(R.id.old_price);
        mWishButton = itemView.findViewById(R.id.product_details_wish_btn);
        itemView.setOnClickListener(v -> mMenuController.getNavigationController().goProductDetails(mProduct.getId()));
        mWishButton.setOnClickListener(v -> EventBus.getDefault().post(new WishButtonClickedEvent(mProduct)));
    }

    public void bind(ProductModel product) {
        mProduct = product;
        mTitleView.setText(product.getName());
        mMenuController.getImageDownloader().downloadArtyGeekImage(product.productPicture(), R.drawable.product_default, mImageView);
        Currency currency = ProductPriceHelper.getValidCurrency(mMenuController);
        // The old price is hidden on every bind, so a recycled row does not keep the previous
        // product's old price unless showListProductPrices makes it visible again.
        mOldPriceView.setVisibility(View.GONE);
        // The first argument is true when prices must not show: either the app settings hide them
        // or no valid currency was found.
        ProductPriceHelper.showListProductPrices(mMenuController.appConfigStorage().appSettings().isPricesHidden() || currency == null,
                product, currency, null, mPriceView, mOldPriceView);
        // The icon follows the product's wished flag on each bind. The button itself does not
        // change the flag; it only posts the event.
        mWishButton.setImageDrawable(product.getIsWished() ? wishPressedIcon() : wishIcon());
    }

    protected Drawable wishIcon() {
        return ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_wishlist);
    }

    protected Drawable wishPressedIcon() {
        // The pressed icon is passed with the brand color to colorifyDrawable, while wishIcon is
        // returned exactly as loaded.
        Drawable icon = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_wishlist_pressed);
        ColorFilterHelper.colorifyDrawable(icon, mMenuController.getBrandColor());
        return icon;
    }
}

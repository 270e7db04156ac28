/*
 * Binds a proposed-product tile. bind keeps the product and fills in its name and picture. It then
 * either shows the price, formatted by PriceFormatter from the whole product, or hides the price
 * view. The click listener is set once and reads the id of the last bound product at tap time.
 */
package com.ralvevex.app4362.recycler.holder.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.settings.Currency;
import com.ralvevex.app4362.model.shop.productdetails.AdditionalProduct;
import com.ralvevex.app4362.recycler.util.ProductPriceHelper;
import com.ralvevex.app4362.util.PriceFormatter;

/**
 * A product proposed beside the one shown: photo, name and price. A tap opens its details.
 */
public class ProposeProductViewHolder extends RecyclerView.ViewHolder {

    private final MenuController mMenuController;
    private final ImageView mImageView;
    private final TextView mTitleView;
    private final TextView mPriceView;
    /**
     * Null until the first bind; the click listener reads it.
     */
    private AdditionalProduct mProduct;

    public ProposeProductViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        mMenuController = menuController;
        mImageView = itemView.findViewById(R.id.product_image);
        mTitleView = itemView.findViewById(R.id.product_title);
        mPriceView = itemView.findViewById(R.id.product_price);
        itemView.setOnClickListener(v -> mMenuController.getNavigationController().goProductDetails(mProduct.getProductId()));
    }

    public void bind(AdditionalProduct product) {
        mProduct = product;
        mTitleView.setText(product.getProductName());
        mMenuController.getImageDownloader().downloadArtyGeekImage(product.productPicture(), R.drawable.product_default, mImageView);
        Currency currency = ProductPriceHelper.getValidCurrency(mMenuController);
        // Prices are hidden when the app settings say so or ProductPriceHelper finds no valid
        // currency. Past this check, currency is non-null whenever the price is formatted.
        boolean hidePrice = mMenuController.appConfigStorage().appSettings().isPricesHidden() || currency == null;
        // Visibility is set on every bind, because a recycled tile may have had its price hidden
        // for an earlier product.
        mPriceView.setVisibility(hidePrice ? View.GONE : View.VISIBLE);
        if (!hidePrice) {
            mPriceView.setText(PriceFormatter.format(currency, product));
        }
    }
}

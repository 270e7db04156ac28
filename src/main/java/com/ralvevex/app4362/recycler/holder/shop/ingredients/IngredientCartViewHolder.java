/*
 * Displays one component in the cart with its photo, its name and, when prices apply, a formatted
 * price with its quantity. The menu controller supplies the image downloader, the currency and the
 * settings used on each bind. When a builder is passed, tapping the remove button posts a
 * CartComponentRemovedEvent on the default EventBus for the component from the latest bind.
 */
package com.ralvevex.app4362.recycler.holder.shop.ingredients;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.eventbus.shop.CartComponentRemovedEvent;
import com.ralvevex.app4362.model.settings.Currency;
import com.ralvevex.app4362.model.shop.productdetails.Component;
import com.ralvevex.app4362.util.PriceFormatter;

import org.greenrobot.eventbus.EventBus;

public class IngredientCartViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.subproduct_photo) ImageView mPhotoView;
    @BindView(R.id.subproduct_title) TextView mTitleView;
    @BindView(R.id.subproduct_price) TextView mPriceView;

    @BindString(R.string.FREE) String mStrFree;

    /**
     * Set by bind and read by the remove click listener, so a click reports whichever component
     * the holder shows at that moment.
     */
    private Component mComponent;
    private final MenuController mMenuController;

    public IngredientCartViewHolder(View itemView, MenuController controller, CartComponentRemovedEvent.Builder builder) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // With a null builder the remove button gets no listener here.
        if (null != builder) {
            itemView.findViewById(R.id.remove_from_cart_button).setOnClickListener((v) -> {
                // The same builder is reused for every click, and its sub-product is overwritten
                // before each build.
                builder.setSubProduct(mComponent);
                EventBus.getDefault().post(builder.build());
            });
        }
        mMenuController = controller;
    }

    public void bind(Component component) {
        mComponent = component;
        mTitleView.setText(component.getProductName());
        mMenuController.getImageDownloader().downloadArtyGeekImage(component.productPicture(), R.drawable.product_default, mPhotoView);

        Currency currency = mMenuController.getCurrency();

        boolean hidePrices = mMenuController.appConfigStorage().appSettings().isPricesHidden();
        // The price row is hidden when the setting hides prices or when no currency is known. For
        // example, isPricesHidden true with any currency gives GONE.
        boolean isFree = hidePrices || (currency == null);
        if (isFree) {
            mPriceView.setVisibility(View.GONE);
        } else {
            // The format string gets two arguments: the price text from PriceFormatter and the
            // component's total quantity.
            String title = mPriceView.getContext().getString(R.string.SUB_PRODUCT_PRICE, PriceFormatter.format(currency, component),
                    component.getTotalQuantity());
            mPriceView.setText(title);
            // Set back to VISIBLE because a recycled holder may have been hidden by an earlier
            // bind.
            mPriceView.setVisibility(View.VISIBLE);
        }
    }
}

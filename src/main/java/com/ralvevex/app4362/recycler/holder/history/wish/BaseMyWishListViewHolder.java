/*
 * Fills one wish-list row in a RecyclerView from a WishModel: product image, name and lowest
 * price. It also opens product details when the row's details view is clicked. ButterKnife binds
 * the views in the constructor. bind() hands the model to initContent(), which subclasses extend,
 * and initContent() stores it in mModel, which the click handler and the subclasses' delete
 * actions read later. The MenuController supplies the image downloader, currency, settings and
 * navigation.
 */
package com.ralvevex.app4362.recycler.holder.history.wish;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.Price;
import com.ralvevex.app4362.model.history.WishModel;
import com.ralvevex.app4362.model.settings.Currency;

public class BaseMyWishListViewHolder extends RecyclerView.ViewHolder {

    private final MenuController mMenuController;
    @BindView(R.id.product_image)
    ImageView mImageView;
    @BindView(R.id.product_title)
    TextView mTitleView;
    @BindView(R.id.product_price)
    TextView mPriceView;

    protected WishModel mModel;

    public BaseMyWishListViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mMenuController = menuController;
    }

    public void bind(WishModel model) {
        initContent(model);
    }

    /**
     * Subclasses must call this from their override, because it sets mModel, which every click
     * handler in the hierarchy reads.
     */
    @CallSuper
    protected void initContent(WishModel model) {
        mModel = model;
        // product_default is passed along with the picture so the downloader has a fallback
        // drawable for this row.
        mMenuController.getImageDownloader().downloadArtyGeekImage(model.productPicture(), R.drawable.product_default, mImageView);
        mTitleView.setText(model.getName());
        initPriceView(model);
    }

    private void initPriceView(WishModel model) {
        Currency currency = mMenuController.getCurrency();
        // The price text is cleared when prices are hidden in settings, no currency is set, or
        // the product has no prices. The emptiness check is what makes get(0) below safe.
        boolean hidePrice = mMenuController.appConfigStorage().appSettings().isPricesHidden() || currency == null || model.getPrices().isEmpty();
        if (!hidePrice) {
            // show the lowest of the product's prices
            double price = model.getPrices().get(0).value();
            for (Price it : model.getPrices()) {
                if (it.value() < price) {
                    price = it.value();
                }
            }

            // The number and currency code are joined with no separator; for prices 12.5 and 9.0
            // and code "EUR", the loop keeps 9.0 and the text becomes "9.0EUR".
            mPriceView.setText(String.format("%s%s", String.valueOf(price), String.valueOf(currency.code())));
        } else {
            mPriceView.setText("");
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.product_details)
    void onProductClicked() {
        // This relies on bind() having set mModel before the row can be clicked.
        mMenuController.getNavigationController().goProductDetails(mModel.getProductId());
    }
}

/*
 * Binds one purchased component row through ButterKnife. The constructor binds the annotated views
 * and the FREE_SELECTED string, and bind fills them from a ShopSubProductModel. The free-count and
 * quantity lines come from the model's free and non-free counts. The price lines show only when
 * the menu controller has a currency.
 */
package com.ralvevex.app4362.recycler.holder.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.settings.Currency;
import com.ralvevex.app4362.model.shop.ShopSubProductModel;
import com.ralvevex.app4362.util.PriceFormatter;

/**
 * One purchased component row: name, description, photo, unit price, how many were free, the
 * quantity and the total paid for the non-free units.
 */
public class PurchasedSubProductViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.sub_product_name_tv)
    TextView mProductTitleTv;
    @BindView(R.id.sub_product_price_tv)
    TextView mProductPriceTv;
    @BindView(R.id.sub_product_description_tv)
    TextView mProductDescriptionTv;
    @BindView(R.id.sub_product_image_iv)
    ImageView mProductImageView;
    @BindView(R.id.sub_product_free_count_tv)
    TextView mProductFreeCountTv;
    @BindView(R.id.sub_product_quantity_tv)
    TextView mProductQuantityTv;
    @BindView(R.id.sub_product_total_tv)
    TextView mProductTotalTv;

    @BindString(R.string.FREE_SELECTED)
    String mStrFree;

    private final MenuController mMenuController;

    public PurchasedSubProductViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        // This must run before bind, because the annotated fields stay null until ButterKnife
        // fills them. ButterKnife also needs those fields to be non-private.
        ButterKnife.bind(this, itemView);
        mMenuController = menuController;
    }

    public void bind(ShopSubProductModel subProduct) {
        mProductTitleTv.setText(subProduct.name());
        mProductDescriptionTv.setText(subProduct.description());
        mMenuController.getImageDownloader().downloadArtyGeekImage(subProduct.productPicture(), R.drawable.image_placeholder, mProductImageView);

        int free = subProduct.numberOfFree();
        int paid = subProduct.numberOfNonFree();
        mProductFreeCountTv.setVisibility(free > 0 ? View.VISIBLE : View.GONE);
        // The text is set even when the view is hidden, so it is ready if a later bind shows it.
        // With 2 free units it reads 2, a space, then the FREE_SELECTED string.
        mProductFreeCountTv.setText(free + " " + mStrFree);
        // The quantity counts both kinds, so 2 free and 3 paid shows x5.
        mProductQuantityTv.setText("x" + (free + paid));

        Currency currency = mMenuController.getCurrency();
        // Without a currency neither price line can be formatted, so both are hidden; the name,
        // free count and quantity still show.
        if (currency == null) {
            mProductPriceTv.setVisibility(View.GONE);
            mProductTotalTv.setVisibility(View.GONE);
        } else {
            mProductPriceTv.setVisibility(View.VISIBLE);
            mProductTotalTv.setVisibility(View.VISIBLE);
            mProductPriceTv.setText(PriceFormatter.format(currency, subProduct.price()));
            // The total charges only the paid units. A price of 4 with 2 free and 3 paid shows 12,
            // formatted, while the unit price line shows 4.
            mProductTotalTv.setText(PriceFormatter.format(currency, subProduct.price() * paid));
        }
    }
}

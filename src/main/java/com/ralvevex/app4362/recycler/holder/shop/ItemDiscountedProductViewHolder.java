/*
 * The constructor looks up the three text views once, and bind fills them for each product. Prices
 * are formatted by PriceFormatter in the currency passed in.
 */
package com.ralvevex.app4362.recycler.holder.shop;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.settings.Currency;
import com.ralvevex.app4362.model.shop.coupon.DiscountedProductModel;
import com.ralvevex.app4362.util.PriceFormatter;

/**
 * A product the applied coupon discounts: its name, the crossed-out old price and the new price.
 */
public class ItemDiscountedProductViewHolder extends RecyclerView.ViewHolder {

    private final TextView mNameView;
    private final TextView mOldPriceView;
    private final TextView mNewPriceView;

    public ItemDiscountedProductViewHolder(View itemView) {
        super(itemView);
        mNameView = itemView.findViewById(R.id.product_name);
        mOldPriceView = itemView.findViewById(R.id.old_price);
        mNewPriceView = itemView.findViewById(R.id.product_price);
        // The OR adds strike-through without clearing the other paint flags. It is set once here,
        // so every later bind, including on a recycled row, keeps the old price crossed out.
        mOldPriceView.setPaintFlags(mOldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void bind(DiscountedProductModel product, Currency currency) {
        mNameView.setText(product.getName());
        // Without a currency no price can be formatted, so both price views stay hidden.
        int priceVisibility = currency == null ? View.GONE : View.VISIBLE;
        mOldPriceView.setVisibility(priceVisibility);
        mNewPriceView.setVisibility(priceVisibility);
        if (currency != null) {
            // Old and new prices come straight from the model; nothing here works out the
            // discount.
            mOldPriceView.setText(PriceFormatter.format(currency, product.getOldPrice()));
            mNewPriceView.setText(PriceFormatter.format(currency, product.getNewPrice()));
        }
    }
}

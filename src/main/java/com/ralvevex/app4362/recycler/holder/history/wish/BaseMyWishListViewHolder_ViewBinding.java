/*
 * Implements ButterKnife's Unbinder for BaseMyWishListViewHolder. The constructor looks up each
 * required view by id in the row, assigns it to the holder's fields and hooks the details click.
 * unbind() clears them all again. Subclass bindings extend this class and call its unbind() last.
 */
package com.ralvevex.app4362.recycler.holder.history.wish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class BaseMyWishListViewHolder_ViewBinding implements Unbinder {

    private BaseMyWishListViewHolder target;

    private View productView;

    @UiThread
    public BaseMyWishListViewHolder_ViewBinding(final BaseMyWishListViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mImageView'", ImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'mTitleView'", TextView.class);
        target.mPriceView = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mPriceView'", TextView.class);

        productView = Utils.findRequiredView(source, R.id.product_details, "method 'onProductClicked'");
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not
        // navigate twice.
        productView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onProductClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseMyWishListViewHolder target = this.target;
        // A second unbind() call throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mTitleView = null;
        target.mPriceView = null;

        // Removing the listener drops its reference to the holder, so the view no longer calls
        // into it.
        productView.setOnClickListener(null);
        productView = null;
    }
}

/*
 * Shows the name of a sub-product category in a list row. The constructor binds the title view
 * through Butter Knife and keeps the product and controller it is given. bind records the category
 * and writes its name. The same product stays with the holder across every category it is rebound
 * to.
 */
package com.ralvevex.app4362.recycler.holder.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.shop.ShopProductModel;
import com.ralvevex.app4362.model.shop.ShopSubProductsCategory;

import es.dmoral.toasty.R;

public class SubProductCategoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title)
    TextView mTitleView;

    private final MenuController mMenuController;

    private final ShopProductModel mProduct;
    private ShopSubProductsCategory mCategory;

    public SubProductCategoryViewHolder(View itemView, ShopProductModel product, MenuController menuController) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mProduct = product;
        mMenuController = menuController;
    }

    /**
     * Rows are reused, so each call replaces both the stored category and the displayed title.
     */
    public void bind(ShopSubProductsCategory category) {
        mCategory = category;
        mTitleView.setText(category.name());
    }

    @OnClick(2131297082)
    void onCategoryClicked() {
    }
}

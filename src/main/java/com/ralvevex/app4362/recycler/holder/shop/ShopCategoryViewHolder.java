/*
 * Shows one shop category in a list row: its name, plus a preview image fetched by name. A tap on
 * the row root asks the navigation controller to open that category. bind must run before a tap
 * can do anything useful, since the click hands over the category stored by the last bind.
 */
package com.ralvevex.app4362.recycler.holder.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.shop.ShopCategoryModel;

public class ShopCategoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.category_preview)
    ImageView mCategoryPreview;

    @BindView(R.id.category_title)
    TextView mTitle;

    private final MenuController mMenuController;
    /**
     * Category from the most recent bind. Rows are reused, so a click opens whichever category was
     * bound last.
     */
    private ShopCategoryModel mCategory;

    public ShopCategoryViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        // Fills mCategoryPreview and mTitle and hooks onCategoryClicked to the row root. It must
        // run before bind touches the views.
        ButterKnife.bind(this, itemView);
        mMenuController = menuController;
    }

    public void bind(ShopCategoryModel category) {
        mCategory = category;
        mTitle.setText(category.name());
        // The downloader is fetched from the controller on every bind and loads the named image
        // into the preview view.
        mMenuController.getImageDownloader().downloadArtyGeekImage(category.imageName(), mCategoryPreview);
    }

    @OnClick(R.id.shop_category_item_root)
    void onCategoryClicked() {
        mMenuController.getNavigationController().goShopCategory(mCategory);
    }
}

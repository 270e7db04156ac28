/*
 * Binds one purchased product into a list row: its image, name, formatted price, quantity text
 * and, when present, a nested list of its components. The constructor wires the views and then
 * builds the nested list once. Each later bind only swaps the data, so a recycled row reuses the
 * same adapter. Subclasses extend the row by overriding initContent and calling super first.
 */
package com.ralvevex.app4362.recycler.holder.history.purchase.purchaseinfoproduct;

import android.support.annotation.CallSuper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.history.PurchaseAppProduct;
import com.ralvevex.app4362.recycler.adapter.profile.MyPurchaseInfoIngredientAdapter;
import com.ralvevex.app4362.util.PriceFormatter;
import com.ralvevex.app4362.util.Utils;

public abstract class BaseMyPurchaseInfoProductViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.product_image) ImageView mProductImage;
    @BindView(R.id.product_title) TextView mProductTitle;
    @BindView(R.id.product_price) TextView mProductPrice;
    @BindView(R.id.ingredients_title) TextView mIngredientsTitle;
    @BindView(R.id.ingredient_recycler) RecyclerView mIngredientRecycler;
    @BindView(R.id.products_amount) TextView mProductsAmount;
    private MenuController mMenuController;
    private MyPurchaseInfoIngredientAdapter mRecyclerAdapter;

    protected BaseMyPurchaseInfoProductViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Stored before initRecycler runs, because the component adapter is built with this
        // controller.
        mMenuController = menuController;
        initRecycler();
    }

    /**
     * This is the single public entry point; it delegates to initContent so that subclasses can
     * add to the row through that override.
     */
    public void bindModel(PurchaseAppProduct product) {
        initContent(product);
    }

    @CallSuper
    protected void initContent(PurchaseAppProduct product) {
        initPic(product);
        mProductTitle.setText(product.getName());
        mProductPrice.setText(PriceFormatter.format(product.getCurrency(), product.getPrice()));
        mProductsAmount.setText(mProductsAmount.getContext().getResources()
                                            .getString(R.string.Q_TY_WITH_NUMBER, product.getAmount()));
        // Both branches set visibility because the row may be recycled from a product that had the
        // opposite case. With no components, the old adapter data is left in place but hidden.
        if (Utils.isEmpty(product.getProductComponents())) {
            mIngredientsTitle.setVisibility(View.GONE);
            mIngredientRecycler.setVisibility(View.GONE);
        } else {
            mIngredientsTitle.setVisibility(View.VISIBLE);
            mIngredientRecycler.setVisibility(View.VISIBLE);
            mRecyclerAdapter.setModelList(product.getProductComponents());
        }
    }

    private void initRecycler() {
        // Tells the nested list that its own size does not change with adapter content, so data
        // swaps skip a size pass.
        mIngredientRecycler.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mIngredientRecycler.getContext());
        mIngredientRecycler.setLayoutManager(layoutManager);
        mRecyclerAdapter = new MyPurchaseInfoIngredientAdapter(mMenuController);
        mIngredientRecycler.setAdapter(mRecyclerAdapter);
    }

    private void initPic(PurchaseAppProduct product) {
        // When there are no files, an empty name is passed, together with the template placeholder
        // image.
        String pictureName = (!Utils.isEmpty(product.getFiles())) ? product.getImageName() : "";
        mMenuController.getImageDownloader().downloadArtyGeekImage(pictureName,
                        mMenuController.getMainTemplate().getPlaceholderImage(), mProductImage);
    }
}

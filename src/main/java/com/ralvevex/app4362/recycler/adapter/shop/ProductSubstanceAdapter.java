/*
 * A filtered product list whose rows use the fixed item_product_substance layout. Storage,
 * filtering and the row count are inherited from FilteredProductsListAdapter. This class only
 * creates holders that carry the menu controller and binds each position's product.
 */
package com.ralvevex.app4362.recycler.adapter.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.recycler.filter.ProductsListFilter;
import com.ralvevex.app4362.recycler.holder.shop.ProductSubstanceViewHolder;

public class ProductSubstanceAdapter
        extends FilteredProductsListAdapter<ProductSubstanceViewHolder> {

    /**
     * Assigned only in the constructor and handed to each holder.
     */
    private MenuController mMenuController;

    public ProductSubstanceAdapter(MenuController menuController,
                                   ProductsListFilter.OnFilterResultListener filterResultListener) {
        // The base class sets up the product list and the filter that reports to this listener.
        super(filterResultListener);
        mMenuController = menuController;
    }

    @Override
    public ProductSubstanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_substance, parent, false);

        return new ProductSubstanceViewHolder(view, mMenuController);
    }

    @Override
    public void onBindViewHolder(ProductSubstanceViewHolder holder, int position) {
        // Rows are read through the base class so they match its current list and getItemCount.
        holder.bind(getProductByPosition(position));
    }
}

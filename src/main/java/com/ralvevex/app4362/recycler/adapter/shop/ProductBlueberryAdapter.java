/*
 * A filtered product list whose rows use the fixed item_product_blueberry layout. List storage,
 * filtering and the row count come from FilteredProductsListAdapter. This class only inflates the
 * row, builds the holder with the menu controller, and binds the product at each position.
 */
package com.ralvevex.app4362.recycler.adapter.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.recycler.filter.ProductsListFilter;
import com.ralvevex.app4362.recycler.holder.shop.ProductBlueberryViewHolder;

public class ProductBlueberryAdapter
        extends FilteredProductsListAdapter<ProductBlueberryViewHolder> {

    /**
     * Assigned only in the constructor and passed to every holder.
     */
    private MenuController mMenuController;

    public ProductBlueberryAdapter(
            MenuController menuController,
            ProductsListFilter.OnFilterResultListener filterResultListener) {
        // The base class builds the filter here over its own product list.
        super(filterResultListener);
        mMenuController = menuController;
    }

    @Override
    public ProductBlueberryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_blueberry, parent, false);

        return new ProductBlueberryViewHolder(view, mMenuController);
    }

    @Override
    public void onBindViewHolder(ProductBlueberryViewHolder holder, int position) {
        // Reads through the base class, so binding follows whatever list the base currently holds.
        holder.bind(getProductByPosition(position));
    }
}

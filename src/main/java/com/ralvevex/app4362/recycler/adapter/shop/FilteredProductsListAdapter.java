/*
 * Abstract base for product lists that can be narrowed by text. It keeps the product list and a
 * ProductsListFilter built over that same list, which reports results to the given listener.
 * Subclasses only create and bind holders, reading rows through getProductByPosition. getItemCount
 * is final, so the row count is always the size of the current list.
 */
package com.ralvevex.app4362.recycler.adapter.shop;

import android.support.v7.widget.RecyclerView;

import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.recycler.filter.ProductsListFilter;
import com.ralvevex.app4362.util.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class FilteredProductsListAdapter<T extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<T> {

    private List<ProductModel> mProducts = new ArrayList<>();
    private final ProductsListFilter mFilter;

    public FilteredProductsListAdapter(ProductsListFilter.OnFilterResultListener filterResultListener) {
        // The filter receives the list object that exists at construction time, not a copy of it.
        mFilter = new ProductsListFilter(mProducts, filterResultListener);
    }

    public void addAll(List<ProductModel> productModelList) {
        mProducts.clear();
        mProducts.addAll(productModelList);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows instead of replacing them, so passing the same items twice
     * shows them twice.
     */
    public void updateList(List<ProductModel> productModelList) {
        mProducts.addAll(productModelList);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it reach the screen only after a
     * notify.
     */
    public List<ProductModel> getProducts() {
        return mProducts;
    }

    public boolean isListEmpty() {
        return Utils.isEmpty(mProducts);
    }

    /**
     * Swaps the list reference without any notify, so the rows on screen change only after a later
     * notify call.
     */
    public void setList(List<ProductModel> products) {
        mProducts = products;
    }

    public void filterList(String filteringText) {
        // The matching itself is done by ProductsListFilter, and results go to the listener passed
        // in the constructor.
        mFilter.filter(filteringText);
    }

    /**
     * Package-private so that subclasses in this package can read rows without touching the field.
     */
    ProductModel getProductByPosition(int position) {
        return mProducts.get(position);
    }

    @Override
    public final int getItemCount() {
        return  mProducts.size();
    }

    public boolean isEmpty() {
        return Utils.isEmpty(mProducts);
    }
}

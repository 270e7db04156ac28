/*
 * Filters a product list by a text query for an Android Filter. performFiltering, which Android's
 * Filter runs on a worker thread, rebuilds the matches into one reused list. publishResults, which
 * runs on the UI thread, hands that same list to the listener. The source list is kept by
 * reference, not copied, so changes the caller makes to it show up on the next filter pass.
 */
package com.ralvevex.app4362.recycler.filter;

import android.widget.Filter;

import com.ralvevex.app4362.model.shop.productdetails.ProductModel;

import java.util.ArrayList;
import java.util.List;

public class ProductsListFilter extends Filter {

    private final List<ProductModel> mProductsList;
    private final List<ProductModel> mFilteredProductsList;
    private OnFilterResultListener mOnFilterResultListener;

    public ProductsListFilter(List<ProductModel> productList, OnFilterResultListener filterResultListener) {
        mProductsList = productList;
        mFilteredProductsList = new ArrayList<>();
        mOnFilterResultListener = filterResultListener;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        // The result list object is reused across queries, so it is cleared first; otherwise
        // matches from an earlier query would carry over.
        mFilteredProductsList.clear();
        FilterResults results = new FilterResults();

        // A product matches when its name, lowercased and trimmed, contains the lowercased
        // query. An empty query matches every product.
        for (ProductModel product : mProductsList) {
            if (product.getName().toLowerCase().trim().contains(charSequence.toString().toLowerCase()))
                mFilteredProductsList.add(product);
        }

        results.values = mFilteredProductsList;
        results.count = mFilteredProductsList.size();

        return results;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // With no listener, the results are dropped.
        if (mOnFilterResultListener != null) {
            mOnFilterResultListener.onFilterResult(mFilteredProductsList);
        }
    }

    public interface OnFilterResultListener {
        void onFilterResult(List<ProductModel> filteredResult);
    }
}

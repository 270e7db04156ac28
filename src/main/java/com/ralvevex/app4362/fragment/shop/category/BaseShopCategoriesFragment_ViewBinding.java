/*
 * Fills the fragment's bound fields. The toolbar, refresh layout, recycler and placeholder are
 * looked up by id in the inflated root, and the title comes from the string resources of that
 * view's context. unbind nulls the view fields and detaches from the fragment; a second call
 * throws. Subclass bindings extend this class and call super first when binding and last when
 * unbinding.
 */
package com.ralvevex.app4362.fragment.shop.category;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.view.BrandPlaceholderView;
import com.ralvevex.app4362.view.RecyclerViewWithEmptyPlaceholder;
import com.google.android.gms.R;

public class BaseShopCategoriesFragment_ViewBinding implements Unbinder {
  private BaseShopCategoriesFragment target;

  @UiThread
  public BaseShopCategoriesFragment_ViewBinding(BaseShopCategoriesFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type, so every layout used by a subclass must contain these four views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.ralvevex.app4362.R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, com.ralvevex.app4362.R.id.shop_categories_recycler, "field 'mRecycler'", RecyclerViewWithEmptyPlaceholder.class);
    target.mPlaceholder = Utils.findRequiredViewAsType(source, com.ralvevex.app4362.R.id.empty_placeholder, "field 'mPlaceholder'", BrandPlaceholderView.class);
    Context context = source.getContext();
    // The title is read once, at binding time, from the view's context.
    target.mTitle = context.getResources().getString(com.ralvevex.app4362.R.string.SHOP_CATEGORIES);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseShopCategoriesFragment target = this.target;
    // Clearing target first makes any repeated unbind fail here, not after partial work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mTitle is left as it is; only the view references are released.
    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.mRecycler = null;
    target.mPlaceholder = null;
  }
}

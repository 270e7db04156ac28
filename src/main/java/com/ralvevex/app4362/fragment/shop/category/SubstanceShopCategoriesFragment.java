/*
 * A Substance-styled shop category screen. It creates instances with parent arguments and binds a
 * SubstanceToolbarLayout. After the base view setup it sets that layout's title once and runs the
 * Substance toolbar setup, and it supplies the Substance layout and cart menu.
 */
package com.ralvevex.app4362.fragment.shop.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.shop.ShopCategoryModel;
import com.ralvevex.app4362.util.ToolbarInitializer;
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout;

public class SubstanceShopCategoriesFragment extends BaseShopCategoriesFragment {

    public static SubstanceShopCategoriesFragment newInstance() {
        // Root-level screen: the null category is stored as id -1 with no name.
        return newInstance(null);
    }

    public static SubstanceShopCategoriesFragment newInstance(ShopCategoryModel shopCategory) {
        SubstanceShopCategoriesFragment result = new SubstanceShopCategoriesFragment();
        result.setArguments(getArgumentsBundle(shopCategory));
        return result;
    }

    @BindView(R.id.substance_toolbar)
    SubstanceToolbarLayout mSubstanceToolbar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set once, when the view is created, because this class has no onResume
        // override. toolbarTitle needs the arguments and the MenuController, which super has
        // already handled.
        setToolbarTitle(toolbarTitle());
        ToolbarInitializer.initSubstanceToolbar(mMenuController, mSubstanceToolbar, mToolbar);
    }

    /**
     * Writes to the Substance toolbar layout, not to the plain mToolbar.
     */
    void setToolbarTitle(String title) {
        mSubstanceToolbar.setTitle(title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_categories_substance;
    }

    @Override
    public int getMenuLayoutId() {
        return R.menu.menu_substance_cart;
    }
}

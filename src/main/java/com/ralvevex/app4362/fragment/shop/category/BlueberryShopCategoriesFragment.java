/*
 * A Blueberry-styled shop category screen. It creates instances with parent arguments, binds a
 * status bar view, and runs the Blueberry toolbar and status bar setup once the base view setup is
 * done. It sets the toolbar title on every resume and supplies the Blueberry layout and cart menu.
 */
package com.ralvevex.app4362.fragment.shop.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.shop.ShopCategoryModel;
import com.ralvevex.app4362.util.ToolbarInitializer;

import timber.log.Timber;

public class BlueberryShopCategoriesFragment extends BaseShopCategoriesFragment {

    /**
     * Root-level screen: the null parent becomes id -1 and a null name.
     */
    public static BlueberryShopCategoriesFragment newInstance() {
        return newInstance(null);
    }

    public static BlueberryShopCategoriesFragment newInstance(ShopCategoryModel parent) {
        BlueberryShopCategoriesFragment result = new BlueberryShopCategoriesFragment();
        result.setArguments(getArgumentsBundle(parent));
        return result;
    }

    @BindView(R.id.status_bar)
    View mStatusBar;

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        // The title is set on each resume, not just once, so every resume writes the current
        // toolbarTitle result to the toolbar.
        mToolbar.setTitle(toolbarTitle());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so mToolbar is bound and mMenuController is set from onAttach.
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);
    }

    @Override
    public int getLayoutId() {
        // This layout must also hold the base class's views and a status_bar view, or binding
        // throws.
        return R.layout.fragment_shop_categories_blueberry;
    }

    @Override
    public int getMenuLayoutId() {
        return R.menu.menu_blueberry_cart;
    }
}

/*
 * Declares everything a template family supplies for the shop: layout resource ids, setup of
 * recyclers and buttons, view holders for the cart and the dimension pickers, and factories for
 * the category, product list, product details, cart, checkout and ingredient-list fragments.
 * Instances come from TemplateFactory.createShopTemplate, which never throws and falls back to the
 * Blueberry family. The single concrete method combines two parts of the contract: it builds the
 * category adapter from the family's category layout id.
 */
package com.ralvevex.app4362.model.template.abstracttemplate;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.fragment.shop.category.BaseShopCategoriesFragment;
import com.ralvevex.app4362.fragment.shop.finalize.BaseFinalizePurchaseFragment;
import com.ralvevex.app4362.fragment.shop.mycart.BaseCartFragment;
import com.ralvevex.app4362.fragment.shop.productdetails.aboutproduct.BaseAboutProductFragment;
import com.ralvevex.app4362.fragment.shop.productdetails.base.BaseProductDetailsFragment;
import com.ralvevex.app4362.fragment.shop.productlist.BaseProductListFragment;
import com.ralvevex.app4362.fragment.shop.shoppingdialog.BaseShoppingDialogFragment;
import com.ralvevex.app4362.fragment.shop.subproduct.BaseIngredientsListFragment;
import com.ralvevex.app4362.model.shop.ShopCategoryModel;
import com.ralvevex.app4362.model.shop.productdetails.Description;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.recycler.OnUpdateListener;
import com.ralvevex.app4362.recycler.adapter.shop.FilteredProductsListAdapter;
import com.ralvevex.app4362.recycler.adapter.shop.ShopCategoryAdapter;
import com.ralvevex.app4362.recycler.filter.ProductsListFilter;
import com.ralvevex.app4362.recycler.holder.shop.cart.BaseCartViewHolder;
import com.ralvevex.app4362.recycler.holder.shop.dimensionpicker.BaseDialogPickerViewHolder;
import com.ralvevex.app4362.recycler.holder.shop.dimensionpicker.BaseDimensionViewHolder;
import com.ralvevex.app4362.view.RecyclerViewWithEmptyPlaceholder;

import java.util.List;

public abstract class AbstractShopTemplate {
    @LayoutRes
    public abstract int shopCategoryLayoutItemId();

    @LayoutRes
    public abstract int getDiscountedProductItemLayoutId();

    @LayoutRes
    public abstract int getIngredientCartItemLayoutId();

    @LayoutRes
    public abstract int aboutProductItemLayoutId();

    @LayoutRes
    public abstract int productIngredientsItemLayoutId();

    public abstract int cartProductLayoutItemId();

    /**
     * The recycler is set up in place and nothing is returned, unlike initProductListRecycler.
     */
    public abstract void initCartRecycler(RecyclerView recycler);
    /**
     * The checkout button and the empty-cart back button both receive the Activity and the
     * MenuController, which the family can use when it wires their clicks.
     */
    public abstract void initCartCheckoutButton(Activity activity, Button checkout, MenuController menuController);
    public abstract void initCartEmptyLayout(Activity activity, Button back, MenuController menuController);
    /**
     * Cart holders receive an OnUpdateListener on top of the usual inflater, parent and
     * controller.
     */
    public abstract BaseCartViewHolder getCartViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController, OnUpdateListener listener);

    public abstract void initShopCategoriesRecycler(RecyclerViewWithEmptyPlaceholder shopCategoriesRecycler);
    public abstract BaseShopCategoriesFragment createCategoriesFragment();
    /**
     * The overload with a ShopCategoryModel builds the fragment for that category; the no-argument
     * form is built without one.
     */
    public abstract BaseShopCategoriesFragment createCategoriesFragment(ShopCategoryModel category);

    /**
     * The returned adapter filters products and reports each filter result to the listener it is
     * given.
     */
    public abstract FilteredProductsListAdapter getProductListAdapter(MenuController menuController, ProductsListFilter.OnFilterResultListener listener);
    /**
     * The recycler is set up and the LayoutManager it was given is also returned to the caller.
     */
    public abstract RecyclerView.LayoutManager initProductListRecycler(RecyclerView recycler);
    public abstract BaseProductListFragment createProductListFragment(ShopCategoryModel category);

    public abstract BaseShoppingDialogFragment createShoppingDialogFragment();
    public abstract BaseAboutProductFragment createAboutProductFragment(List<Description> descriptions);
    /**
     * Takes an int index rather than a ProductModel to identify the product.
     */
    public abstract BaseProductDetailsFragment createProductDetailsFragment(int productIndex);
    public abstract BaseCartFragment createCartFragment(List<ProductModel> products);
    public abstract BaseFinalizePurchaseFragment createFinalizePurchaseFragment(List<ProductModel> products);

    /**
     * The color and text pickers each come in two holders: a dialog-picker holder that receives
     * the MenuController, and a dimension holder that does not.
     */
    public abstract BaseDialogPickerViewHolder getDialogPickerColorViewHolder(LayoutInflater inflater, ViewGroup viewGroup, MenuController menuController);
    public abstract BaseDimensionViewHolder getDimensionColorViewHolder(LayoutInflater inflater, ViewGroup parent);
    public abstract BaseDialogPickerViewHolder getDialogPickerTextViewHolder(LayoutInflater inflater, ViewGroup viewGroup, MenuController menuController);
    public abstract BaseDimensionViewHolder getDimensionTextViewHolder(LayoutInflater inflater, ViewGroup parent);

    public abstract BaseIngredientsListFragment createIngredientsListFragment(ProductModel product);

    /**
     * Resources are passed so the family can resolve its own values while setting up the confirm
     * button.
     */
    public abstract void initConfirmPickButton(Button confirmPickButton, MenuController menuController, Resources resources);

    public abstract RecyclerView.LayoutManager getDimensionsLayoutManager(Context context);

    /**
     * This is the only concrete method. It calls the abstract shopCategoryLayoutItemId, so the
     * item layout follows the subclass, and it returns a new adapter on each call.
     */
    public ShopCategoryAdapter getShopCategoriesAdapter(MenuController menuController) {
        return new ShopCategoryAdapter(shopCategoryLayoutItemId(), menuController);
    }
}

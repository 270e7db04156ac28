/*
 * Supplies the substance variant of the shop screens behind AbstractShopTemplate. It covers
 * fragment factories for categories, product lists, details, ingredients, descriptions, cart,
 * checkout and the shopping dialog, plus view holders, layout managers, layout ids and button
 * styling. Button backgrounds and picker accents come from the brand gradient that MenuController
 * provides, read at call time rather than stored. The class has no fields, so its calls need no
 * particular order.
 */
package com.ralvevex.app4362.model.template.substance;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.fragment.shop.category.BaseShopCategoriesFragment;
import com.ralvevex.app4362.fragment.shop.category.SubstanceShopCategoriesFragment;
import com.ralvevex.app4362.fragment.shop.finalize.BaseFinalizePurchaseFragment;
import com.ralvevex.app4362.fragment.shop.finalize.SubstanceFinalizePurchaseFragment;
import com.ralvevex.app4362.fragment.shop.mycart.BaseCartFragment;
import com.ralvevex.app4362.fragment.shop.mycart.SubstanceCartFragment;
import com.ralvevex.app4362.fragment.shop.productdetails.SubstanceProductDetailsFragment;
import com.ralvevex.app4362.fragment.shop.productdetails.aboutproduct.BaseAboutProductFragment;
import com.ralvevex.app4362.fragment.shop.productdetails.aboutproduct.SubstanceAboutProductFragment;
import com.ralvevex.app4362.fragment.shop.productdetails.base.BaseProductDetailsFragment;
import com.ralvevex.app4362.fragment.shop.productlist.BaseProductListFragment;
import com.ralvevex.app4362.fragment.shop.productlist.SubstanceProductListFragment;
import com.ralvevex.app4362.fragment.shop.shoppingdialog.BaseShoppingDialogFragment;
import com.ralvevex.app4362.fragment.shop.shoppingdialog.SubstanceShoppingDialogFragment;
import com.ralvevex.app4362.fragment.shop.subproduct.BaseIngredientsListFragment;
import com.ralvevex.app4362.fragment.shop.subproduct.SubstanceIngredientsListFragment;
import com.ralvevex.app4362.model.shop.ShopCategoryModel;
import com.ralvevex.app4362.model.shop.productdetails.Description;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractShopTemplate;
import com.ralvevex.app4362.recycler.OnUpdateListener;
import com.ralvevex.app4362.recycler.adapter.shop.FilteredProductsListAdapter;
import com.ralvevex.app4362.recycler.adapter.shop.ProductSubstanceAdapter;
import com.ralvevex.app4362.recycler.filter.ProductsListFilter;
import com.ralvevex.app4362.recycler.holder.shop.cart.BaseCartViewHolder;
import com.ralvevex.app4362.recycler.holder.shop.cart.SubstanceCartViewHolder;
import com.ralvevex.app4362.recycler.holder.shop.dimensionpicker.BaseDialogPickerViewHolder;
import com.ralvevex.app4362.recycler.holder.shop.dimensionpicker.BaseDimensionViewHolder;
import com.ralvevex.app4362.recycler.holder.shop.dimensionpicker.DialogPickerSubstanceColorViewHolder;
import com.ralvevex.app4362.recycler.holder.shop.dimensionpicker.DialogPickerSubstanceTextViewHolder;
import com.ralvevex.app4362.recycler.holder.shop.dimensionpicker.SubstanceDimensionColorViewHolder;
import com.ralvevex.app4362.recycler.holder.shop.dimensionpicker.SubstanceDimensionTextViewHolder;
import com.ralvevex.app4362.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app4362.view.RecyclerViewWithEmptyPlaceholder;

import java.util.List;

public class SubstanceShopTemplate extends AbstractShopTemplate {

    @Override
    public BaseShopCategoriesFragment createCategoriesFragment() {
        // Top-level categories, while the overload below takes a parent category for nested
        // levels.
        return SubstanceShopCategoriesFragment.newInstance();
    }

    @Override
    public BaseShopCategoriesFragment createCategoriesFragment(ShopCategoryModel parent) {
        return SubstanceShopCategoriesFragment.newInstance(parent);
    }

    @Override
    public BaseProductListFragment createProductListFragment(ShopCategoryModel category) {
        return SubstanceProductListFragment.newInstance(category);
    }

    @Override
    public BaseProductDetailsFragment createProductDetailsFragment(int productId) {
        // Details are opened by numeric product id, unlike the ingredients fragment below, which
        // takes the whole ProductModel.
        return SubstanceProductDetailsFragment.newInstance(productId);
    }

    @Override
    public BaseIngredientsListFragment createIngredientsListFragment(ProductModel product) {
        return SubstanceIngredientsListFragment.newInstance(product);
    }

    @Override
    public BaseAboutProductFragment createAboutProductFragment(List<Description> descriptions) {
        return SubstanceAboutProductFragment.newInstance(descriptions);
    }

    @Override
    public BaseCartFragment createCartFragment(List<ProductModel> products) {
        // The cart and checkout fragments both take a product list, and which products it holds is
        // decided entirely by the caller.
        return SubstanceCartFragment.newInstance(products);
    }

    @Override
    public BaseFinalizePurchaseFragment createFinalizePurchaseFragment(List<ProductModel> products) {
        return SubstanceFinalizePurchaseFragment.newInstance(products);
    }

    @Override
    public BaseShoppingDialogFragment createShoppingDialogFragment() {
        return SubstanceShoppingDialogFragment.newInstance();
    }

    @Override
    public void initConfirmPickButton(Button confirmPickButton, MenuController menuController, Resources resources) {
        // The background is built by ButtonStyleFactoryKt.substanceButtonBg from the current brand
        // gradient. The text colour is left as is here, unlike the cart checkout button, which is
        // also forced to white.
        confirmPickButton.setBackground(ButtonStyleFactoryKt.substanceButtonBg(resources, menuController.getBrandGradient()));
    }

    @Override
    public RecyclerView.LayoutManager getDimensionsLayoutManager(Context context) {
        // Dimension options are laid out three per row, so for example seven options fill rows of
        // 3, 3 and 1.
        return new GridLayoutManager(context, 3);
    }

    @Override
    public BaseDialogPickerViewHolder getDialogPickerTextViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController) {
        View itemView = inflater.inflate(R.layout.item_substance_picker_text, parent, false);
        // The picker holder gets a single accent colour, the first entry of the brand gradient's
        // colour array, and the rest of the gradient is not used. The colour picker holder below
        // does the same.
        return new DialogPickerSubstanceTextViewHolder(itemView, menuController.getBrandGradient().getColors()[0]);
    }

    @Override
    public BaseDialogPickerViewHolder getDialogPickerColorViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController) {
        View itemView = inflater.inflate(R.layout.item_substance_picker_color, parent, false);
        return new DialogPickerSubstanceColorViewHolder(itemView, menuController.getBrandGradient().getColors()[0]);
    }

    @Override
    public BaseDimensionViewHolder getDimensionTextViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Unlike the dialog picker holders, the dimension holders take no MenuController and so
        // receive no brand colour.
        View itemView = inflater.inflate(R.layout.item_substance_dimension_text, parent, false);
        return new SubstanceDimensionTextViewHolder(itemView);
    }

    @Override
    public BaseDimensionViewHolder getDimensionColorViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_substance_dimension_color, parent, false);
        return new SubstanceDimensionColorViewHolder(itemView);
    }

    @Override
    public BaseCartViewHolder getCartViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController, OnUpdateListener updateListener) {
        // The layout comes from cartProductLayoutItemId() rather than a literal id, so a subclass
        // overriding that method also changes the row inflated here.
        View view = inflater.inflate(cartProductLayoutItemId(), parent, false);
        return new SubstanceCartViewHolder(view, menuController, updateListener);
    }

    @Override
    public RecyclerView.LayoutManager initProductListRecycler(RecyclerView recycler) {
        // A vertical LinearLayoutManager built from the recycler's own context is installed, and
        // that same instance is returned so the caller holds the manager the recycler actually
        // uses.
        LinearLayoutManager layoutManager = new LinearLayoutManager(recycler.getContext());
        recycler.setLayoutManager(layoutManager);
        return layoutManager;
    }

    @Override
    public FilteredProductsListAdapter getProductListAdapter(MenuController menuController, ProductsListFilter.OnFilterResultListener filterResultListener) {
        // Both arguments go straight into a new ProductSubstanceAdapter on every call.
        return new ProductSubstanceAdapter(menuController, filterResultListener);
    }

    @Override
    public int shopCategoryLayoutItemId() {
        // The layout-id methods below return fixed resource ids that callers inflate themselves.
        // cartProductLayoutItemId is also used by getCartViewHolder above.
        return R.layout.item_shop_category_substance;
    }

    @Override
    public int productIngredientsItemLayoutId() {
        return R.layout.item_substance_ingredient;
    }

    @Override
    public int aboutProductItemLayoutId() {
        return R.layout.item_substance_about_product_details;
    }

    @Override
    public int cartProductLayoutItemId() {
        return R.layout.item_cart_substance;
    }

    @Override
    public int getDiscountedProductItemLayoutId() {
        return R.layout.item_substance_discounted_product;
    }

    @Override
    public int getIngredientCartItemLayoutId() {
        return R.layout.item_cart_substance_ingredients;
    }

    @Override
    public void initCartRecycler(RecyclerView recyclerView) {
        // Unlike initProductListRecycler, this installs the cart recycler's layout manager without
        // returning it.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    @Override
    public void initCartCheckoutButton(Activity activity, Button checkoutButton, MenuController menuController) {
        // The background comes from the brand gradient and the text is forced to white.
        // initCartEmptyLayout applies this same pair of settings to the empty-cart browse button.
        checkoutButton.setBackground(ButtonStyleFactoryKt.substanceButtonBg(activity.getResources(), menuController.getBrandGradient()));
        checkoutButton.setTextColor(Color.WHITE);
    }

    @Override
    public void initCartEmptyLayout(Activity activity, Button browseButton, MenuController menuController) {
        // Delegating to initCartCheckoutButton makes the empty-cart browse button look exactly
        // like the checkout button, so changing that method changes both.
        initCartCheckoutButton(activity, browseButton, menuController);
    }

    @Override
    public void initShopCategoriesRecycler(RecyclerViewWithEmptyPlaceholder recycler) {
        // all default
    }
}

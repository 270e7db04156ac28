/*
 * Supplies the blueberry look for the shop screens as an AbstractShopTemplate. The factory
 * overrides return blueberry fragments for categories, product lists, product details,
 * ingredients, product description, cart, checkout and the shopping dialog. Other overrides build
 * dimension-picker and cart view holders from blueberry layouts, set layout managers on recyclers,
 * and style buttons with the brand color taken from MenuController. The remaining methods return
 * layout resource ids that callers inflate themselves. The class keeps no fields, so every call
 * works only on its arguments.
 */
package com.ralvevex.app4362.model.template.blueberry;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.ralvevex.app4362.fragment.shop.category.BlueberryShopCategoriesFragment;
import com.ralvevex.app4362.fragment.shop.finalize.BaseFinalizePurchaseFragment;
import com.ralvevex.app4362.fragment.shop.finalize.BlueberryFinalizePurchaseFragment;
import com.ralvevex.app4362.fragment.shop.mycart.BaseCartFragment;
import com.ralvevex.app4362.fragment.shop.mycart.BlueberryCartFragment;
import com.ralvevex.app4362.fragment.shop.productdetails.BlueberryProductDetailsFragment;
import com.ralvevex.app4362.fragment.shop.productdetails.aboutproduct.BaseAboutProductFragment;
import com.ralvevex.app4362.fragment.shop.productdetails.aboutproduct.BlueberryAboutProductFragment;
import com.ralvevex.app4362.fragment.shop.productdetails.base.BaseProductDetailsFragment;
import com.ralvevex.app4362.fragment.shop.productlist.BaseProductListFragment;
import com.ralvevex.app4362.fragment.shop.productlist.BlueberryProductListFragment;
import com.ralvevex.app4362.fragment.shop.shoppingdialog.BaseShoppingDialogFragment;
import com.ralvevex.app4362.fragment.shop.shoppingdialog.BlueberryShoppingDialogFragment;
import com.ralvevex.app4362.fragment.shop.subproduct.BaseIngredientsListFragment;
import com.ralvevex.app4362.fragment.shop.subproduct.BlueberryIngredientsListFragment;
import com.ralvevex.app4362.model.shop.ShopCategoryModel;
import com.ralvevex.app4362.model.shop.productdetails.Description;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractShopTemplate;
import com.ralvevex.app4362.recycler.OnUpdateListener;
import com.ralvevex.app4362.recycler.adapter.shop.FilteredProductsListAdapter;
import com.ralvevex.app4362.recycler.adapter.shop.ProductBlueberryAdapter;
import com.ralvevex.app4362.recycler.filter.ProductsListFilter;
import com.ralvevex.app4362.recycler.holder.shop.cart.BaseCartViewHolder;
import com.ralvevex.app4362.recycler.holder.shop.cart.BlueberryCartViewHolder;
import com.ralvevex.app4362.recycler.holder.shop.dimensionpicker.BaseDialogPickerViewHolder;
import com.ralvevex.app4362.recycler.holder.shop.dimensionpicker.BaseDimensionViewHolder;
import com.ralvevex.app4362.recycler.holder.shop.dimensionpicker.BlueberryDimensionsColorViewHolder;
import com.ralvevex.app4362.recycler.holder.shop.dimensionpicker.BlueberryDimensionsTextViewHolder;
import com.ralvevex.app4362.recycler.holder.shop.dimensionpicker.DialogPickerBlueberryColorViewHolder;
import com.ralvevex.app4362.recycler.holder.shop.dimensionpicker.DialogPickerBlueberryTextViewHolder;
import com.ralvevex.app4362.util.ColorButtonHelper;
import com.ralvevex.app4362.util.MeasureUtils;
import com.ralvevex.app4362.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app4362.view.RecyclerViewWithEmptyPlaceholder;

import java.util.List;

public class BlueberryShopTemplate extends AbstractShopTemplate {

    @Override
    public BaseShopCategoriesFragment createCategoriesFragment() {
        return BlueberryShopCategoriesFragment.newInstance();
    }

    /**
     * This overload builds the categories fragment for the given category, while the one above
     * takes no category at all.
     */
    @Override
    public BaseShopCategoriesFragment createCategoriesFragment(ShopCategoryModel categoryModel) {
        return BlueberryShopCategoriesFragment.newInstance(categoryModel);
    }

    @Override
    public BaseProductListFragment createProductListFragment(ShopCategoryModel categoryModel) {
        return BlueberryProductListFragment.newInstance(categoryModel);
    }

    /**
     * The details fragment receives only the product id, not a ProductModel as the ingredients
     * fragment below does.
     */
    @Override
    public BaseProductDetailsFragment createProductDetailsFragment(int productId) {
        return BlueberryProductDetailsFragment.newInstance(productId);
    }

    @Override
    public BaseIngredientsListFragment createIngredientsListFragment(ProductModel product) {
        return BlueberryIngredientsListFragment.newInstance(product);
    }

    @Override
    public BaseAboutProductFragment createAboutProductFragment(List<Description> descriptions) {
        return BlueberryAboutProductFragment.newInstance(descriptions);
    }

    /**
     * The cart and checkout fragments both take a product list as given. This template does not
     * copy or filter it.
     */
    @Override
    public BaseCartFragment createCartFragment(List<ProductModel> siblingsList) {
        return BlueberryCartFragment.newInstance(siblingsList);
    }

    @Override
    public BaseFinalizePurchaseFragment createFinalizePurchaseFragment(List<ProductModel> products) {
        return BlueberryFinalizePurchaseFragment.newInstance(products);
    }

    @Override
    public BaseShoppingDialogFragment createShoppingDialogFragment() {
        return BlueberryShoppingDialogFragment.newInstance();
    }

    @Override
    public void initConfirmPickButton(Button confirmPickBtn, MenuController menuController, Resources resources) {
        // Only the brand color from MenuController is used to style the confirm button. The
        // Resources argument is not read here.
        ColorButtonHelper.setColorSimpleButton(menuController.getBrandColor(), confirmPickBtn);
    }

    @Override
    public RecyclerView.LayoutManager getDimensionsLayoutManager(Context context) {
        // Dimension choices are laid out in one horizontal row, not reversed, so they scroll
        // sideways.
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public BaseDialogPickerViewHolder getDialogPickerTextViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController) {
        View view = inflater.inflate(R.layout.item_blueberry_picker_text, parent, false);
        // The text picker holder is given the brand color when it is built, but the color picker
        // holder below is given only its view.
        return new DialogPickerBlueberryTextViewHolder(view, menuController.getBrandColor());
    }

    @Override
    public BaseDialogPickerViewHolder getDialogPickerColorViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController) {
        View view = inflater.inflate(R.layout.item_blueberry_picker_color, parent, false);
        return new DialogPickerBlueberryColorViewHolder(view);
    }

    @Override
    public BaseDimensionViewHolder getDimensionTextViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_blueberry_dimension_text, parent, false);
        return new BlueberryDimensionsTextViewHolder(view);
    }

    @Override
    public BaseDimensionViewHolder getDimensionColorViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_blueberry_dimension_color, parent, false);
        return new BlueberryDimensionsColorViewHolder(view);
    }

    @Override
    public BaseCartViewHolder getCartViewHolder(LayoutInflater inflater, ViewGroup parent, MenuController menuController,
                                                OnUpdateListener onCartChangeListener) {
        // The layout comes from cartProductLayoutItemId rather than a literal. A subclass that
        // overrides that id changes the layout both here and wherever else that id is used.
        View view = inflater.inflate(cartProductLayoutItemId(), parent, false);
        return new BlueberryCartViewHolder(view, menuController, onCartChangeListener);
    }

    @Override
    public GridLayoutManager initProductListRecycler(RecyclerView recycler) {
        Context context = recycler.getContext();
        // The product list is shown as a two-column grid, and the layout manager is installed on
        // the recycler before it is returned.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recycler.setLayoutManager(layoutManager);

        // Converts 10 dp to pixels for the current display and uses it as left and right padding
        // only. The top and bottom padding are set to zero.
        int itemOffset16 = MeasureUtils.dp2px(recycler.getResources(), 10.0F);
        recycler.setPadding(itemOffset16, 0, itemOffset16, 0);
        return layoutManager;
    }

    @Override
    public FilteredProductsListAdapter getProductListAdapter(MenuController menuController, ProductsListFilter.OnFilterResultListener onFilterResultListener) {
        // The adapter reports filter results through the given listener and gets the
        // MenuController to use while binding.
        return new ProductBlueberryAdapter(menuController, onFilterResultListener);
    }

    @Override
    public void initCartRecycler(RecyclerView recyclerView) {
        // The cart is a plain vertical list with the default orientation.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    @Override
    public void initCartCheckoutButton(Activity activity, Button button, MenuController menuController) {
        // The checkout button gets a filled, rounded background in the brand color with white
        // text. The background drawable is built from the activity's resources on each call.
        Drawable bgDrawable = ButtonStyleFactoryKt.filledRoundedButtonBg(activity.getResources(), menuController.getBrandColor());
        button.setBackground(bgDrawable);
        button.setTextColor(Color.WHITE);
    }

    @Override
    public void initCartEmptyLayout(Activity activity, Button placeholderButton, MenuController menuController) {
        // The button shown for an empty cart gets exactly the same styling as the checkout button,
        // so any change to initCartCheckoutButton changes both.
        initCartCheckoutButton(activity, placeholderButton, menuController);
    }

    /**
     * Makes no changes to the categories recycler. It keeps whatever setup the caller gave it.
     */
    @Override
    public void initShopCategoriesRecycler(RecyclerViewWithEmptyPlaceholder placeholderRecycler) {
    }

    /**
     * This getter and the ones after it return fixed blueberry layout ids for categories, product
     * description rows, cart ingredients, product ingredients, discounted products and cart
     * products.
     */
    @Override
    public int shopCategoryLayoutItemId() {
        return R.layout.item_shop_category_blueberry;
    }

    @Override
    public int aboutProductItemLayoutId() {
        return R.layout.item_blueberry_about_product_details;
    }

    @Override
    public int getIngredientCartItemLayoutId() {
        return R.layout.item_cart_blueberry_ingredients;
    }

    @Override
    public int productIngredientsItemLayoutId() {
        return R.layout.item_blueberry_ingredient;
    }

    @Override
    public int getDiscountedProductItemLayoutId() {
        return R.layout.item_blueberry_discounted_product;
    }

    @Override
    public int cartProductLayoutItemId() {
        return R.layout.item_cart_blueberry;
    }
}

/*
 * Shows a product's details in the Blueberry style by filling in the hooks of
 * BaseProductDetailsFragment. onViewInflated caches views from the inflated layout, and
 * onViewCreated then styles the toolbar, status bar, item picker and add-to-cart button with the
 * brand color from mMenuController. onProductReceived reads mProductModel, so it must run after
 * the product has been set; it shows or hides the ingredients row and fills the photo pager.
 * Tapping the ingredients row leads to goToIngredients.
 */
package com.ralvevex.app4362.fragment.shop.productdetails;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.adapter.PhotosAdapter;
import com.ralvevex.app4362.fragment.shop.productdetails.base.BaseProductDetailsFragment;
import com.ralvevex.app4362.model.file.GeekFile;
import com.ralvevex.app4362.util.ColorFilterHelper;
import com.ralvevex.app4362.util.MultiplyClickPreventor;
import com.ralvevex.app4362.util.ToolbarInitializer;
import com.ralvevex.app4362.util.Utils;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import timber.log.Timber;

public class BlueberryProductDetailsFragment extends BaseProductDetailsFragment {

    public static final String TAG = BlueberryProductDetailsFragment.class.getSimpleName();

    private View mStatusBar;
    private Toolbar mToolbar;
    private ViewFlipper mPhotoViewFlipper;
    private LinearLayout mIngredientsContainer;
    private ViewPager mViewPager;
    private CircleIndicator mIndicator;

    /**
     * Packs the product id with the base class's getArgumentsBundle and stores it as fragment
     * arguments, so a fragment recreated by the platform still knows which product to show.
     */
    public static BlueberryProductDetailsFragment newInstance(int productId) {
        BlueberryProductDetailsFragment fragment = new BlueberryProductDetailsFragment();
        fragment.setArguments(getArgumentsBundle(productId));
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blueberry_product_details;
    }

    @Override
    protected int getMenuLayoutId() {
        return R.menu.menu_blueberry_cart;
    }

    /**
     * Returning VISIBLE keeps the item picker on screen, unlike the Substance variant, which hides
     * it.
     */
    @Override
    protected int getPickerVisibility() {
        return View.VISIBLE;
    }

    /**
     * Fills the view fields from the inflated layout; every other method here uses them, so this
     * must run before onViewCreated finishes and before onProductReceived.
     */
    @Override
    protected void onViewInflated(View view) {
        mStatusBar = view.findViewById(R.id.status_bar);
        mIndicator = (CircleIndicator) view.findViewById(R.id.indicator_product);
        mViewPager = (ViewPager) view.findViewById(R.id.products_view_pager);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mPhotoViewFlipper = (ViewFlipper) view.findViewById(R.id.photo_view_flipper);
        mIngredientsContainer = (LinearLayout) view.findViewById(R.id.ingredients_container);
    }

    @Override
    protected void setCurrentItem(int pos) {
        mViewPager.setCurrentItem(pos);
    }

    @Override
    protected void setTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    protected void onProductReceived() {
        initIngredients();
        initProductPhotos();
    }

    @Override
    protected Drawable getWishIcon() {
        return ContextCompat.getDrawable(getContext(), R.drawable.ic_wishlist);
    }

    /**
     * Loads the pressed wishlist icon and tints it with the brand color, so only the active state
     * follows the brand while the plain icon keeps its own colors.
     */
    @Override
    protected Drawable getWishPressedIcon() {
        Drawable wishPressedIc = ContextCompat.getDrawable(getContext(), R.drawable.ic_wishlist_pressed);
        ColorFilterHelper.colorifyDrawable(wishPressedIc, mMenuController.getBrandColor());
        return wishPressedIc;
    }

    public void initProductPhotos() {
        initProductPhotosViewPager();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Styled after super.onViewCreated, relying on onViewInflated having already set mToolbar
        // and mStatusBar.
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);

        mItemPickerView.setTitle(R.string.CHOOSE_CHARACTERISTIC);
        mItemPickerView.setTitleVisibility(true);
        ColorFilterHelper.colorifyDrawable(mAddToCartButton.getBackground(), mMenuController.getBrandColor());
    }

    /**
     * With at least one file, flips the ViewFlipper to its next child and puts the photos in the
     * pager; with none, the flipper stays on its current child and the pager gets no adapter.
     */
    private void initProductPhotosViewPager() {
        Timber.d("initProductPhotosViewPager");

        List<GeekFile> files = mProductModel.getFiles();
        if (!Utils.isEmpty(files)) {
            mPhotoViewFlipper.showNext();

            PhotosAdapter pagerAdapter = new PhotosAdapter(files, this, mMenuController);
            mViewPager.setCurrentItem(0);
            mViewPager.setAdapter(pagerAdapter);
            pagerAdapter.showPlayButtonAnimation();

            // The dots only help when there are several pages: two files show the indicator, while
            // a single file hides it.
            mIndicator.setVisibility(files.size() > 1 ? View.VISIBLE : View.GONE);
            mIndicator.setViewPager(mViewPager);
            // Lets the indicator redraw its dots if the adapter's page count changes later.
            pagerAdapter.registerDataSetObserver(mIndicator.getDataSetObserver());
        }
    }

    @OnClick(R.id.ingredients_container)
    public void onGoToIngredientsClicked() {
        Timber.d("mOnAddToCartListener onClick");
        MultiplyClickPreventor.prevent(mIngredientsContainer);
        goToIngredients();
    }

    /**
     * Hides the ingredients row when the product has no components, so the click handler can only
     * be reached for products that list some.
     */
    private void initIngredients() {
        if (Utils.isEmpty(mProductModel.getComponents())) {
            mIngredientsContainer.setVisibility(View.GONE);
        } else {
            mIngredientsContainer.setVisibility(View.VISIBLE);
        }
    }
}

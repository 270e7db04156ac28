/*
 * Lists one product's components so the user can pick ingredients, shows how many free components
 * remain, and adds the product to the cart. The product travels serialized in the fragment
 * arguments and is read in onViewCreated, where it feeds the adapter and the initial counter.
 * Tapping add to cart opens the shop template's shopping dialog as a child fragment. That dialog
 * posts an event, and the matching subscriber here fills the picked sub-products, adds the product
 * to the cart manager and navigates home, then to shop categories or the cart. Subclasses provide
 * layouts, the menu, toolbar views and the title.
 */
package com.ralvevex.app4362.fragment.shop.subproduct;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app4362.fragment.shop.shoppingdialog.BaseShoppingDialogFragment;
import com.ralvevex.app4362.model.eventbus.shop.FinishAddProductEvent;
import com.ralvevex.app4362.model.eventbus.shop.GoToShopCategoriesEvent;
import com.ralvevex.app4362.model.eventbus.shop.UpdateFreeCounterEvent;
import com.ralvevex.app4362.model.shop.GoToCartEvent;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.recycler.OnUpdateListener;
import com.ralvevex.app4362.recycler.adapter.shop.SubProductAdapter;
import com.ralvevex.app4362.recycler.decoration.SpacesItemDecoration;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.MultiplyClickPreventor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public abstract class BaseIngredientsListFragment extends Fragment implements View.OnClickListener, OnUpdateListener,
        OnDrawerOptionEnabled {

    /**
     * Key under which getArgumentsBundle stores the product and onViewCreated reads it back.
     */
    private static final String PRODUCT_EXTRA = "PRODUCT_EXTRA";

    protected MenuController mMenuController;

    @BindView(R.id.free_counter_text)
    TextView mFreeCounterText;
    @BindView(R.id.sub_product_recycler)
    RecyclerView mSubProductRecycler;
    @BindView(R.id.add_to_cart_btn)
    Button mAddToCartButton;

    @BindColor(R.color.free_sub_products)
    int mFreeSubProductColor;

    private ProductModel mProduct;
    private SubProductAdapter mAdapter;

    @NonNull
    protected static Bundle getArgumentsBundle(ProductModel product) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PRODUCT_EXTRA, product);
        return bundle;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called and the cart
        // menu with its counter does not appear.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Subclasses find their toolbar views here, before onViewCreated and onResume need them.
        onViewInflated(view);
        // Subscribed only while the view exists, because the handlers touch the adapter and views;
        // the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // Precondition: the arguments hold a product stored by getArgumentsBundle, and the product
        // must be read before initRecycler and the counter use it.
        mProduct = (ProductModel) getArguments().getSerializable(PRODUCT_EXTRA);

        initRecycler();

        // With prices hidden the button is removed from the layout, so the shopping dialog cannot
        // be opened from this screen.
        if (mMenuController.appConfigStorage().appSettings().isPricesHidden()) {
            mAddToCartButton.setVisibility(View.GONE);
        }
        // Initial value comes from the product; later UpdateFreeCounterEvent posts overwrite it.
        updateSubCategoryFreeCounter(mProduct.availableFreeComponents());
        mAddToCartButton.setOnClickListener(this);
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // A new adapter is built on each view creation and filled with the product's components.
        mAdapter = new SubProductAdapter(mProduct, mMenuController);
        mSubProductRecycler.setAdapter(mAdapter);
        mSubProductRecycler.setLayoutManager(layoutManager);
        mSubProductRecycler.addItemDecoration(new SpacesItemDecoration((int) getResources()
                .getDimension(R.dimen.cart_recycler_item_bottom_space)));
        mAdapter.addAll(mProduct.getComponents());
    }

    private void updateSubCategoryFreeCounter(int productCounter) {
        Timber.d("updateSubCategoryFreeCounter");
        mFreeCounterText.setText(getString(R.string.SUB_PRODUCT_FREE_COUNTER, productCounter));
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        setToolbarTitle(getString(R.string.INGREDIENTS));
    }

    @Override
    public void update() {
        Timber.d("onActionButtonClicked");
        // Posted to the recycler's queue, so the refresh runs later on the main thread whatever
        // the calling context.
        mSubProductRecycler.post(() -> mAdapter.notifyDataSetChanged());
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        Timber.d("onClick");
        MultiplyClickPreventor.prevent(v);
        // Shown as a child of this fragment; one of the dialog's buttons then posts an event that
        // a subscriber below handles.
        mMenuController.getShopTemplate().createShoppingDialogFragment()
                .show(getChildFragmentManager(), BaseShoppingDialogFragment.TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoShopCategoriesEvent(GoToShopCategoriesEvent goShopCategoriesEvent) {
        // The product is added to the cart first, then navigation goes home and on to the shop
        // categories, in that order.
        performAddProduct();
        mMenuController.getNavigationController().goHomePage();
        mMenuController.getNavigationController().goShopCategory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoToCartEvent(GoToCartEvent goToCartEvent) {
        // Adds the product as above, then goes home and on to the cart.
        performAddProduct();
        mMenuController.getNavigationController().goHomePage();
        mMenuController.getNavigationController().goMyCart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFreeCounterEvent(UpdateFreeCounterEvent event) {
        // Example: with 3 free components and a free count of 1, 2 are left, the counter shows 2
        // and sub-products are marked free. A count of 3 or 5 clamps to 0 and marks them not free.
        int freeComponentsLeft = mProduct.getNumberOfFreeComponents() - event.getFreeCount();
        if (freeComponentsLeft <= 0) {
            freeComponentsLeft = 0;
        }
        updateSubCategoryFreeCounter(freeComponentsLeft);
        if (freeComponentsLeft > 0 && freeComponentsLeft <= mProduct.getNumberOfFreeComponents()) {
            mAdapter.updateSubProductFreeState(true);
        } else {
            mAdapter.updateSubProductFreeState(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishAddProductEvent(FinishAddProductEvent event) {
        // Adds the product to the cart without any navigation.
        performAddProduct();
    }

    private void performAddProduct() {
        // Picked sub-products are written into the product before it is passed to the cart
        // manager.
        mProduct.fillPickedSubProducts();
        mMenuController.getProductCartManager().addProduct(mProduct);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Refreshes the cart counter in the menu each time the menu is prepared.
        mMenuController.getProductCartManager().updateCounter(menu, mMenuController);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu resource comes from the subclass, so each style shows its own cart menu.
        inflater.inflate(getMenuLayoutId(), menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    @MenuRes
    protected abstract int getMenuLayoutId();

    protected abstract void onViewInflated(View view);

    protected abstract void setToolbarTitle(String title);
}

/*
 * Shows the shopping cart as a list with a total-price line, a checkout button and an empty state,
 * and leaves the layout, the title and the empty view to subclasses. The cart list arrives in the
 * arguments bundle and is read into mCart on the first view creation. The adapter, the total and
 * the wish flags all work on that same list. The host activity, cast to MenuController, supplies
 * the shop template, currency, navigation, request manager and cart manager. A wish toggle is
 * applied to the list at once and then sent through MyCartPresenter, which calls
 * toggleWishListButton to undo the flip if the request fails.
 */
package com.ralvevex.app4362.fragment.shop.mycart;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.base.fragment.BaseFragment;
import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.model.eventbus.shop.CartComponentRemovedEvent;
import com.ralvevex.app4362.model.eventbus.shop.WishButtonClickedEvent;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractShopTemplate;
import com.ralvevex.app4362.recycler.adapter.shop.cart.CartProductAdapter;
import com.ralvevex.app4362.recycler.decoration.SpacesItemDecoration;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.ErrorHelper;
import com.ralvevex.app4362.util.PriceFormatter;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public abstract class BaseCartFragment extends BaseFragment implements MyCartContract.View {

    public static final String TAG = BaseCartFragment.class.getSimpleName();

    private static final String CART_EXTRA = "CART_EXTRA";

    @BindView(R.id.my_cart_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.total_price)
    TextView mTotalPriceView;
    @BindView(R.id.checkout)
    Button mCheckout;
    @BindView(R.id.continue_shopping_btn)
    Button mContinueShoppingBtn;

    /**
     * Stores the list as a Serializable under CART_EXTRA, so the list passed in must implement
     * Serializable or the cast throws ClassCastException.
     */
    @NonNull
    protected static Bundle getArgumentsBundle(List<ProductModel> cart) {
        Bundle args = new Bundle();
        args.putSerializable(CART_EXTRA, (Serializable) cart);
        return args;
    }

    /**
     * Set in onAttach by casting the host activity. Every later lifecycle step and handler depends
     * on it.
     */
    protected MenuController mMenuController;
    private RecyclerView.Adapter mAdapter;
    private List<ProductModel> mCart;

    private MyCartContract.Presenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Timber.d("onCreateView");
        // Views are bound before onViewInflated runs, so subclasses can use the bound buttons
        // alongside the views they look up themselves.
        View view = inflater.inflate(getLayoutId(), parent, false);
        ButterKnife.bind(this, view);
        onViewInflated(view);
        return view;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void onViewInflated(View view);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // Registering here pairs with unregistering in onDestroyView, so events arrive only while
        // the view, recycler and adapter exist.
        EventBus.getDefault().register(this);

        // A new presenter is built each time the view is created.
        mPresenter = new MyCartPresenter(this, mMenuController);

        // The list is read from the arguments only while the field is null. A list kept in the
        // field across a recreated view therefore keeps its edits instead of being reset.
        if (mCart == null) {
            mCart = (List<ProductModel>) getArguments().getSerializable(CART_EXTRA);
        }
        Timber.d("onViewCreated, cart " + mCart);

        // With no item animator, notifyDataSetChanged redraws the rows without change animations.
        mRecycler.setItemAnimator(null);

        AbstractShopTemplate shopTemplate = mMenuController.getShopTemplate();
        shopTemplate.initCartCheckoutButton(getActivity(), mCheckout, mMenuController);
        shopTemplate.initCartEmptyLayout(getActivity(), mContinueShoppingBtn, mMenuController);

        initRecycler();
        setTotalPrice();
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mAdapter = new CartProductAdapter(mCart, mMenuController, this);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.cart_recycler_item_bottom_space)));
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        // The empty check runs on every resume and again in update, so the empty view appears
        // whenever the list has no items.
        showEmptyIfNeed();
        setTitle(getString(R.string.MY_CART));
    }

    protected abstract void setTitle(String title);

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("onDestroyView");
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.checkout)
    public void onCheckoutClicked() {
        Timber.d("onCheckoutClicked");
        mMenuController.getNavigationController().goFinalize();
    }

    private void showEmptyIfNeed() {
        // mCart must be non-null here. It is set in onViewCreated, which runs before onResume.
        if (mCart.isEmpty()) {
            Timber.d("showEmptyIfNeed, cart is empty");
            showEmptyView();
        }
    }

    protected abstract void showEmptyView();

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Timber.d("onPrepareOptionsMenu");
        menu.setGroupVisible(R.id.group_menu_activity, false);
    }

    @Override
    public void update() {
        showEmptyIfNeed();
        setTotalPrice();
        mAdapter.notifyDataSetChanged();
    }

    private void setTotalPrice() {
        // Example: with 3 items the text gets "3", the plural item word for 3, and the formatted
        // sum from calcTotalPrice.
        int cartSize = mCart.size();
        mTotalPriceView.setText(getString(R.string.TOTAL_PRODUCT_PRICE,
                String.valueOf(cartSize),
                getResources().getQuantityString(R.plurals.ITEM, cartSize),
                PriceFormatter.format(mMenuController.getCurrency(), calcTotalPrice())));
    }

    private double calcTotalPrice() {
        // Sums each product's totalPrice for the current currency id. Products totalling 10.0 and
        // 5.5 give 15.5, and an empty cart gives 0.
        double totalPrice = 0;
        for (ProductModel product : mCart) {
            totalPrice += product.totalPrice(mMenuController.getCurrency().id());
        }
        return totalPrice;
    }

    @Override
    public void showErrorToast(Integer errorStringId, String errorLog) {
        Timber.d("showErrorToast");
        ErrorHelper.showToast(getContext(), errorStringId, errorLog);
    }

    @Override
    public void toggleWishListButton(int productId) {
        // Called by the presenter when a wish request fails, and flipping the flag again restores
        // the state shown before the click. Every entry with that id is flipped, so duplicate
        // entries stay in step.
        for (ProductModel product : mCart) {
            if (product.getId() == productId) {
                product.setIsWished(!product.getIsWished());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWishClickedEventReceived(WishButtonClickedEvent event) {
        Timber.d("onWishClickedEventReceived");
        ProductModel product = event.product();
        // The flag is read before the loop flips it, so it still tells which request to send. For
        // a product wished as true, the rows show false at once and a removal request follows.
        // This holds even when event.product is the same object as a list entry.
        boolean isWished = product.getIsWished();
        for (ProductModel adapterProduct : mCart) {
            if (product.getId() == adapterProduct.getId())
                adapterProduct.setIsWished(!isWished);
        }
        mAdapter.notifyDataSetChanged();
        if (isWished) {
            mPresenter.requestRemoveFromWishList(product.getId());
        } else {
            mPresenter.requestAddToWishList(product.getId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartSubProductRemovedEventReceived(CartComponentRemovedEvent event) {
        // Removes the component through the shared cart manager. update then refreshes the empty
        // state, the total and the rows.
        mMenuController.getProductCartManager().removeComponent(event.product(), event.component());
        update();
    }

    @OnClick(R.id.continue_shopping_btn)
    public void onContinueShoppingClicked() {
        Timber.d("onContinueShoppingClicked");
        mMenuController.getNavigationController().goShopCategory();
    }

}

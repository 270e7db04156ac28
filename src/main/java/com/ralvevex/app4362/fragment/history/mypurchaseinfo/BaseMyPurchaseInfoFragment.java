/*
 * Base screen for one purchase's details. It reads the purchase id from its arguments, asks a
 * MyPurchaseInfoPresenter for the purchase, and when onPurchaseReceived arrives fills the id,
 * date, shipping, discount, total and product list. Subclasses choose the layout, string and
 * divider resources, format the shipping and discount texts and set up the toolbar. Views are
 * bound on inflation and unbound in onDestroyView, and a ViewFlipper switches to its content child
 * on both success and error.
 */
package com.ralvevex.app4362.fragment.history.mypurchaseinfo;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.base.fragment.BaseFragment;
import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.model.settings.Currency;
import com.ralvevex.app4362.model.shop.purchase.PurchaseModel;
import com.ralvevex.app4362.recycler.adapter.profile.MyPurchaseInfoProductAdapter;
import com.ralvevex.app4362.recycler.decoration.LineDividerItemDecorator;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.ErrorHelper;
import com.ralvevex.app4362.util.PriceFormatter;
import com.ralvevex.app4362.util.TimeUtilsKt;

import timber.log.Timber;

public abstract class BaseMyPurchaseInfoFragment extends BaseFragment implements MyPurchaseInfoContract.View {

    /**
     * Index of the ViewFlipper child shown once a purchase or an error arrives.
     */
    private static final int CONTENT_CHILD = 1;

    public static final String TAG = "BaseMyPurchaseInfoFragment";
    protected static final String PURCHASE_ID_EXTRA = "PURCHASE_ID_EXTRA";

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.purchase_id) TextView mPurchaseId;
    @BindView(R.id.purchase_date) TextView mPurchaseDate;
    @BindView(R.id.purchase_recycler) RecyclerView mRecycler;
    @BindView(R.id.purchase_total_price) TextView mTotalPrice;
    @BindView(R.id.shipping_price) TextView mShippingPrice;
    @BindView(R.id.discount_amount) TextView mDiscountAmount;
    @BindView(R.id.view_flipper) ViewFlipper mViewFlipper;
    @BindString(R.string.YOUR_PURCHASE_TITLE) String mTitle;

    protected MenuController mMenuController;

    private MyPurchaseInfoContract.Presenter mPresenter;
    private Unbinder mUnbinder;
    private MyPurchaseInfoProductAdapter mRecyclerAdapter;

    @NonNull
    protected static Bundle putBundleData(int purchaseId) {
        Bundle args = new Bundle();
        args.putInt(PURCHASE_ID_EXTRA, purchaseId);
        return args;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");

        // Bundle.getInt returns 0 when the key is absent, so arguments without it request purchase
        // 0.
        int purchaseId = getArguments().getInt(PURCHASE_ID_EXTRA);

        mPresenter = new MyPurchaseInfoPresenter(this, mMenuController);

        // The request is sent last: if the presenter answers before returning, onPurchaseReceived
        // needs mRecyclerAdapter already in place.
        initToolbar();
        initRecycler();
        mPresenter.requestPurchaseProduct(purchaseId);
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);
        // The divider drawable comes from the subclass, so each variant keeps its own line style.
        mRecycler.addItemDecoration(new LineDividerItemDecorator(ContextCompat.getDrawable(getContext(), getDrawableDividerId())));
        mRecyclerAdapter = new MyPurchaseInfoProductAdapter(mMenuController);
        mRecycler.setAdapter(mRecyclerAdapter);
    }

    @CallSuper
    protected void initContent(PurchaseModel result) {
        Currency currency = result.currency();
        
        mRecycler.setVisibility(View.VISIBLE);
        // The id and the formatted date go into format strings the subclass chooses, such as
        // ORDER_ID_WITH_NUMBER in the Blueberry variant.
        mPurchaseId.setText(getString(getOrderIdStringRes(), result.id()));
        mPurchaseDate.setText(getString(getOrderDateStringRes(), TimeUtilsKt.getDefaultDate(result.orderedDate())));
        mShippingPrice.setText(getShipmentPrice(result, currency));
        mDiscountAmount.setText(getDiscountAmount(result, currency));
        // Shipping, discount and total all use the one currency read from the purchase at the
        // start.
        mTotalPrice.setText(PriceFormatter.format(currency, result.price()));
        mRecyclerAdapter.setModelList(result.getProducts());
    }

    protected abstract void initToolbar();

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        // Set again on every resume, not only once, from the title string bound along with the
        // views.
        setToolbarTitle(mTitle);
    }

    protected abstract void setToolbarTitle(String title);
    
    @LayoutRes
    protected abstract int getLayoutId();

    @StringRes
    protected abstract int getOrderIdStringRes();

    @StringRes
    protected abstract int getOrderDateStringRes();

    @DrawableRes
    protected abstract int getDrawableDividerId();
    
    protected abstract String getShipmentPrice(PurchaseModel result, Currency currency);

    protected abstract String getDiscountAmount(PurchaseModel result, Currency currency);

    @Override
    public void showErrorToast(@StringRes Integer messageId, String errorCode) {
        // Errors still switch to the content child, so that child is shown even though no purchase
        // data has been filled in.
        mViewFlipper.setDisplayedChild(CONTENT_CHILD);
        ErrorHelper.showToast(getContext(), messageId, errorCode);
    }

    @Override
    public void onPurchaseReceived(PurchaseModel result) {
        mViewFlipper.setDisplayedChild(CONTENT_CHILD);
        initContent(result);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    protected BasePresenter getPresenter() {
        // Null until onViewCreated creates the presenter.
        return mPresenter;
    }
}

/*
 * Shows the user's purchase history as a paged list with pull-to-refresh. The view is inflated
 * from the subclass layout and bound. onViewCreated then registers with EventBus, creates the
 * presenter, sets up the refresh layout and recycler, and asks for the first page. Scrolling to
 * the bottom, pulling to refresh and delete events all go through the presenter. Its callbacks
 * update the adapter, the card visibility, and the flags mIsLoading and mIsLast, which gate
 * further page requests.
 */
package com.ralvevex.app4362.fragment.history.mypurchaselist;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.base.fragment.BaseFragment;
import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.model.PaginationResponse;
import com.ralvevex.app4362.model.eventbus.TryAgainEvent;
import com.ralvevex.app4362.model.eventbus.shop.PurchaseDeleteEvent;
import com.ralvevex.app4362.model.eventbus.shop.PurchaseDeletedEvent;
import com.ralvevex.app4362.model.shop.purchase.PurchaseModel;
import com.ralvevex.app4362.recycler.RecyclerBottomScrolledListener;
import com.ralvevex.app4362.recycler.adapter.history.MyPurchaseListAdapter;
import com.ralvevex.app4362.recycler.decoration.LineDividerItemDecorator;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.ShowErrorSnackbarHelper;
import com.ralvevex.app4362.util.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public abstract class BaseMyPurchaseListFragment extends BaseFragment implements MyPurchaseListContract.View {

	@LayoutRes
	protected abstract int getLayoutId();

	@BindView(R.id.refresh_layout)
	SwipeRefreshLayout mRefreshLayout;
	@BindView(R.id.recycler)
	RecyclerView mRecycler;
	@BindView(R.id.root)
	FrameLayout mRoot;
	@BindView(R.id.card)
	CardView mCard;

	private Unbinder mUnbinder;
	private MenuController mMenuController;
	private MyPurchaseListAdapter mAdapter;
	private MyPurchaseListContract.Presenter mPresenter;

	/**
	 * True from a refresh or paging request until its success or error callback; while it is set,
	 * bottom-scroll requests are blocked.
	 */
	private boolean mIsLoading;
	/**
	 * Copied from the last successful response. Once it is true, reaching the bottom asks for no
	 * more pages until a later response sets it false.
	 */
	private boolean mIsLast;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Timber.d("onAttach");
		// The host activity is cast to MenuController. It later supplies the presenter's request
		// manager, the refresh colour and the adapter's dependency.
		mMenuController = CastHelper.castActivity(activity, MenuController.class);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Timber.d("onCreateView");
		View root = inflater.inflate(getLayoutId(), container, false);
		// The unbinder is kept so that onDestroyView can clear the bound views.
		mUnbinder = ButterKnife.bind(this, root);
		return root;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Timber.d("onViewCreated");
		// Registering here and unregistering in onDestroyView ties delete-event delivery to the
		// lifetime of the view.
		EventBus.getDefault().register(this);
		mPresenter = new MyPurchaseListPresenter(this, mMenuController);
		initRefreshLayout();
		initRecycler();
		// The first load calls the presenter directly, so unlike refresh and paging it neither
		// shows the spinner nor sets mIsLoading.
		mPresenter.requestMyPurchasesPaginationInfo(false);
	}

	private void initRefreshLayout() {
		mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
		mRefreshLayout.setOnRefreshListener(this);
	}

	private void initRecycler() {
		mRecycler.addItemDecoration(new LineDividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.recycler_profile_line_divider)));
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		mRecycler.setLayoutManager(layoutManager);
		mAdapter = new MyPurchaseListAdapter(mMenuController);
		mRecycler.setAdapter(mAdapter);
		mRecycler.addOnScrollListener(new RecyclerBottomScrolledListener(layoutManager, this::recyclerBottomReached));
	}

	private void recyclerBottomReached() {
		// Paging is skipped while a request is outstanding or after the last page. For example,
		// with mIsLast true, reaching the bottom does nothing.
		if (!mIsLast && !mIsLoading) {
			getPurchasesPaginationInfo(true);
		}
	}

	/**
	 * Requests a page and marks the fragment as loading. isPagination false restarts from the
	 * first page, and true continues after the last loaded id.
	 */
	private void getPurchasesPaginationInfo(boolean isPagination) {
		mPresenter.requestMyPurchasesPaginationInfo(isPagination);
		mRefreshLayout.setRefreshing(true);
		mIsLoading = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		Timber.d("onPause");
		// Stops the spinner on pause. mIsLoading is left unchanged and is cleared by a response.
		mRefreshLayout.setRefreshing(false);
		mRefreshLayout.destroyDrawingCache();
		mRefreshLayout.clearAnimation();
	}

	@Override
	public void onRefresh() {
		Timber.d("onRefresh");
		getPurchasesPaginationInfo(false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		// EventBus is unregistered before the views are unbound, so no delete event arrives while
		// the bound fields are being cleared.
		mUnbinder.unbind();
	}

	@Override
	protected BasePresenter getPresenter() {
		return mPresenter;
	}

	@Override
	public void onPurchasesPaginationInfoRequestSuccess(PaginationResponse<PurchaseModel> purchasesPagination, boolean isPagination) {
		Timber.d("onPurchasesPaginationInfoRequestSuccess");
		mRefreshLayout.setRefreshing(false);
		mIsLoading = false;
		// mIsLast follows every successful response, including a refresh, so a refresh can turn
		// paging back on.
		mIsLast = purchasesPagination.isLast();
		List<PurchaseModel> purchases = purchasesPagination.getData();
		// An empty first page hides the whole card. The adapter items are left as they are.
		if (Utils.isEmpty(purchases)) {
			if (!isPagination)
				mCard.setVisibility(View.GONE);
		} else {
			mCard.setVisibility(View.VISIBLE);
			// Later pages are appended through updatePurchases. The first load and a refresh
			// replace the list through setPurchases.
			if (isPagination) {
				mAdapter.updatePurchases(purchases);
			} else {
				mAdapter.setPurchases(purchases);
			}
		}
	}

	@Override
	public void showErrorToast(Integer errorStringRes, String errorText) {
		Timber.d("showErrorToast");
		// Loading state is reset, which lets a failed page be requested again.
		if (mRefreshLayout.isRefreshing()) {
			mRefreshLayout.setRefreshing(false);
		}
		mIsLoading = false;
		// Tapping the snackbar's retry action posts a TryAgainEvent on the default bus for
		// whichever subscribers handle it.
		ShowErrorSnackbarHelper.showSnackbar(mRoot, errorStringRes, errorText, view -> EventBus.getDefault().post(new TryAgainEvent()));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPurchaseDeleteReceived(PurchaseDeleteEvent event) {
		Timber.d("onPurchaseDeleteReceived");
		// The delete request goes to the server first. The row is removed only when the presenter
		// reports success through onPurchaseDeleted.
		mPresenter.requestDeletePurchase(event.purchase().id());
	}

	@Override
	public void onPurchaseDeleted(int purchaseId) {
		Timber.d("onPurchaseDeleted, " + purchaseId);
		// Announces the deletion on the bus, then removes the row from the adapter by id.
		EventBus.getDefault().post(new PurchaseDeletedEvent());
		mAdapter.deletePurchase(purchaseId);
	}
}

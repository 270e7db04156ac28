/*
 * Shows a paged wish list in a swipe-to-refresh recycler and deletes entries after a confirmation
 * dialog. Once the view exists it builds a MyWishListPresenter and asks for the first page;
 * results return through the MyWishListContract.View callbacks, which replace or append adapter
 * rows. Deletion requests arrive as WishDeleteEvent on the EventBus, and a finished delete posts
 * WishDeletedEvent. Subclasses supply the layout and may extend recycler setup.
 */
package com.ralvevex.app4362.fragment.history.mywishlist;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.ralvevex.app4362.model.eventbus.profile.WishDeleteEvent;
import com.ralvevex.app4362.model.eventbus.shop.WishDeletedEvent;
import com.ralvevex.app4362.model.history.WishModel;
import com.ralvevex.app4362.recycler.RecyclerBottomScrolledListener;
import com.ralvevex.app4362.recycler.adapter.history.MyWishListAdapter;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.ShowErrorSnackbarHelper;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.util.builder.ConfirmationDialogBuilder;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public abstract class BaseMyWishListFragment extends BaseFragment
        implements MyWishListContract.View {

    /**
     * These views are filled in by ButterKnife in onCreateView and set back to null when mUnbinder
     * unbinds in onDestroyView.
     */
    @BindView(R.id.wish_list_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.wish_list_root)
    FrameLayout mRoot;
    @BindView(R.id.wish_list_recycler)
    RecyclerView mRecycler;

    private Unbinder mUnbinder;
    private MyWishListAdapter mAdapter;
    private MyWishListContract.Presenter mPresenter;

    private MenuController mMenuController;

    /**
     * mIsLoading blocks a second page request while one is in flight. mIsLast comes from the last
     * successful response and stops paging once the final page is reported.
     */
    private boolean mIsLoading;
    private boolean mIsLast;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // The controller supplies the brand colour, the adapter and the presenter's request
        // manager, so it must be set before onViewCreated.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View rootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // Registration here is paired with unregister in onDestroyView, because EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().register(this);
        mPresenter = new MyWishListPresenter(this, mMenuController);
        initRefreshLayout();
        initRecycler();
        // The first load calls the presenter directly rather than getWishesPaginationInfo, so
        // neither the spinner nor mIsLoading is set for it.
        mPresenter.requestWishesPaginationInfo(false);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        mRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Overrides must call super first, since the layout manager and mAdapter are created here.
     */
    @CallSuper
    protected void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);

        mAdapter = new MyWishListAdapter(mMenuController);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(
                new RecyclerBottomScrolledListener(layoutManager, this::recyclerBottomReached));
    }

    /**
     * A bottom reached during a request, or after the last page, does nothing.
     */
    private void recyclerBottomReached() {
        if (!mIsLast && !mIsLoading) {
            getWishesPaginationInfo(true);
        }
    }

    /**
     * Refresh passes false and paging passes true. The flag decides whether the presenter keeps
     * its cursor and whether the rows are replaced or appended.
     */
    private void getWishesPaginationInfo(boolean isPagination) {
        mPresenter.requestWishesPaginationInfo(isPagination);
        mRefreshLayout.setRefreshing(true);
        mIsLoading = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        // mIsLoading is left unchanged, so a request still in flight keeps blocking further pages
        // until its callback clears it.
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.destroyDrawingCache();
        mRefreshLayout.clearAnimation();
    }

    @Override
    public void onRefresh() {
        Timber.d("onRefresh");
        // A pull always restarts from the first page, whatever mIsLast and mIsLoading hold.
        getWishesPaginationInfo(false);
    }

    protected abstract @LayoutRes int getLayoutId();

    @Override
    public void onDestroyView() {
        Timber.d("onDestroyView");
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    @Override
    public void onProductRemovedFromWishList(WishModel wish) {
        ShowToastHelper.show(getContext(), R.string.PRODUCT_REMOVED_FROM_WISH, ToastType.SUCCESS);
        EventBus.getDefault().post(new WishDeletedEvent());
        mAdapter.deleteProductFromWishList(wish);
    }

    @Override
    public void showErrorToast(@StringRes Integer messageRes, String message) {
        Timber.d("showErrorToast");
        // Errors from both list and delete requests arrive here, so the spinner and mIsLoading are
        // reset and paging can run again.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        mIsLoading = false;
        // The retry action only posts TryAgainEvent; whichever subscriber receives it decides what
        // is retried.
        ShowErrorSnackbarHelper.showSnackbar(mRoot, messageRes, message, view -> {
            EventBus.getDefault().post(new TryAgainEvent());
        });
    }

    @Override
    public void onWishListPaginationInfoRequestSuccess(PaginationResponse<WishModel> data, boolean isPagination) {
        Timber.d("onWishListPaginationInfoRequestSuccess");
        mRefreshLayout.setRefreshing(false);
        mIsLoading = false;
        // This is overwritten on every success, so a refresh can re-enable paging after the last
        // page was reached.
        mIsLast = data.isLast();

        List<WishModel> wishList = data.getData();
        // An empty first page hides the recycler. Otherwise a page is appended (pagination) or
        // replaces the contents (first load or refresh).
        if (Utils.isEmpty(wishList)) {
            // An empty page while paging changes nothing, and the earlier rows stay shown.
            if (!isPagination)
                mRecycler.setVisibility(View.GONE);
        } else {
            mRecycler.setVisibility(View.VISIBLE);
            if (isPagination)
                mAdapter.updateWishList(wishList);
            else
                mAdapter.setWishList(wishList);
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Cancel only dismisses. Delete dismisses and asks the presenter to remove the event's wish;
     * the outcome returns through onProductRemovedFromWishList or showErrorToast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWishDeleteEventReceived(WishDeleteEvent eventContainer) {
        new ConfirmationDialogBuilder(getContext(), mMenuController)
                .setTitle(R.string.CONFIRMATION)
                .setDescription(R.string.WOULD_YOU_LIKE_TO_DELETE_WISH)
                .setNegativeButton(R.string.CANCEL, Dialog::dismiss)
                .setPositiveButton(R.string.DELETE, dialog -> {
                    dialog.dismiss();
                    mPresenter.requestDeleteFromWishList(eventContainer.getWish());
                }).show();
    }
}

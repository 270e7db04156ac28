/*
 * Shows a paged list of feed posts with pull-to-refresh, and loads the next page when the list is
 * scrolled to the bottom. The host activity supplies a MenuController in onAttach; onViewCreated
 * then builds the list, creates the presenter and asks it for the first page. Each request goes
 * through getFeedPaginationInfo or the initial call, and the presenter answers through
 * onFeedPaginationInfoResponseSuccess or showErrorMessage, which clear mIsLoading. Event-bus
 * events from feed items are routed to the presenter, a confirmation dialog or navigation. Scroll
 * focus changes, resume and pause become focus-reached or focus-lost payloads on adapter items;
 * subclasses supply only the layout and item decoration.
 */
package com.ralvevex.app4362.fragment.history.myfeedlist;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.PaginationResponse;
import com.ralvevex.app4362.model.account.User;
import com.ralvevex.app4362.model.account.UserProfile;
import com.ralvevex.app4362.model.eventbus.feed.FeedDeleteEvent;
import com.ralvevex.app4362.model.eventbus.feed.FeedDeletedEvent;
import com.ralvevex.app4362.model.eventbus.feed.FeedEditEvent;
import com.ralvevex.app4362.model.eventbus.feed.FeedFocusLostEvent;
import com.ralvevex.app4362.model.eventbus.feed.FeedFocusReachedEvent;
import com.ralvevex.app4362.model.eventbus.feed.FeedLikeEvent;
import com.ralvevex.app4362.model.eventbus.feed.FeedShareEvent;
import com.ralvevex.app4362.model.eventbus.profile.SendUserMessageEvent;
import com.ralvevex.app4362.model.feed.FeedModel;
import com.ralvevex.app4362.recycler.RecyclerBottomScrolledListener;
import com.ralvevex.app4362.recycler.adapter.feed.BaseFeedAdapter;
import com.ralvevex.app4362.recycler.adapter.feed.ProfileFeedAdapter;
import com.ralvevex.app4362.recycler.util.RecyclerScrollFocusAdapter;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.ErrorHelper;
import com.ralvevex.app4362.util.PendingUIExecutor;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.util.builder.ConfirmationDialogBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public abstract class BaseMyFeedListFragment extends BaseFragment implements MyFeedListContract.View {

    /**
     * A static main-looper handler shared by every instance; posting defers adapter notifications
     * until the current scroll callback has returned, since RecyclerView can reject change
     * notifications while it is scrolling or computing a layout.
     */
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder mUnbinder;

    /**
     * These three fields are package-private because the generated binding class assigns them
     * directly.
     */
    @BindView(R.id.content_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.root_layout)
    FrameLayout mRoot;
    @BindView(R.id.list)
    RecyclerView mRecycler;
    
    /**
     * Created in onViewCreated, so event handlers and lifecycle callbacks that use it run after
     * the view has been created.
     */
    private MyFeedListContract.Presenter mPresenter;

    private BaseFeedAdapter mAdapter;
    private RecyclerScrollFocusAdapter mRecyclerScrollFocusAdapter;
    private MenuController mMenuController;

    /**
     * Used only in onFocusReached, where runPending wraps the focus-reached notification.
     */
    private PendingUIExecutor mPendingFocusExecutor = new PendingUIExecutor(200L);

    /**
     * mIsLast comes from the latest successful response; mIsLoading is set when a request is
     * issued and cleared on success or error, and together they gate bottom-scroll paging.
     */
    private boolean mIsLast;
    private boolean mIsLoading;

    /**
     * The layout must contain views with ids content_layout, root_layout and list, because the
     * binding looks each one up as a required view.
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Called once per view creation, in initRecycler.
     */
    protected abstract RecyclerView.ItemDecoration getItemDecoration();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // The controller is later used for the brand color, the adapter, the presenter and
        // navigation.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");

        // Registering here and unregistering in onDestroyView keeps subscriptions active only
        // while the views are bound.
        EventBus.getDefault().register(this);

        // The recycler and adapter must exist before the presenter's first response arrives, and
        // the presenter needs the controller set in onAttach.
        initRefreshLayout();
        initRecycler();
        mPresenter = new MyFeedListPresenter(this, mMenuController);

        // The first load passes false, so the presenter starts from the first page; unlike
        // getFeedPaginationInfo, this call does not show the spinner or set mIsLoading.
        mPresenter.requestUserFeedList(false);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        // The fragment is the refresh listener through the contract View, which extends
        // OnRefreshListener.
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecycler() {
        Timber.d("initRecycler");
        mRecycler.setHasFixedSize(true);
        mRecycler.addItemDecoration(getItemDecoration());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(manager);
        
        // The focus adapter watches scrolling and calls back onFocusReached and onFocusLost on
        // this fragment.
        mRecyclerScrollFocusAdapter = new RecyclerScrollFocusAdapter();
        mRecyclerScrollFocusAdapter.setOnFocusScrollListener(this);
        mRecycler.addOnScrollListener(mRecyclerScrollFocusAdapter);
        
        mAdapter = new ProfileFeedAdapter(getContext(), mMenuController);
        mRecycler.setAdapter(mAdapter);
        
        mRecycler.addOnScrollListener(new RecyclerBottomScrolledListener(
                manager, this::recyclerBottomReached));
    }

    private void recyclerBottomReached() {
        Timber.d("recyclerBottomReached");
        // No request is made while one is in flight or after a response has reported the last
        // page; a pull-to-refresh later fetches the first page again and updates mIsLast.
        if (!mIsLast && !mIsLoading) {
            getFeedPaginationInfo(true);
        }
    }

    /**
     * true continues after the presenter's last received id, and false restarts from the first
     * page; in both cases the spinner is shown and the loading flag is set until a response or
     * error arrives.
     */
    private void getFeedPaginationInfo(boolean isPagination) {
        Timber.d("getFeedPaginationInfo");
        mPresenter.requestUserFeedList(isPagination);
        mRefreshLayout.setRefreshing(true);
        mIsLoading = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        // Only the spinner is stopped here; mIsLoading stays set until the pending request
        // answers.
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.destroyDrawingCache();
        mRefreshLayout.clearAnimation();

        // The presenter cancels any running share task, then the focused item receives a
        // focus-lost payload.
        mPresenter.onPause();
        notifyUserFeedOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        // Re-sends focus-reached to whichever position the focus adapter currently holds.
        notifyUserFeedOnResume();
    }

    @Override
    public void onRefresh() {
        // The refreshed first page reaches the adapter as updateFeeds(data, false).
        getFeedPaginationInfo(false);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("onDestroyView");
        
        // Unregistered before unbinding, so no event handler runs against cleared view fields.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedLikeReceived(FeedLikeEvent event) {
        Timber.d("onFeedLikeReceived");
        // The presenter sends the toggle request and updates the adapter itself.
        mPresenter.requestToggleLike(event.feed(), mAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedShareReceived(FeedShareEvent event) {
        Timber.d("onFeedShareReceived");
        mPresenter.shareFeed(this, event.feed());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedDeleteReceived(FeedDeleteEvent event) {
        Timber.d("onFeedDeleteReceived");
        // Only the positive button issues the delete request; its success comes back through
        // onFeedDeleted.
        ConfirmationDialogBuilder dialogBuilder = new ConfirmationDialogBuilder(
                getContext(), mMenuController);
        dialogBuilder.setTitle(R.string.CONFIRMATION)
                .setDescription(R.string.WOULD_LIKE_TO_DELETE_FEED)
                .setNegativeButton(R.string.CANCEL, Dialog::dismiss)
                .setPositiveButton(R.string.DELETE, dialog -> {
                    dialog.dismiss();
                    mPresenter.requestFeedDelete(event.feed());
                })
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedEditReceived(FeedEditEvent event) {
        Timber.d("onFeedEditReceived");
        mMenuController.getNavigationController().goEditPost(event.feed());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendUserMessageReceived(SendUserMessageEvent event) {
        Timber.d("onSendUserMessageReceived");
        UserProfile profile = event.userProfile();
        // An existing conversation opens that chat room; otherwise a new chat starts with a user
        // built from the profile.
        if (profile.hasConversation()) {
            mMenuController.getNavigationController().goExistedChatRoom(profile.conversation());
        } else {
            mMenuController.getNavigationController().goInitialChatRoom(User.fromUserProfile(profile));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Timber.d("onRequestPermissionsResult, requestCode[" + requestCode + "]");
        // MyFeedListPresenter only logs this call.
        mPresenter.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onFeedDeleted(FeedModel model) {
        Timber.d("onFeedDeleted " + model);
        // The deletion is announced on the bus before the item is removed from this adapter.
        EventBus.getDefault().post(new FeedDeletedEvent());
        mAdapter.deleteFeed(model);
    }

    @Override
    public void showErrorMessage(RetrofitException e, Integer messageRes, String message) {
        Timber.d("showErrorMessage");
        // mIsLoading is cleared whether or not the spinner was showing, as onPause stops it.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        mIsLoading = false;
        ErrorHelper.showToast(getContext(), messageRes, message);
    }

    @Override
    public void onFocusReached(int position) {
        Timber.d("Focus reached at position: " + position);
        // The focus-reached notification goes through mPendingFocusExecutor inside the posted
        // task, while focus-lost is posted directly; the event objects are passed as change
        // payloads for the item at that position.
        UI_HANDLER.post(() -> {
            mPendingFocusExecutor.runPending(() ->
                    mAdapter.notifyItemChanged(position, new FeedFocusReachedEvent()));
        });
    }

    @Override
    public void onFocusLost(int position) {
        Timber.d("Focus lost at position: " + position);
        UI_HANDLER.post(() -> {
            mAdapter.notifyItemChanged(position, new FeedFocusLostEvent());
        });
    }

    @Override
    public void onFeedPaginationInfoResponseSuccess(PaginationResponse<FeedModel> response,
                                                    boolean isPagination) {
        Timber.d("onFeedPaginationInfoResponseSuccess");
        mRefreshLayout.setRefreshing(false);
        mIsLoading = false;
        // Overwritten on every successful response, so a refresh can clear a last-page state set
        // earlier.
        mIsLast = response.isLast();
        List<FeedModel> data = response.getData();
        // An empty first page hides the whole list, and the adapter is left unchanged.
        if (Utils.isEmpty(data)) {
            if (!isPagination)
                mRecycler.setVisibility(View.GONE);
        } else {
            // A non-empty page makes the list visible again, for example after an empty first page
            // hid it; isPagination is passed on so the adapter can tell a next page from a fresh
            // first page, while an empty next page leaves the list as it is.
            mRecycler.setVisibility(View.VISIBLE);
            mAdapter.updateFeeds(data, isPagination);
        }
    }

    /**
     * Targets the focus adapter's current focused position.
     */
    private void notifyUserFeedOnResume() {
        mAdapter.notifyItemChanged(
                mRecyclerScrollFocusAdapter.getFocusedPosition(),
                new FeedFocusReachedEvent());
    }

    private void notifyUserFeedOnPause() {
        mAdapter.notifyItemChanged(
                mRecyclerScrollFocusAdapter.getFocusedPosition(),
                new FeedFocusLostEvent());
    }

}

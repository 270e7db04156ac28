/*
 * Search screen for store apps. When the view is created it loads popular apps, and only once they
 * arrive does it load recent searches. Both are flattened into labelled sections in
 * mBaseSearchModels and shown in the first flipper child. Typing switches to the result list: with
 * an empty cache, the first character triggers a server search, later characters filter the cached
 * results locally, and clearing the field returns to the sections. Clicks from list rows arrive
 * over EventBus, which is registered from onViewCreated to onDestroyView. An install click adds
 * the app to recents, saves them, and installs or uninstalls it; the clicked app is kept so that
 * an error can restore its row.
 */
package com.ralvevex.app4362.fragment.store.searchapp;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseContract;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.base.fragment.BaseFragment;
import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.model.eventbus.store.AddAllItemsEvent;
import com.ralvevex.app4362.model.eventbus.store.GoToNearbyEvent;
import com.ralvevex.app4362.model.eventbus.store.InstallAppClickedEvent;
import com.ralvevex.app4362.model.eventbus.store.SearchAppClickEvent;
import com.ralvevex.app4362.model.store.App;
import com.ralvevex.app4362.model.store.BaseSearchModel;
import com.ralvevex.app4362.model.store.RecentlySearchAppModel;
import com.ralvevex.app4362.model.store.SearchDelimiterModel;
import com.ralvevex.app4362.model.store.ShowMoreModel;
import com.ralvevex.app4362.recycler.adapter.store.search.PreviousPopularSearchAppAdapter;
import com.ralvevex.app4362.recycler.adapter.store.search.SearchResultAppAdapter;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.ErrorHelper;
import com.ralvevex.app4362.util.SoftKeyboardUtils;
import com.ralvevex.app4362.util.UniqueDeviceIdentifierProvider;
import com.ralvevex.app4362.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class SearchAppFragment extends BaseFragment implements SearchAppContract.View, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = SearchAppFragment.class.getSimpleName();

    public static final int LAST_VISIBLE_ITEM_INDEX = 11;
    /**
     * Apps shown per section before a show-more row; also the index where onAddAllClickedEvent
     * starts taking the hidden tail.
     */
    public static final int MAX_VISIBLE_ITEM_COUNT = 10;

    /**
     * Child indexes of mViewFlipper: 0 is the popular/recent sections, 1 is the search results.
     */
    private static final int PREVIOUS_SEARCH_RECYCLER_CHILD = 0;
    private static final int SEARCH_RESULT_RECYCLER_CHILD = 1;

    @BindView (R.id.previous_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.search_toolbar_et)
    EditText mSearchAppEditText;

    @BindView(R.id.search_toolbar_back_btn)
    ImageButton mBackButton;

    @BindView(R.id.search_result_list)
    RecyclerView mSearchAppResultRecycler;

    @BindView(R.id.previous_searches_list)
    RecyclerView mPreviousSearchesAppRecycler;

    @BindView(R.id.recycler_view_flipper)
    ViewFlipper mViewFlipper;

    private SearchAppContract.Presenter mPresenter;
    private BaseContract mBaseContract;
    private PreviousPopularSearchAppAdapter mPreviousSearchAppAdapter;
    private SearchResultAppAdapter mAppResultAdapter;
    /**
     * Flattened rows for the sections adapter: per section, a label, up to 10 apps and perhaps a
     * show-more row. It stays null until the first fill.
     */
    private List<BaseSearchModel> mBaseSearchModels;
    private List<App> mPopularAppsModel;
    private List<App> mRecentlyAppsModel;
    /**
     * Server results for the first typed character; a non-empty value makes later keystrokes
     * filter locally instead of searching again.
     */
    private List<App> mSearchAppModels;
    /**
     * App whose install or uninstall is in flight, kept so an error callback can redraw its row;
     * cleared on success.
     */
    private App mAppToInstallOrUnInstall;

    public static SearchAppFragment newInstance() {
        return new SearchAppFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity must be a MenuController; the same contract is passed to the presenter and
        // the result adapter.
        mBaseContract = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View view = inflater.inflate(R.layout.fragment_search_app, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = new SearchAppPresenter(this, UniqueDeviceIdentifierProvider.get(getContext()), mBaseContract);
        // Starts the chain: popular list first, then onGetPopularSearchListSuccess requests recent
        // searches.
        mPresenter.getPopularSearchList();

        mSwipeRefreshLayout.setOnRefreshListener(this);
        initSearchEditText();
        mPreviousSearchAppAdapter = new PreviousPopularSearchAppAdapter();
        initRecycler(mPreviousSearchesAppRecycler, mPreviousSearchAppAdapter);

        mAppResultAdapter = new SearchResultAppAdapter(mBaseContract);
        initRecycler(mSearchAppResultRecycler, mAppResultAdapter);

        // Registered only once the adapters and presenter exist, since event handlers use them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        mSearchAppEditText.clearFocus();
        // Hides the keyboard opened by initSearchEditText so it does not outlive the screen.
        SoftKeyboardUtils.hideKeyboard(getActivity());
    }

    private void initSearchEditText() {
        mSearchAppEditText.addTextChangedListener(mTextWatcher);
        // Focus and keyboard are requested at once, so the user can type immediately.
        mSearchAppEditText.requestFocus();
        SoftKeyboardUtils.showKeyboard(getActivity(), mSearchAppEditText);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onGetPreviousListSuccess(RecentlySearchAppModel model) {
        // Recents are appended after the popular section already filled, so popular appears first.
        // The adapter is updated even when there are no recents, to show the popular section
        // alone.
        if (model != null) {
            List<App> apps = model.getRecentlySearches();
            if (!Utils.isEmpty(apps)) {
                mRecentlyAppsModel = apps;
                fillPreviousPopularSearchList(mRecentlyAppsModel, ShowMoreType.RECENTLY_SEARCH, R.string.RECENTLY_SEARCHED);
            }
        }
        mPreviousSearchAppAdapter.updateList(mBaseSearchModels);
    }

    @Override
    public void onGetPopularSearchListSuccess(List<App> popularApps) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (!Utils.isEmpty(popularApps)) {
            mPopularAppsModel = popularApps;
            mSwipeRefreshLayout.setRefreshing(false);
            fillPreviousPopularSearchList(mPopularAppsModel, ShowMoreType.POPULAR_SEARCH, R.string.POPULAR_SEARCHES);
        }

        // Called even when the popular list is empty or null, so recent searches still load.
        mPresenter.getPreviousSearchList();
    }

    @Override
    public void onInstallAppError(Integer status, String message) {
        // Restores the shown install state of the app last clicked and tells why the install was
        // refused (a stopped or lapsed app); success only forgets it.
        ErrorHelper.showToast(getContext(), status, message);
        if (mAppToInstallOrUnInstall != null) {
            mAppResultAdapter.updateInstallState(mAppToInstallOrUnInstall);
        }
    }

    @Override
    public void onInstallAppSuccess() {
        mAppToInstallOrUnInstall = null;
    }

    @Override
    public void onUninstallAppError(Integer status, String message) {
        // Unlike an install error, no toast is shown here; the row is only restored.
        if (mAppToInstallOrUnInstall != null) {
            mAppResultAdapter.updateInstallState(mAppToInstallOrUnInstall);
        }
    }

    @Override
    public void onUninstallAppSuccess() {
        mAppToInstallOrUnInstall = null;
    }

    @Override
    public void onGetPopularSearchListFail(Integer status, String message) {
        ErrorHelper.showToast(getContext(), status, message);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onGetSearchResultSuccess(List<App> popularApps) {
        // The query is read again because the user may have kept typing while the request ran. For
        // example, a search sent for "c" returns, the field now reads "cam", and the full list is
        // shown and then filtered by "cam". A blank field or an empty result leaves the cache
        // unset.
        String query = mSearchAppEditText.getText().toString();
        if (query.length() > 0 && !Utils.isEmpty(popularApps)) {
            mSearchAppModels = popularApps;
            mAppResultAdapter.updateList(mSearchAppModels);
            mPresenter.filter(query, mSearchAppModels);
        }
    }

    @Override
    public void onGetFilterResult(List<App> apps) {
        mAppResultAdapter.updateList(apps);
    }

    private void initRecycler(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // Both recyclers share this setup: a vertical linear layout and fixed size.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Appends a label row, at most 10 apps and, for longer lists, a show-more row. Example: 14
     * apps give a label, 10 apps and a show-more row, which adds the last 4 when clicked.
     */
    private void fillPreviousPopularSearchList(List<App> searchApps, ShowMoreType showMoreType, @StringRes int labelId) {
        // Created lazily because onGetPreviousListSuccess or onRefresh may be the first to need
        // it.
        if (mBaseSearchModels == null) {
            mBaseSearchModels = new ArrayList<>();
        }

        if (!Utils.isEmpty(searchApps)) {
            SearchDelimiterModel delimiterModel = new SearchDelimiterModel(getString(labelId));
            mBaseSearchModels.add(delimiterModel);
            for (int i = 0; i < searchApps.size(); i++) {
                if (i < MAX_VISIBLE_ITEM_COUNT) {
                    mBaseSearchModels.add(searchApps.get(i));
                } else {
                    ShowMoreModel showMoreModel = new ShowMoreModel(showMoreType);
                    mBaseSearchModels.add(showMoreModel);
                    return;
                }
            }
        }
    }

    private void showPreviousSearchRecyclerChild() {
        mViewFlipper.setDisplayedChild(PREVIOUS_SEARCH_RECYCLER_CHILD);
        // Returning to the sections rebuilds them, so any expanded show-more collapses back to 10
        // items.
        updateRecentlySearch();
    }

    private void updateRecentlySearch() {
        clearSearchLists();
        // Popular is filled before recent, matching the order of the first load.
        fillPreviousPopularSearchList(mPopularAppsModel, ShowMoreType.POPULAR_SEARCH, R.string.POPULAR_SEARCHES);
        fillPreviousPopularSearchList(mRecentlyAppsModel, ShowMoreType.RECENTLY_SEARCH, R.string.RECENTLY_SEARCHED);
        mPreviousSearchAppAdapter.notifyDataSetChanged();
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Four cases: an empty field resets to the sections and drops the cache. One character
            // with no cache searches the server. Text with a cache filters locally. Longer text
            // with no cache, such as a paste or a search that found nothing, searches the server
            // by the first character only.
            if (editable.length() == 0) {
                showPreviousSearchRecyclerChild();
                mAppResultAdapter.clearList();
                mSearchAppModels = null;
            } else if (editable.length() == 1 && Utils.isEmpty(mSearchAppModels)) {
                mViewFlipper.setDisplayedChild(SEARCH_RESULT_RECYCLER_CHILD);
                mPresenter.callSearchRequest(editable.toString());
            } else if (!Utils.isEmpty(mSearchAppModels)) {
                mPresenter.filter(editable.toString(), mSearchAppModels);
            } else {
                mViewFlipper.setDisplayedChild(SEARCH_RESULT_RECYCLER_CHILD);
                // Example: pasting "camera" sends "c"; onGetSearchResultSuccess then filters those
                // results by "camera".
                mPresenter.callSearchRequest(String.valueOf((editable.toString()).charAt(0)));
            }
        }
    };

    @OnClick(R.id.search_toolbar_back_btn)
    public void onBackButtonClicked() {
        getActivity().onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInstallClickedEvent(InstallAppClickedEvent event) {
        App app = event.getApp();
        // Created on demand so a first install click works before any recents have loaded.
        if (mRecentlyAppsModel == null) {
            mRecentlyAppsModel = new ArrayList<>();
        }
        if (app != null) {
            mAppToInstallOrUnInstall = app;
            // contains relies on App equality, so an app already in recents is not added twice.
            addSearchIfNeeded(app);
            installOrUnInstallApp(app);
            // The whole recents list is saved after every click, even when it did not change.
            mPresenter.saveSearchResult(getRecentlySearchModel());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddAllClickedEvent(AddAllItemsEvent event) {
        int position = event.getPosition();
        // The position is the show-more row's index in mBaseSearchModels. With 14 popular apps,
        // the list is label, 10 apps, show-more, so index 11 is removed and apps 10 to 13 are
        // inserted there.
        mBaseSearchModels.remove(position);
        // Any type other than POPULAR_SEARCH takes the recents list.
        List<App> sourceApps = (event.getShowMoreType() == ShowMoreType.POPULAR_SEARCH) ? mPopularAppsModel : mRecentlyAppsModel;
        mBaseSearchModels.addAll(position, sourceApps.subList(MAX_VISIBLE_ITEM_COUNT, sourceApps.size()));
        mPreviousSearchAppAdapter.updateList(mBaseSearchModels);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchItemClickedEvent(SearchAppClickEvent event) {
        if (event.getApp() != null) {
            // Setting the text fires mTextWatcher, so the results are filtered by the app's name;
            // the cursor is then moved to the end.
            mSearchAppEditText.setText(event.getApp().name());
            mSearchAppEditText.setSelection(mSearchAppEditText.getText().length());
        }
    }

    private void addSearchIfNeeded(App app) {
        if (!mRecentlyAppsModel.contains(app)) {
            mRecentlyAppsModel.add(app);
        }
    }

    private RecentlySearchAppModel getRecentlySearchModel() {
        RecentlySearchAppModel model = new RecentlySearchAppModel();
        model.setRecentlySearches(mRecentlyAppsModel);
        return model;
    }

    private void installOrUnInstallApp(App app) {
        // The app's current state picks the action, so a click on an installed app uninstalls it.
        if (app.isInstalled()) {
            mPresenter.unInstallApp(app.id());
        } else {
            mPresenter.installApp(app.id());
        }
    }

    @Override
    public void onRefresh() {
        // Cleared before reloading, because the popular and recent callbacks append to the list
        // instead of replacing it.
        clearSearchLists();
        mPresenter.getPopularSearchList();
    }

    private void clearSearchLists() {
        if (mBaseSearchModels != null) {
            mBaseSearchModels.clear();
        }
    }

    @OnClick(R.id.go_to_nearby_fab)
    public void onGoToNearbyClicked() {
        // Only posts the event; whoever subscribes handles the navigation.
        EventBus.getDefault().post(new GoToNearbyEvent());
    }
}

/*
 * Shows one level of the shop category tree, either the root or the children of a parent category,
 * in a pull-to-refresh list. The parent's id and name travel in the arguments bundle. onAttach
 * takes the activity as a MenuController, which later supplies brand colour, shop template, cart
 * manager and network access. onViewCreated reads the arguments, creates a presenter, sets up the
 * refresh layout, placeholder and recycler, and asks for categories only when the adapter holds
 * none. The presenter answers through the success and error callbacks, which stop the spinner and
 * then fill the adapter or show the placeholder. Subclasses supply the layout, the menu and their
 * own toolbar setup.
 */
package com.ralvevex.app4362.fragment.shop.category;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.base.fragment.BaseFragment;
import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.model.shop.ShopCategoryModel;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractShopTemplate;
import com.ralvevex.app4362.recycler.adapter.shop.ShopCategoryAdapter;
import com.ralvevex.app4362.util.AppLogoHelper;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.ErrorHelper;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.view.BrandPlaceholderView;
import com.ralvevex.app4362.view.RecyclerViewWithEmptyPlaceholder;

import java.util.List;

import timber.log.Timber;

public abstract class BaseShopCategoriesFragment extends BaseFragment
        implements ShopCategoriesContract.View {

    public static final String TAG = BaseShopCategoriesFragment.class.getSimpleName();
    /**
     * Argument keys written by getArgumentsBundle and read back in onViewCreated.
     */
    protected static final String PARENT_ID_EXTRA = "PARENT_ID_EXTRA";
    protected static final String PARENT_NAME_EXTRA = "PARENT_NAME_EXTRA";

    /**
     * Sentinel for "no parent", because a Bundle int cannot hold null; onViewCreated turns it back
     * into a null mParentId.
     */
    protected static final int ROOT_CATEGORY_ID = -1;

    private Unbinder mUnBinder;

    /**
     * Set in onAttach and used directly by the lifecycle methods below, so they rely on onAttach
     * having run first.
     */
    @Nullable
    protected MenuController mMenuController;

    /**
     * Builds the arguments for a subclass's newInstance. For example, a null parent stores -1 and
     * a null name, which marks the root list; a parent with id 7 stores 7 and that parent's name.
     */
    @NonNull
    protected static Bundle getArgumentsBundle(ShopCategoryModel parent) {
        Bundle args = new Bundle();
        args.putInt(PARENT_ID_EXTRA, parent != null ? parent.id() : ROOT_CATEGORY_ID);
        args.putString(PARENT_NAME_EXTRA, parent != null ? parent.name() : null);
        return args;
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.shop_categories_recycler)
    RecyclerViewWithEmptyPlaceholder mRecycler;
    @BindView(R.id.empty_placeholder)
    BrandPlaceholderView mPlaceholder;

    @BindString(R.string.SHOP_CATEGORIES)
    String mTitle;

    private ShopCategoryAdapter mAdapter;

    private ShopCategoriesContract.Presenter mPresenter;

    /**
     * Null means the root level; the value is passed unchanged to every category request and
     * decides whether the drawer is enabled.
     */
    private Integer mParentId = null;
    private String mParentName = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        // The inflated view is not attached here (attachToRoot is false), because the fragment
        // manager adds the returned view to the container.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so that onDestroyView can clear the bound view fields.
        mUnBinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Picks the first non-empty title: the parent's name, then the navigation item title that the
     * menu config finds for type 1, then the SHOP_CATEGORIES string.
     */
    protected String toolbarTitle() {
        if (!Utils.isEmpty(mParentName)) {
            return mParentName;
        }
        String shopItemTitle = mMenuController.menuConfigStorage().findNavigationItemTitleByType(1);
        return Utils.isEmpty(shopItemTitle) ? mTitle : shopItemTitle;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are never invoked, so
        // neither the cart menu nor its counter would appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");

        // Example: a stored -1 gives a null mParentId (the root), and a stored 12 gives 12.
        int extraInt = getArguments().getInt(PARENT_ID_EXTRA);

        mParentId = (extraInt == ROOT_CATEGORY_ID) ? null : extraInt;
        mParentName = getArguments().getString(PARENT_NAME_EXTRA);

        // A new presenter is created each time the view is created, with this fragment as the view
        // that receives its callbacks.
        mPresenter = new ShopCategoriesPresenter(this, mMenuController);

        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        // The fragment itself is the listener, because ShopCategoriesContract.View extends
        // OnRefreshListener; a pull therefore calls onRefresh.
        mRefreshLayout.setOnRefreshListener(this);

        mPlaceholder.setText(R.string.SHOP_COMING_SOON);
        AppLogoHelper.initLogo(mPlaceholder, mMenuController);

        // initRecycler must run before the check below, since that check reads mAdapter, which
        // initRecycler assigns.
        initRecycler();

        // The network is called only when the adapter has no items; otherwise the items it already
        // holds are redrawn.
        if(mAdapter.isEmpty()) {
            mPresenter.requestShopCategories(mParentId);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The cart counter is refreshed every time the menu is prepared, so it shows the current
        // cart state.
        mMenuController.getProductCartManager().updateCounter(menu, mMenuController);
        super.onPrepareOptionsMenu(menu);
    }

    @LayoutRes
    public abstract int getLayoutId();

    @MenuRes
    public abstract int getMenuLayoutId();

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Timber.d("onCreateOptionsMenu");
        inflater.inflate(getMenuLayoutId(), menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The empty placeholder is tinted with the brand colour and registered as the recycler's empty
     * view. The shop template then configures the recycler and supplies the adapter, so the row
     * look depends on the active template.
     */
    private void initRecycler() {
        Timber.d("initRecycler");
        mPlaceholder.setColor(mMenuController.getBrandColor());
        mRecycler.setHasFixedSize(true);
        mRecycler.setEmptyView(mPlaceholder);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);

        AbstractShopTemplate template = mMenuController.getShopTemplate();
        template.initShopCategoriesRecycler(mRecycler);

        mAdapter = template.getShopCategoriesAdapter(mMenuController);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        // The binding sets this field to null in onDestroyView, hence the check. Stopping the
        // spinner and clearing its animation keeps the refresh indicator from staying visible on a
        // paused fragment.
        if(null != mRefreshLayout) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.destroyDrawingCache();
            mRefreshLayout.clearAnimation();
        }
    }

    @Override
    public boolean isDrawerEnabled() {
        // The drawer is enabled only on the root list; a subcategory screen (parent id not null)
        // returns false.
        return null == mParentId;
    }

    @Override
    public void onRefresh() {
        Timber.d("onRefresh");
        // A pull reloads the same level, with the same parent id as the first request.
        mPresenter.requestShopCategories(mParentId);
    }

    @Override
    public void onShopCategoriesRequestSuccess(List<ShopCategoryModel> categoryList) {
        mRefreshLayout.setRefreshing(false);
        // A null or empty result shows the brand placeholder; otherwise the categories are passed
        // to the adapter's addAll.
        if(null == categoryList || categoryList.isEmpty()) {
            mPlaceholder.showBrand();
        } else {
            mAdapter.addAll(categoryList);
        }
    }

    @Override
    public void onShopCategoriesRequestError(Integer errorCode, String message) {
        mRefreshLayout.setRefreshing(false);
        // The placeholder is shown only when nothing is listed, so items already loaded stay
        // visible after a failed refresh. The toast is shown in either case.
        if(mAdapter.isEmpty()) {
            mPlaceholder.showBrand();
        }
        ErrorHelper.showToast(getContext(), errorCode, message);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the Unbinder throws if it is called a second time.
        mUnBinder.unbind();
    }
}

/*
 * Shows a product's list of Description entries as title-and-text rows in a vertical RecyclerView,
 * under a toolbar that each subclass supplies. A subclass factory packs the list into the
 * arguments with getArgumentsBundle. onCreateView inflates the subclass layout, binds the recycler
 * and lets the subclass find its own views. onViewCreated then reads the list back, sets the title
 * and fills the recycler. The activity, cast to MenuController in onAttach, is shared with the row
 * adapter, which takes the row layout from its shop template, and with the menu code, which
 * updates the cart counter.
 */
package com.ralvevex.app4362.fragment.shop.productdetails.aboutproduct;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app4362.model.shop.productdetails.Description;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseAboutProductFragment extends Fragment implements OnDrawerOptionEnabled {

    public static final String TAG = BaseAboutProductFragment.class.getName();
    /**
     * Key under which getArgumentsBundle stores the list and onViewCreated reads it back.
     */
    private static final String DETAILS_LIST_PREF = "DETAILS_LIST_PREF";

    @BindView(R.id.about_product_recycler) RecyclerView mAboutProductRecycler;

    private List<Description> mAboutProductModels;
    protected MenuController mMenuController;

    protected static @NonNull Bundle getArgumentsBundle(List<Description> details) {
        Bundle bundle = new Bundle();
        // The list is stored as a Serializable, so the passed List must be a serializable
        // implementation such as ArrayList or this cast throws.
        bundle.putSerializable(DETAILS_LIST_PREF, (Serializable) details);
        return bundle;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Assigned from the hosting activity here so it is set before any view or menu callback
        // below uses it.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the options menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        // Runs after binding and before the view is returned, so subclass view fields exist by the
        // time onViewCreated calls setTitle.
        onViewInflated(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAboutProductModels = (List<Description>) getArguments().getSerializable(DETAILS_LIST_PREF);

        setTitle(getString(R.string.DETAILS));
        initRecycler();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(getMenuId(), menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Refreshes the cart counter in the menu just inflated, through the cart manager held by
        // the activity.
        mMenuController.getProductCartManager().updateCounter(menu, mMenuController);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @LayoutRes
    protected abstract int getLayoutId();
    @MenuRes
    protected abstract int getMenuId();
    protected abstract void onViewInflated(View rootView);
    protected abstract void setTitle(String title);

    private void initRecycler() {
        // When Utils.isEmpty reports the list empty, the recycler gets neither a layout manager
        // nor an adapter, so nothing is shown.
        if (!Utils.isEmpty(mAboutProductModels)) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            AboutProductRecyclerAdapter itemsRecyclerAdapter = new AboutProductRecyclerAdapter(mMenuController);

            mAboutProductRecycler.setLayoutManager(linearLayoutManager);
            mAboutProductRecycler.setAdapter(itemsRecyclerAdapter);
            // The adapter copies the items into its own list rather than keeping the argument
            // list.
            itemsRecyclerAdapter.updateList(mAboutProductModels);
        }
    }

    /**
     * Holds one row's title and description text views; bind writes a Description's title and text
     * into them.
     */
    public static class AboutProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_about_product_title_tv) TextView mAboutProductTitleTv;
        @BindView(R.id.item_about_product_description_tv) TextView mAboutProductDescriptionTv;

        AboutProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Description about) {
            mAboutProductTitleTv.setText(about.getTitle());
            mAboutProductDescriptionTv.setText(about.getText());
        }
    }

    private static class AboutProductRecyclerAdapter extends RecyclerView.Adapter<AboutProductViewHolder> {

        private MenuController mMenuController;
        private List<Description> mAboutProductList = new ArrayList<>();

        AboutProductRecyclerAdapter(MenuController menuController) {
            mMenuController = menuController;
        }

        /**
         * Replaces the contents while keeping the same list object, then asks the RecyclerView to
         * redraw every row; an empty input clears all rows.
         */
        void updateList(List<Description> aboutProductList) {
            mAboutProductList.clear();
            mAboutProductList.addAll(aboutProductList);
            notifyDataSetChanged();
        }

        @Override
        public AboutProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row layout comes from the activity's shop template, so each template can supply
            // its own row design as long as it has both text view ids.
            int viewResId = mMenuController.getShopTemplate().aboutProductItemLayoutId();
            View aboutProductItemView = LayoutInflater.from(parent.getContext()).inflate(viewResId, parent, false);
            return new AboutProductViewHolder(aboutProductItemView);
        }

        @Override
        public void onBindViewHolder(AboutProductViewHolder holder, int position) {
            Description item = mAboutProductList.get(position);
            holder.bind(item);
        }

        @Override
        public int getItemCount() {
            return mAboutProductList.size();
        }
    }
}

/*
 * Draws a strip of profile category tabs where exactly one position is marked as selected.
 * Categories are appended one at a time by type. Each bind hands the holder its model, whether
 * that row is selected, and a click callback tied to the row's position. A click on another tab
 * moves the selection through setSelectedPosition and then tells the listener the new position. A
 * direct call to setSelectedPosition moves the selection without telling the listener.
 */
package com.ralvevex.app4362.recycler.adapter.profile;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.fragment.profile.myprofile.OnProfileCategoryChangeListener;
import com.ralvevex.app4362.model.account.AppProfile;
import com.ralvevex.app4362.model.account.CategoryInformationModel;
import com.ralvevex.app4362.recycler.holder.profile.ProfileTabViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProfileTabAdapter extends RecyclerView.Adapter<ProfileTabViewHolder> {

    /**
     * This is the index of the first tab, so position 0 counts as selected before any click.
     */
    private static final int NO_PICKED = 0;

    /**
     * Selection is kept as a row index compared against positions, not as a flag on the models.
     */
    private int mLastChosenPosition = NO_PICKED;
    private final List<CategoryInformationModel> mModelList = new ArrayList<>();
    private final MenuController mMenuController;
    private final AppProfile mAppProfile;
    private final OnProfileCategoryChangeListener mOnCategoryChangedListener;

    public ProfileTabAdapter(MenuController menuController, AppProfile appProfile,
                             OnProfileCategoryChangeListener listener) {
        mMenuController = menuController;
        mAppProfile = appProfile;
        mOnCategoryChangedListener = listener;
    }

    @Override
    public ProfileTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mMenuController.getMainTemplate().getTabLayoutId(), parent, false);
        return new ProfileTabViewHolder(view, mMenuController, mAppProfile);
    }

    public void addCategory(int categoryType) {
        // Types are not checked for duplicates, so adding the same type twice gives two tabs, and
        // setCounter changes only the first of them.
        CategoryInformationModel categoryModel = new CategoryInformationModel(categoryType);
        mModelList.add(categoryModel);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ProfileTabViewHolder holder, int position) {
        // The selected state and the click callback are worked out again on every bind, so a
        // rebind after setSelectedPosition shows the new selection.
        holder.bind(mModelList.get(position), isProposalPicked(position),
                onCategoryClickRegister(position));
    }

    private OnCategoryClickListener onCategoryClickRegister(final int position) {
        // The lambda captures the position it was bound with. A click on the tab that is already
        // selected does nothing, so the listener is not fired twice for the same category.
        return () -> {
            if (mLastChosenPosition != position) {
                setSelectedPosition(position);
                mOnCategoryChangedListener.onCategoryChanged(position);
            }
        };
    }

    private boolean isProposalPicked(int position) {
        return mLastChosenPosition == position;
    }

    public void setSelectedPosition(int position) {
        // Both the new row and the old row are refreshed. notifyItemChanged only schedules a
        // rebind, so by the time isProposalPicked runs, mLastChosenPosition already holds the new
        // value. For example, going from 0 to 2 rebinds rows 0 and 2, and only row 2 is marked.
        notifyItemChanged(position);
        notifyItemChanged(mLastChosenPosition);
        mLastChosenPosition = position;
    }

    public void setCounter(int categoryType) {
        // The loop stops at the first model whose type matches; an unknown type changes nothing
        // and sends no notify.
        for (CategoryInformationModel model : mModelList) {
            if (model.getCategoryType() == categoryType) {
                // Each call lowers the matching tab's counter by exactly one.
                model.setCounter(model.getCounter() - 1);
                // indexOf turns the model back into its row position so that only that tab is
                // redrawn.
                notifyItemChanged(mModelList.indexOf(model));
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mModelList.size();
    }

    /**
     * Built afresh in onCategoryClickRegister on every bind; it carries no arguments because the
     * position is captured.
     */
    public interface OnCategoryClickListener {
        void onCategoryClicked();
    }

}

/*
 * Shows the user's loyalty entries in one row layout, giving each holder the menu controller at
 * creation and binding entries by position from an internal list.
 */
package com.ralvevex.app4362.recycler.adapter.loyalty;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.account.MyLoyaltyModel;
import com.ralvevex.app4362.recycler.holder.loyalty.ProfileLoyaltyViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProfileLoyaltyAdapter extends RecyclerView.Adapter<ProfileLoyaltyViewHolder> {
    
    private final MenuController mMenuController;
    /**
     * Filled only by setLoyalty; until then it is empty, so the list shows no rows.
     */
    private List<MyLoyaltyModel> mLoyalties = new ArrayList<>();
    
    public ProfileLoyaltyAdapter(MenuController menuController) {
        mMenuController = menuController;
    }

    @Override
    public ProfileLoyaltyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_loyalty, parent, false);
        return new ProfileLoyaltyViewHolder(view, mMenuController);
    }

    @Override
    public void onBindViewHolder(ProfileLoyaltyViewHolder holder, int position) {
        holder.bind(mLoyalties.get(position));
    }

    @Override
    public int getItemCount() {
        return mLoyalties.size();
    }
    
    /**
     * Replaces all entries by copying in the given ones, then redraws every row; an empty list
     * clears the view.
     */
    public void setLoyalty(List<MyLoyaltyModel> loyalties) {
        mLoyalties.clear();
        mLoyalties.addAll(loyalties);
        notifyDataSetChanged();
    }
    
}

/*
 * Supplies rows for a notification list: each row inflates the fixed item_my_notification layout
 * and gets a view holder that also holds the menu controller. setNotification swaps the whole data
 * set and redraws every row.
 */
package com.ralvevex.app4362.recycler.adapter.notification;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.account.MyNotificationModel;
import com.ralvevex.app4362.recycler.holder.notification.ProfileNotificationViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProfileNotificationAdapter extends RecyclerView.Adapter<ProfileNotificationViewHolder> {

    /**
     * The adapter's own copy of the notifications; its size is the item count and each row
     * position indexes it directly.
     */
    private List<MyNotificationModel> mNotifications = new ArrayList<>();
    private final MenuController mMenuController;

    public ProfileNotificationAdapter(MenuController menuController) {
        mMenuController = menuController;
    }

    @Override
    public ProfileNotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_notification, parent, false);
        return new ProfileNotificationViewHolder(view, mMenuController);
    }

    @Override
    public void onBindViewHolder(ProfileNotificationViewHolder holder, int position) {
        // The position comes from the RecyclerView and stays below getItemCount, so get stays in
        // range.
        holder.bind(mNotifications.get(position));
    }

    @Override
    public int getItemCount() {
        return mNotifications.size();
    }

    public void setNotification(List<MyNotificationModel> myNotificationModels) {
        // Clearing and then copying means later changes to the caller's list do not reach the
        // adapter, and an empty list empties the screen.
        mNotifications.clear();
        mNotifications.addAll(myNotificationModels);
        // No finer change is known, so every row is rebound.
        notifyDataSetChanged();
    }
}

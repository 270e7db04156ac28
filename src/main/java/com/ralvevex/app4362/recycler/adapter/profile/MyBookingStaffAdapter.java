/*
 * Shows the staff assigned to a booking. Row views come from the template's staff item layout and
 * each holder gets the menu controller. setModelList replaces the rows in one step and triggers a
 * full redraw.
 */
package com.ralvevex.app4362.recycler.adapter.profile;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.history.appointment.AppointmentStaff;
import com.ralvevex.app4362.recycler.holder.profile.MyBookingStaffViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyBookingStaffAdapter extends RecyclerView.Adapter<MyBookingStaffViewHolder> {

    /**
     * Internal copy of the staff entries; positions map one to one onto it.
     */
    private final List<AppointmentStaff> mModelList = new ArrayList<>();
    private final MenuController mMenuController;

    public MyBookingStaffAdapter(MenuController menuController) {
        mMenuController = menuController;
    }

    @Override
    public MyBookingStaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout id is resolved through the controller's main template at creation time, not
        // fixed in the adapter.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mMenuController.getMainTemplate().getMyAppointmentInfoStaffItemLayoutId(), parent, false);
        return new MyBookingStaffViewHolder(view, mMenuController);
    }

    @Override
    public void onBindViewHolder(MyBookingStaffViewHolder holder, int position) {
        holder.bindModel(mModelList.get(position));
    }

    @Override
    public int getItemCount() {
        return mModelList.size();
    }

    public void setModelList(List<AppointmentStaff> modelList) {
        // Clearing and then copying keeps the adapter's list apart from the caller's list; passing
        // an empty list leaves no rows.
        mModelList.clear();
        mModelList.addAll(modelList);
        notifyDataSetChanged();
    }
}

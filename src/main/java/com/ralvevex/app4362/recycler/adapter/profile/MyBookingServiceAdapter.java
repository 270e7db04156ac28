/*
 * Shows the services of one booking. The row layout id is read from the main template supplied by
 * the menu controller, so the row look follows that template. Rows are bound from an internal list
 * that setModelList replaces as a whole.
 */
package com.ralvevex.app4362.recycler.adapter.profile;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.history.appointment.AppointmentService;
import com.ralvevex.app4362.recycler.holder.profile.MyBookingServiceViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyBookingServiceAdapter extends RecyclerView.Adapter<MyBookingServiceViewHolder> {

    /**
     * Final and reused: setModelList refills this list instead of swapping the reference.
     */
    private final List<AppointmentService> mModelList = new ArrayList<>();
    private final MenuController mMenuController;

    public MyBookingServiceAdapter(MenuController menuController) {
        mMenuController = menuController;
    }

    @Override
    public MyBookingServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The template is read each time a holder is created, so already created holders keep the
        // layout they were inflated with.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mMenuController.getMainTemplate().getMyAppointmentInfoServiceItemLayoutId(), parent, false);
        return new MyBookingServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyBookingServiceViewHolder holder, int position) {
        holder.bindModel(mModelList.get(position));
    }

    @Override
    public int getItemCount() {
        return mModelList.size();
    }

    public void setModelList(List<AppointmentService> modelList) {
        // Clearing first means an empty list empties the view; a null list would throw from addAll
        // after the old items are gone.
        mModelList.clear();
        mModelList.addAll(modelList);
        notifyDataSetChanged();
    }
}

/*
 * Lists the user's appointments, with holders built by the current main template from the menu
 * controller, so the row look depends on that template. One GMT calendar made at construction is
 * given to every holder; appointments are held in an internal list that can be replaced, appended
 * to, or have one entry marked cancelled in place.
 */
package com.ralvevex.app4362.recycler.adapter.history;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralvevex.app4362.Configuration;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.history.appointment.AppointmentModel;
import com.ralvevex.app4362.recycler.holder.history.appointment.BaseMyAppointmentListViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyAppointmentListAdapter extends RecyclerView.Adapter<BaseMyAppointmentListViewHolder> {
    
    private final List<AppointmentModel> mAppointments = new ArrayList<>();
    private final MenuController mMenuController;
    /**
     * Created once in the configured GMT time zone and shared, and this adapter never refreshes
     * it, so it keeps the time at which the adapter was built.
     */
    private final Calendar mCurrentTime;
    
    public MyAppointmentListAdapter(MenuController menuController) {
        mMenuController = menuController;
        mCurrentTime = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
    }
    
    @Override
    public BaseMyAppointmentListViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return mMenuController.getMainTemplate().createMyAppointmentListAdapterViewHolder(viewGroup, mCurrentTime, mMenuController);
    }

    @Override
    public void onBindViewHolder(BaseMyAppointmentListViewHolder viewHolder, int position) {
        viewHolder.bind(mAppointments.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mAppointments.size();
    }
    
    public void declineAppointment(int byPosition) {
        // Out-of-range positions, such as -1 or the list size, are ignored; a cancelled item stays
        // in the list and only its row is redrawn.
        if (byPosition >= 0 && byPosition < mAppointments.size()) {
            mAppointments.get(byPosition).setStatusCancelled();
            notifyItemChanged(byPosition);
        }
    }
    
    public void setAppointments(List<AppointmentModel> appointments) {
        mAppointments.clear();
        mAppointments.addAll(appointments);
        notifyDataSetChanged();
    }
    
    public void updateAppointments(List<AppointmentModel> appointments) {
        mAppointments.addAll(appointments);
        notifyDataSetChanged();
    }
    
}

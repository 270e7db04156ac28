/*
 * A themed version of the appointment list that keeps all shared behaviour and only selects the
 * blueberry layout.
 */
package com.ralvevex.app4362.fragment.history.myappointmentlist;

import com.ralvevex.app4362.R;

public class BlueberryMyAppointmentListFragment extends BaseMyAppointmentListFragment {

    public static BlueberryMyAppointmentListFragment newInstance() {
        return new BlueberryMyAppointmentListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_recycler_layout_blueberry;
    }
}

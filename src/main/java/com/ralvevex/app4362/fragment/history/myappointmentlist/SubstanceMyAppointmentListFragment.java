/*
 * A themed version of the appointment list that keeps all shared behaviour and only selects the
 * substance layout; newInstance takes no arguments.
 */
package com.ralvevex.app4362.fragment.history.myappointmentlist;

import com.ralvevex.app4362.R;

public class SubstanceMyAppointmentListFragment extends BaseMyAppointmentListFragment {

    @SuppressWarnings("WeakerAccess")
    public static SubstanceMyAppointmentListFragment newInstance() {
        return new SubstanceMyAppointmentListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_recycler_layout_substance;
    }
}

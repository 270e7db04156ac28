/*
 * Substance-themed appointment details. It supplies its own layout, divider and a custom toolbar
 * layout. Total duration and price go into two separate views, and deposit and discount are
 * returned as bare formatted amounts with no label text.
 */
package com.ralvevex.app4362.fragment.history.myappointmentinfo;

import android.widget.TextView;

import butterknife.BindView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.history.appointment.AppointmentModel;
import com.ralvevex.app4362.util.PriceFormatter;
import com.ralvevex.app4362.util.ToolbarInitializer;
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout;

public class SubstanceMyAppointmentInfoFragment extends BaseMyAppointmentInfoFragment {

    @BindView(R.id.substance_toolbar)
    SubstanceToolbarLayout mSubstanceToolbar;
    @BindView(R.id.appointment_total_duration)
    TextView mAppointmentTotalDuration;
    @BindView(R.id.appointment_total_price)
    TextView mAppointmentTotalPrice;

    /**
     * Packs the id through putBundleData; onViewCreated reads it back to request the details.
     */
    public static SubstanceMyAppointmentInfoFragment newInstance(int appointmentId) {
        SubstanceMyAppointmentInfoFragment fragment = new SubstanceMyAppointmentInfoFragment();
        fragment.setArguments(putBundleData(appointmentId));
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_appointment_info_substance;
    }

    @Override
    protected void initToolbar() {
        // Sets up the custom toolbar layout together with the base toolbar.
        ToolbarInitializer.initSubstanceToolbar(mMenuController, mSubstanceToolbar, mToolbar);
    }

    @Override
    protected void initContent(AppointmentModel appointment) {
        // Base fields come first, which sets mAppointment. Then the duration goes into the
        // TOTAL_APPOINTMENT_DURATION template and the price is shown on its own.
        super.initContent(appointment);
        mAppointmentTotalDuration.setText(getString(R.string.TOTAL_APPOINTMENT_DURATION, appointment.getDuration()));
        mAppointmentTotalPrice.setText(PriceFormatter.format(appointment.getCurrency(), appointment.getPrice()));
    }

    @Override
    protected String getDepositAmountText() {
        // Only the amount, formatted in the appointment's currency. It is read from mAppointment,
        // which super.initContent has already set.
        return PriceFormatter.format(mAppointment.getCurrency(), mAppointment.getDeposit());
    }

    @Override
    protected String getDiscountAmountText() {
        return PriceFormatter.format(mAppointment.getCurrency(), mAppointment.getDiscount());
    }

    @Override
    protected int getDrawableDividerId() {
        return R.drawable.recycler_profile_line_divider_substance;
    }
}

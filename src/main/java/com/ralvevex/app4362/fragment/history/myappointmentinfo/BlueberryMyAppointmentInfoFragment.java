/*
 * Blueberry-themed appointment details. It supplies the blueberry layout, divider and a toolbar
 * with a status bar view. It adds one combined total line and puts deposit and discount into
 * localized label templates.
 */
package com.ralvevex.app4362.fragment.history.myappointmentinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.history.appointment.AppointmentModel;
import com.ralvevex.app4362.util.PriceFormatter;
import com.ralvevex.app4362.util.ToolbarInitializer;

public class BlueberryMyAppointmentInfoFragment extends BaseMyAppointmentInfoFragment {

    @BindView(R.id.status_bar_view)
    View mStatusBar;
    @BindView(R.id.appointment_total_info)
    TextView mAppointmentTotalInfo;

    /**
     * Packs the id through putBundleData; onViewCreated reads it back to request the details.
     */
    public static BlueberryMyAppointmentInfoFragment newInstance(int appointmentId) {
        BlueberryMyAppointmentInfoFragment fragment = new BlueberryMyAppointmentInfoFragment();
        fragment.setArguments(putBundleData(appointmentId));
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_appointment_info_blueberry;
    }

    @Override
    protected void initToolbar() {
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);
    }

    @Override
    protected void initContent(AppointmentModel appointment) {
        super.initContent(appointment);
        // Runs after the base has filled the shared fields. Duration and the currency-formatted
        // price go into one TOTAL_APPOINTMENT_INFO_BLUEBERRY string.
        mAppointmentTotalInfo.setText(getString(R.string.TOTAL_APPOINTMENT_INFO_BLUEBERRY,
                appointment.getDuration(), PriceFormatter.format(appointment.getCurrency(), appointment.getPrice())));
    }

    @Override
    protected String getDepositAmountText() {
        // Reads mAppointment, which super.initContent has already set. The deposit amount is shown
        // with the SHIPPING_WITH_TEXT template.
        return getString(R.string.SHIPPING_WITH_TEXT, PriceFormatter.format(mAppointment.getCurrency(), mAppointment.getDeposit()));
    }

    @Override
    protected String getDiscountAmountText() {
        return getString(R.string.DISCOUNT_WITH_TEXT, PriceFormatter.format(mAppointment.getCurrency(), mAppointment.getDiscount()));
    }

    @Override
    protected int getDrawableDividerId() {
        return R.drawable.recycler_profile_line_divider_blueberry;
    }
}

/*
 * Shows one booked appointment from the user's history (id, date, services, staff, deposit and
 * discount) and lets the user decline it. Subclasses supply the layout, toolbar setup, divider
 * drawable and money labels. The base binds views with ButterKnife, sets up both recyclers and the
 * decline button, then creates a MyAppointmentInfoPresenter and asks it for the appointment whose
 * id came in the arguments. The presenter answers with onAppointmentReceived, which flips to the
 * content and fills it through initContent, or with showErrorToast. Declining runs from the click,
 * through a confirmation dialog and the presenter request, to onAppointmentDeclined, which marks
 * the model cancelled and leaves the screen.
 */
package com.ralvevex.app4362.fragment.history.myappointmentinfo;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.base.fragment.BaseFragment;
import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.model.history.appointment.AppointmentModel;
import com.ralvevex.app4362.model.history.appointment.AppointmentService;
import com.ralvevex.app4362.model.history.appointment.AppointmentStaff;
import com.ralvevex.app4362.recycler.adapter.profile.MyBookingServiceAdapter;
import com.ralvevex.app4362.recycler.adapter.profile.MyBookingStaffAdapter;
import com.ralvevex.app4362.recycler.decoration.LineDividerItemDecorator;
import com.ralvevex.app4362.recycler.util.AppointmentDeclineHelper;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.ErrorHelper;
import com.ralvevex.app4362.util.TimeUtilsKt;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.util.builder.ConfirmationDialogBuilder;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;

import java.util.List;

import org.joda.time.DateTimeZone;

import timber.log.Timber;

public abstract class BaseMyAppointmentInfoFragment extends BaseFragment
        implements MyAppointmentInfoContract.View {

    public static final String TAG = BaseMyAppointmentInfoFragment.class.getSimpleName();
    /**
     * Argument key written by putBundleData and read back in onViewCreated, so both sides must use
     * this constant.
     */
    private static final String APPOINTMENT_ID_EXTRA = "APPOINTMENT_ID_EXTRA";
    /**
     * Index of the ViewFlipper child that holds the details. A ViewFlipper starts on child 0, so
     * this child is shown only once a response or an error arrives.
     */
    private static final int CONTENT_CHILD = 1;

    @BindView(R.id.view_flipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.appointment_id)
    TextView mAppointmentId;
    @BindView(R.id.appointment_date)
    TextView mAppointmentDate;
    @BindView(R.id.deposit_amount)
    TextView mDepositAmount;
    @BindView(R.id.discount_amount)
    TextView mDiscountAmount;
    @BindView(R.id.decline_booking_button)
    Button mDeclineBookingBtn;
    @BindView(R.id.staff_recycler)
    RecyclerView mStaffRecycler;
    @BindView(R.id.service_recycler)
    RecyclerView mServiceRecycler;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Host activity cast in onAttach. It supplies the request manager, template styling and app
     * settings, and is in place before onViewCreated uses it.
     */
    protected MenuController mMenuController;
    private Unbinder mUnbinder;
    private MyAppointmentInfoContract.Presenter mPresenter;
    private MyBookingServiceAdapter mRecyclerAdapterService;
    private MyBookingStaffAdapter mRecyclerAdapterStaff;
    /**
     * Null until the first onAppointmentReceived. initContent stores it before the subclass
     * deposit and discount getters read it.
     */
    protected AppointmentModel mAppointment;

    /**
     * Layout inflated in onCreateView. It must contain every view bound by this class and by the
     * subclass binding, or binding fails.
     */
    @LayoutRes
    abstract int getLayoutId();

    abstract void initToolbar();

    protected abstract int getDrawableDividerId();

    @NonNull
    protected static Bundle putBundleData(int appointmentId) {
        Bundle data = new Bundle();
        data.putInt(APPOINTMENT_ID_EXTRA, appointmentId);
        return data;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");

        Bundle data = getArguments();
        // getInt returns 0 when the key is absent, so a fragment built without putBundleData would
        // request appointment 0.
        int appointmentId = data.getInt(APPOINTMENT_ID_EXTRA);

        // Order matters here. The toolbar, recyclers and adapters must exist before the request
        // starts, because the response fills them through initContent. The title is set after the
        // subclass toolbar setup.
        initToolbar();
        setToolbarTitle();
        initRecyclers();
        initDeclineButton();
        mPresenter = new MyAppointmentInfoPresenter(this, mMenuController);
        mPresenter.requestAppointmentInfo(appointmentId);
    }

    private void setToolbarTitle() {
        mToolbar.setTitle(R.string.APPOINTMENTS);
    }

    private void initRecyclers() {
        // Each recycler gets its own LinearLayoutManager, because a RecyclerView rejects a layout
        // manager already attached to another one. Both dividers use the subclass drawable.
        LinearLayoutManager servicesLayoutManager = new LinearLayoutManager(getActivity());
        LinearLayoutManager staffLayoutManager = new LinearLayoutManager(getActivity());
        mServiceRecycler.setLayoutManager(servicesLayoutManager);
        mServiceRecycler.addItemDecoration(new LineDividerItemDecorator(ContextCompat.getDrawable(getContext(), getDrawableDividerId())));
        mStaffRecycler.setLayoutManager(staffLayoutManager);
        mStaffRecycler.addItemDecoration(new LineDividerItemDecorator(ContextCompat.getDrawable(getContext(), getDrawableDividerId())));

        mRecyclerAdapterService = new MyBookingServiceAdapter(mMenuController);
        mServiceRecycler.setAdapter(mRecyclerAdapterService);

        mRecyclerAdapterStaff = new MyBookingStaffAdapter(mMenuController);
        mStaffRecycler.setAdapter(mRecyclerAdapterStaff);
    }

    private void initDeclineButton() {
        // Styles the decline button with the host's main template. Whether the button is visible
        // is decided later, in initContent.
        mMenuController.getMainTemplate().initButton(mDeclineBookingBtn, mMenuController);
    }

    @CallSuper
    protected void initContent(AppointmentModel appointment) {
        // Stored first because the subclasses' getDepositAmountText and getDiscountAmountText read
        // mAppointment, not the parameter.
        mAppointment = appointment;

        // Fills localized templates; for example, a booking id of 42 is passed to
        // ORDER_ID_WITH_NUMBER as the string "42".
        mAppointmentId.setText(getString(R.string.ORDER_ID_WITH_NUMBER, String.valueOf(appointment.getBookingId())));
        mAppointmentDate.setText(getString(R.string.ORDER_DATE_WITH_TEXT, TimeUtilsKt.getDefaultDate(appointment.getBookingDate())));
        initRecyclerServices(appointment.getAppointmentServices());
        initRecyclerStaff(appointment.getAppointmentStaffs());
        mDepositAmount.setText(getDepositAmountText());
        mDiscountAmount.setText(getDiscountAmountText());

        // the decline button is shown only for status 0
        if (appointment.getStatus() == 0) {
            mDeclineBookingBtn.setVisibility(View.VISIBLE);
        }
    }

    protected abstract String getDepositAmountText();

    protected abstract String getDiscountAmountText();

    private void initRecyclerServices(List<AppointmentService> services) {
        mRecyclerAdapterService.setModelList(services);
    }

    private void initRecyclerStaff(List<AppointmentStaff> staff) {
        // When Utils.isEmpty reports the staff list empty, the staff recycler is hidden and its
        // adapter is not updated. Otherwise the recycler is shown and given the list.
        if (Utils.isEmpty(staff)) {
            mStaffRecycler.setVisibility(View.GONE);
        } else {
            mStaffRecycler.setVisibility(View.VISIBLE);
            mRecyclerAdapterStaff.setModelList(staff);
        }
    }

    @Override
    public void showErrorToast(@StringRes Integer messageId, String errorMessage) {
        // Switches to the content child so the screen does not stay on the first flipper child
        // after a failed load. A failed decline request also ends up here.
        mViewFlipper.setDisplayedChild(CONTENT_CHILD);
        ErrorHelper.showToast(getContext(), messageId, errorMessage);
    }

    @Override
    public void onAppointmentDeclined() {
        Timber.d("onAppointmentDeclined");
        // Runs only when details were loaded. It shows a success toast, marks the model cancelled
        // and offers the calendar dialog with the booking date as UTC epoch milliseconds. The back
        // press runs in both cases.
        if (mAppointment != null) {
            ShowToastHelper.show(getContext(), R.string.APPOINTMENT_WAS_DECLINED, ToastType.SUCCESS);
            mAppointment.setStatusCancelled();
            AppointmentDeclineHelper.showDeclineCalendarDialog(getContext(), mAppointment.getBookingDate().toDateTime(DateTimeZone.UTC).getMillis());
        }
        getActivity().onBackPressed();
    }

    @Override
    public void onAppointmentReceived(AppointmentModel appointment) {
        mViewFlipper.setDisplayedChild(CONTENT_CHILD);
        initContent(appointment);
    }

    @OnClick(R.id.decline_booking_button)
    public void onDeclineBookingClicked() {
        // isAbleToCancel chooses between the confirmation dialog and an info toast. The toast
        // states the cancellation window from app settings, converted from milliseconds to hours
        // by msToHours.
        if (mAppointment.isAbleToCancel()) {
            showWouldLikeToDeclineDialog();
        } else {
            String info = getString(R.string.CANT_DECLINE_BEFORE_TIME, TimeUtilsKt.msToHours(mMenuController.appConfigStorage().appSettings().bookingCancellationTimeMs()));
            ShowToastHelper.show(getContext(), info, ToastType.INFO);
        }
    }

    private void showWouldLikeToDeclineDialog() {
        Timber.d("showWouldLikeToDeclineDialog");
        new ConfirmationDialogBuilder(getContext(), mMenuController)
                .setDescription(R.string.WOULD_LIKE_TO_DECLINE)
                .setNegativeButton(R.string.CANCEL, Dialog::dismiss)
                .setPositiveButton(R.string.DECLINE, dialog -> {
                    dialog.dismiss();
                    // The request uses the appointment's reference number, not the id from the
                    // arguments. The result comes back through onAppointmentDeclined or
                    // showErrorToast.
                    mPresenter.requestDeclineBooking(mAppointment.getReferenceNumber());
                })
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes the decline button's click listener, both set up
        // in onCreateView.
        mUnbinder.unbind();
    }

    @Override
    protected BasePresenter getPresenter() {
        // Null until onViewCreated creates the presenter.
        return mPresenter;
    }
}

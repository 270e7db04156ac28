/*
 * Shows the user's appointments as a paged list with pull-to-refresh and lets them decline one.
 * onAttach takes the host activity as a MenuController, which supplies colours, settings and the
 * presenter's request manager. onViewCreated registers on the default EventBus, sets up the
 * refresh layout and recycler, then creates the presenter and asks it for the first page. Page
 * results come back through onAppointmentPaginationInfoRequestSuccess, and scrolling to the bottom
 * asks for the next page. A DeclineAppointmentEvent from the bus opens a confirmation dialog. The
 * chosen appointment and row are held until the presenter reports success through
 * onAppointmentDeclined.
 */
package com.ralvevex.app4362.fragment.history.myappointmentlist;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.base.fragment.BaseFragment;
import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.model.PaginationResponse;
import com.ralvevex.app4362.model.eventbus.TryAgainEvent;
import com.ralvevex.app4362.model.eventbus.booking.DeclineAppointmentEvent;
import com.ralvevex.app4362.model.history.appointment.AppointmentModel;
import com.ralvevex.app4362.recycler.RecyclerBottomScrolledListener;
import com.ralvevex.app4362.recycler.adapter.history.MyAppointmentListAdapter;
import com.ralvevex.app4362.recycler.decoration.LineDividerItemDecorator;
import com.ralvevex.app4362.recycler.util.AppointmentDeclineHelper;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.ShowErrorSnackbarHelper;
import com.ralvevex.app4362.util.TimeUtilsKt;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.util.builder.ConfirmationDialogBuilder;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTimeZone;

import timber.log.Timber;

/**
 * Subclasses supply only the layout, which must contain views with the ids refresh, root, card and
 * recycler for binding to succeed.
 */
public abstract class BaseMyAppointmentListFragment extends BaseFragment implements
        MyAppointmentListContract.View {

    @BindView(R.id.refresh) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.root) FrameLayout mRoot;
    @BindView(R.id.card) CardView mCard;
    @BindView(R.id.recycler) RecyclerView mRecycler;

    private Unbinder mUnbinder;
    private MenuController mMenuController;
    private MyAppointmentListContract.Presenter mPresenter;

    /**
     * The pending decline, set when the user confirms and cleared once the presenter reports
     * success; null means none is pending.
     */
    private AppointmentModel mAppointmentToDecline;
    private Integer mAppointmentToDeclinePosition;

    private MyAppointmentListAdapter mAdapter;

    /**
     * mIsLast comes from the latest successful page; mIsLoading is set when a request starts and
     * cleared on success or on any error.
     */
    private boolean mIsLast;
    private boolean mIsLoading;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Timber.d("onAttach");

        // The host activity must provide MenuController, because the refresh colour, the adapter,
        // the presenter and the cancellation setting all depend on it.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");

        View rootView = inflater.inflate(getLayoutId(), container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    protected abstract int getLayoutId();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Timber.d("onViewCreated");

        // Registration here matches the unregister in onDestroyView, so decline events are handled
        // only while the view exists.
        EventBus.getDefault().register(this);

        initRefreshLayout();
        initRecycler();

        // A new presenter is made each time the view is created, after the adapter exists, so its
        // callbacks always reach a ready recycler.
        mPresenter = new MyAppointmentListPresenter(this, mMenuController);
        // This first load goes straight to the presenter, so mIsLoading stays false and the
        // spinner is not started for it.
        mPresenter.requestMyAppointmentsPaginationInfo(false);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecycler() {
        mRecycler.addItemDecoration(new LineDividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.recycler_profile_line_divider)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = new MyAppointmentListAdapter(mMenuController);
        mRecycler.setAdapter(mAdapter);
        // When the scroll listener fires its callback, recyclerBottomReached may request the next
        // page.
        mRecycler.addOnScrollListener(new RecyclerBottomScrolledListener(layoutManager, this::recyclerBottomReached));
    }

    private void recyclerBottomReached() {
        // Stops duplicate requests while one is pending, and stops requests once the last page has
        // arrived.
        if (!mIsLast && !mIsLoading) {
            getAppointmentsPaginationInfo(true);
        }
    }

    /**
     * true continues from the presenter's cursor; false reloads from the first page.
     */
    private void getAppointmentsPaginationInfo(boolean isPagination) {
        mPresenter.requestMyAppointmentsPaginationInfo(isPagination);
        mRefreshLayout.setRefreshing(true);
        mIsLoading = true;
    }

    @Override
    public void onPause() {
        super.onPause();

        Timber.d("onPause");

        // Hides the spinner on pause but leaves mIsLoading unchanged, so a pending page still
        // blocks further scroll loads.
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.destroyDrawingCache();
        mRefreshLayout.clearAnimation();
    }

    @Override
    public void onRefresh() {
        Timber.d("onRefresh");
        // Refresh does not check mIsLoading, so it can start while a page load is still pending.
        getAppointmentsPaginationInfo(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistering before unbinding keeps bus events from reaching the fragment after its
        // views are cleared.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeclineAppointmentReceived(DeclineAppointmentEvent event) {
        Timber.d("onDeclineAppointmentReceived");

        AppointmentModel appointment = event.appointment();

        // When cancelling is no longer allowed, the cancellation window from the app settings is
        // turned into hours for the message and no request is sent.
        if (!appointment.isAbleToCancel()) {
            long cancellationHoursTime = TimeUtilsKt.msToHours(
                    mMenuController.appConfigStorage().appSettings().bookingCancellationTimeMs());
            String errorMsg = getString(R.string.CANT_DECLINE_BEFORE_TIME, cancellationHoursTime);
            ShowToastHelper.show(getContext(), errorMsg, ToastType.INFO);
        } else {
            showWouldLikeToDeclineDialog(appointment, event.position());
        }
    }

    private void showWouldLikeToDeclineDialog(AppointmentModel appointment, int position) {
        Timber.d("showWouldLikeToDeclineDialog");

        new ConfirmationDialogBuilder(getContext(), mMenuController)
                .setDescription(R.string.WOULD_LIKE_TO_DECLINE)
                .setNegativeButton(R.string.CANCEL, (dialog) -> dialog.dismiss())
                .setPositiveButton(R.string.DECLINE, (dialog) -> {
                    dialog.dismiss();
                    // The appointment and its row are saved before the request so
                    // onAppointmentDeclined knows which row to update. A second confirmation
                    // before the first reply overwrites them.
                    mAppointmentToDecline = appointment;
                    mAppointmentToDeclinePosition = position;
                    mPresenter.requestDeclineBooking(appointment.getReferenceNumber());
                })
                .show();
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onAppointmentDeclined() {
        // A success reply with nothing pending, for example a repeat reply, is ignored.
        if (mAppointmentToDecline == null || mAppointmentToDeclinePosition == null) {
            return;
        }
        Timber.d("onAppointmentDeclined, id " + mAppointmentToDecline.getBookingInfoId() + ", pos " + mAppointmentToDeclinePosition);

        ShowToastHelper.show(getContext(), R.string.APPOINTMENT_WAS_DECLINED, ToastType.SUCCESS);
        // The position was captured when the dialog opened, so it refers to whatever the adapter
        // holds at that index now.
        updateDeclinedStatus(mAppointmentToDeclinePosition);
        // The booking date is turned into UTC epoch milliseconds for the calendar dialog.
        AppointmentDeclineHelper.showDeclineCalendarDialog(getContext(),
                mAppointmentToDecline.getBookingDate().toDateTime(DateTimeZone.UTC).getMillis());
        // Cleared so the next decline starts with no leftover state.
        mAppointmentToDecline = null;
        mAppointmentToDeclinePosition = null;
    }

    private void updateDeclinedStatus(int position) {
        mAdapter.declineAppointment(position);
    }

    @Override
    public void showErrorToast(@StringRes Integer errorRes, String error) {
        Timber.d("showErrorToast");

        // Errors come from both page loads and declines. The loading flag is reset, so after a
        // failed page load, scrolling can request the page again.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        mIsLoading = false;

        // The snackbar's action posts a TryAgainEvent on the default bus for any subscriber that
        // handles retries.
        ShowErrorSnackbarHelper.showSnackbar(mRoot, errorRes, error,
                (view) -> EventBus.getDefault().post(new TryAgainEvent()));
    }

    @Override
    public void onAppointmentPaginationInfoRequestSuccess(PaginationResponse<AppointmentModel> response, boolean isPagination) {
        Timber.d("onAppointmentListReceived");

        mRefreshLayout.setRefreshing(false);
        mIsLoading = false;

        // Stored even for an empty page, so an empty last page still stops scroll loading.
        mIsLast = response.isLast();

        List<AppointmentModel> appointments = response.getData();
        // An empty first page hides the card and leaves the adapter's current items untouched.
        if (Utils.isEmpty(appointments)) {
            if (!isPagination)
                mCard.setVisibility(View.GONE);
        } else {
            mCard.setVisibility(View.VISIBLE);
            // Later pages go to updateAppointments; a first load or refresh replaces the list
            // through setAppointments.
            if (isPagination) {
                mAdapter.updateAppointments(appointments);
            } else {
                mAdapter.setAppointments(appointments);
            }
        }
    }
}

/*
 * Sends the list and decline requests through the RequestManager from MenuController and reports
 * each result to the view. Paging uses a cursor, the booking id of the last item on the latest
 * non-empty page, which is sent with the next paginated request. A non-paginated request clears
 * the cursor, so the first page is requested with null. Each subscription is passed to
 * addSubscription from BasePresenter, and both requests report failures through showErrorToast.
 */
package com.ralvevex.app4362.fragment.history.myappointmentlist;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.PaginationResponse;
import com.ralvevex.app4362.model.history.appointment.AppointmentModel;
import com.ralvevex.app4362.util.Utils;

import java.util.List;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class MyAppointmentListPresenter extends MyAppointmentListContract.Presenter {

    private final RequestManager mRequestManager;
    private final MyAppointmentListContract.View mView;

    /**
     * The paging cursor; null asks for the first page.
     */
    private Integer mLastId;

    MyAppointmentListPresenter(MyAppointmentListContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    void requestMyAppointmentsPaginationInfo(boolean isPagination) {
        Timber.d("requestMyAppointmentsPaginationInfo");

        // Example: a first load returning ids 10, 11 and 12 sets the cursor to 12; scrolling then
        // requests with 12, while a refresh sends null again.
        mLastId = isPagination ? mLastId : null;

        addSubscription(mRequestManager.getMyAppointmentPaginationInfo(mLastId,
                new ResponseSubscriber<PaginationResponse<AppointmentModel>>() {
                    @Override
                    public void onSuccess(PaginationResponse<AppointmentModel> model) {
                        Timber.d("requestMyAppointmentsPaginationInfo, onSuccess");

                        List<AppointmentModel> appointments = model.getData();
                        // An empty page leaves the cursor as it was, so a later paginated request
                        // repeats the same cursor.
                        if (!Utils.isEmpty(appointments)) {
                            mLastId = appointments.get(appointments.size() - 1).getBookingInfoId();
                        }
                        // The isPagination flag from the call is passed back so the view can tell
                        // whether to append or replace.
                        mView.onAppointmentPaginationInfoRequestSuccess(model, isPagination);
                    }

                    @Override
                    public void onError(RetrofitException e, @StringRes Integer errorRes, String error) {
                        Timber.e("requestMyAppointmentsPaginationInfo, onError");
                        mView.showErrorToast(errorRes, error);
                    }
                }));
    }

    @Override
    public void requestDeclineBooking(String referenceNumber) {
        Timber.d("requestDeclineBooking");

        addSubscription(mRequestManager.declineBooking(referenceNumber,
                new ResponseSubscriber<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody model) {
                        Timber.d("declineBooking, onSuccess");
                        // The response body is not read; the view only learns that the decline
                        // succeeded.
                        mView.onAppointmentDeclined();
                    }

                    @Override
                    public void onError(RetrofitException e, Integer errorRes, String error) {
                        Timber.e("declineBooking, onError");
                        mView.showErrorToast(errorRes, error);
                    }
                }));
    }
}

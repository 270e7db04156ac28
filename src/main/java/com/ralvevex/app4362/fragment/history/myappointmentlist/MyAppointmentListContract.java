/*
 * Defines how the list fragment and its presenter talk: View receives page results, decline
 * success and errors and also takes refresh events; Presenter adds the two package-private
 * requests to BasePresenter.
 */
package com.ralvevex.app4362.fragment.history.myappointmentlist;

import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.model.PaginationResponse;
import com.ralvevex.app4362.model.history.appointment.AppointmentModel;

public interface MyAppointmentListContract {

    interface View extends SwipeRefreshLayout.OnRefreshListener {

        void showErrorToast(@StringRes Integer errorRes, String error);

        void onAppointmentPaginationInfoRequestSuccess(PaginationResponse<AppointmentModel> appointments, boolean isPagination);

        void onAppointmentDeclined();
    }

    abstract class Presenter extends BasePresenter {

        /**
         * true continues after the last loaded page; false starts again from the first page.
         */
        abstract void requestMyAppointmentsPaginationInfo(boolean isPagination);

        abstract void requestDeclineBooking(String referenceNumber);
    }
}

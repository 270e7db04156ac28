/*
 * Sends the load and decline requests through the host's RequestManager and passes each result to
 * the view. Each request's subscription is handed to BasePresenter's addSubscription. For each
 * request, success calls one view method and error calls showErrorToast.
 */
package com.ralvevex.app4362.fragment.history.myappointmentinfo;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.history.appointment.AppointmentModel;

import okhttp3.ResponseBody;

import timber.log.Timber;

class MyAppointmentInfoPresenter extends MyAppointmentInfoContract.Presenter {

    private final MyAppointmentInfoContract.View mView;
    private final RequestManager mRequestManager;

    /**
     * The RequestManager is taken from the menu controller once, when the presenter is
     * constructed.
     */
    MyAppointmentInfoPresenter(MyAppointmentInfoContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestDeclineBooking(String bookingReference) {
        Timber.d("requestDeclineBooking " + bookingReference);
        // The argument is the appointment's reference number. On success the view marks the model
        // cancelled and closes the screen.
        addSubscription(mRequestManager.declineBooking(bookingReference, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                Timber.d("requestDeclineBooking, onSuccess");
                mView.onAppointmentDeclined();
            }

            @Override
            public void onError(RetrofitException e, Integer errorCode, String errorMessage) {
                Timber.e("requestDeclineBooking, onError");
                // errorCode is passed as the view's string resource id, along with the server
                // message.
                mView.showErrorToast(errorCode, errorMessage);
            }
        }));
    }

    @Override
    void requestAppointmentInfo(int appointmentId) {
        Timber.d("requestAppointmentInfo" + appointmentId);
        // Success makes the view flip to its content and fill it. Failure shows a toast and also
        // flips, so the screen leaves its first child in either case.
        addSubscription(mRequestManager.getMyAppointmentInfo(appointmentId, new ResponseSubscriber<AppointmentModel>() {
            @Override
            public void onSuccess(AppointmentModel appointment) {
                Timber.d("requestAppointmentInfo, onSuccess");
                mView.onAppointmentReceived(appointment);
            }

            @Override
            public void onError(RetrofitException e, Integer errorCode, String errorMessage) {
                Timber.e("requestAppointmentInfo, onError");
                mView.showErrorToast(errorCode, errorMessage);
            }
        }));
    }
}

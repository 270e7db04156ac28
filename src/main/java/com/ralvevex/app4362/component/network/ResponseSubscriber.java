/*
 * Adapts the RxJava Subscriber callbacks into two abstract ones. onNext passes each item to
 * onSuccess. onError turns any throwable into a RetrofitException, works out a string resource id
 * and a server message from it, then calls the three-argument onError. onCompleted does nothing,
 * so subclasses only implement onSuccess and the detailed onError.
 */
package com.ralvevex.app4362.component.network;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.eventbus.ShowBlockScreenEvent;
import com.ralvevex.app4362.util.Utils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import rx.Subscriber;

import timber.log.Timber;

public abstract class ResponseSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable throwable) {
        Timber.d("onError, throwable " + throwable.toString());
        // Any Throwable other than a RetrofitException is passed on as an unexpected one, with no
        // resource id.
        if (!(throwable instanceof RetrofitException)) {
            Timber.e(throwable, "onError, unexpected throwable");
            throwable = RetrofitException.unexpectedError(throwable);
        }
        RetrofitException retrofitException = (RetrofitException) throwable;
        Timber.d("onError, " + retrofitException.getKind().toString());
        // Starts as an empty string, so the detailed onError receives "" rather than null when no
        // server message is found.
        String errorBody = "";
        // Stays null for any kind other than NETWORK or HTTP, and for an HTTP body with no usable
        // message.
        Integer errorResId = null;
        switch (retrofitException.getKind()) {
            case NETWORK:
                errorResId = R.string.ERROR_NO_NETWORK;
                break;
            case HTTP:
                Response<?> response = retrofitException.getResponse();
                // A 401 is handled by status code alone, so its body is never parsed.
                if (response != null && response.code() == HttpCodes.UNAUTHORIZED) {
                    errorResId = R.string.ERROR_USER_IS_UNAUTHORIZED;
                    break;
                }

                try {
                    // Parsing the error body can throw IOException, which the catch maps to the
                    // internal-server-error string.
                    ServerErrorModel serverErrorModel = retrofitException.getErrorBodyAs(ServerErrorModel.class);
                    if (serverErrorModel != null && !Utils.isEmpty(serverErrorModel.message())) {
                        errorBody = serverErrorModel.message();
                        // The raw message is both returned as errorBody and converted to a
                        // resource id.
                        errorResId = ServerErrorConverter.getResourceIdByErrorMessage(errorBody);
                        // These three messages also post a ShowBlockScreenEvent on the default
                        // EventBus; the normal onError call below still runs afterwards.
                        if (errorBody.equals("ERROR_TRIAL_PERIOD_IS_EXPIRED") ||
                            errorBody.equals("ERROR_MONTHLY_FEE_IS_EXPIRED") ||
                            errorBody.equals("ERROR_APPLICATION_IS_STOPPED")) {
                            EventBus.getDefault().post(new ShowBlockScreenEvent());
                        }
                    }
                } catch (IOException exception) {
                    errorResId = R.string.ERROR_AN_INTERNAL_SERVER_ERROR;
                }
                break;
            default:
        }
        // Every path through the switch ends here, so subclasses receive exactly one detailed
        // onError per failure.
        onError(retrofitException, errorResId, errorBody);
    }

    @Override
    public void onNext(T model) {
        // Every emitted item is passed straight to onSuccess, with no filtering.
        onSuccess(model);
    }

    public abstract void onSuccess(T responseModel);
    public abstract void onError(RetrofitException exception, @StringRes Integer errorResId, @Nullable String errorBody);
}

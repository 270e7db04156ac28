package com.ralvevex.app4362.component.network;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The one error type that API observables deliver (see RxErrorHandlingCallAdapterFactory): NETWORK
 * when no response came, HTTP when the server answered with an error status, UNEXPECTED for
 * anything else (for example a body that could not be parsed).
 */
public class RetrofitException extends RuntimeException {

    public enum Kind {
        NETWORK,
        HTTP,
        UNEXPECTED
    }

    private final Response<?> mResponse;
    private final Kind mKind;
    private final Retrofit mRetrofit;

    static RetrofitException httpError(Response<?> response, Retrofit retrofit) {
        String message = response.code() + " " + response.message() + " " + response.raw().request().url();
        return new RetrofitException(message, response, Kind.HTTP, null, retrofit);
    }

    static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, Kind.NETWORK, exception, null);
    }

    static RetrofitException unexpectedError(Throwable throwable) {
        return new RetrofitException(throwable.getMessage(), null, Kind.UNEXPECTED, throwable, null);
    }

    private RetrofitException(String message, Response<?> response, Kind kind, Throwable cause, Retrofit retrofit) {
        super(message, cause);
        mResponse = response;
        mKind = kind;
        mRetrofit = retrofit;
    }

    /**
     * The HTTP response; null unless the kind is HTTP.
     */
    public Response<?> getResponse() {
        return mResponse;
    }

    public Kind getKind() {
        return mKind;
    }

    /**
     * Parses the error body with the converters of the Retrofit that made the call. Returns null
     * when there is no response or no error body. The body can be read only once.
     */
    public <T> T getErrorBodyAs(Class<T> type) throws IOException {
        if (mResponse == null || mResponse.errorBody() == null || mRetrofit == null) {
            return null;
        }
        ResponseBody errorBody = mResponse.errorBody();
        return mRetrofit.<T>responseBodyConverter(type, new Annotation[0]).convert(errorBody);
    }
}

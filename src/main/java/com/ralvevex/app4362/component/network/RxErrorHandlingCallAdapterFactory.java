/*
 * Retrofit call-adapter factory that asks the RxJava adapter for an adapter and, when that adapter
 * produces an Observable, turns any error it emits into a RetrofitException. get returns null
 * whenever the delegate does, so Retrofit goes on to its next registered factory. responseType
 * passes straight through. The conversion of errors happens in adapt, where onErrorResumeNext
 * sends each throwable through asRetrofitException.
 */
package com.ralvevex.app4362.component.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

/**
 * Wraps RxJavaCallAdapterFactory so that every error an API Observable emits is a
 * RetrofitException: HTTP for an error status, NETWORK for an I/O failure, UNEXPECTED otherwise.
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    private final RxJavaCallAdapterFactory mOriginal = RxJavaCallAdapterFactory.create();

    private RxErrorHandlingCallAdapterFactory() {}

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> wrapped = mOriginal.get(returnType, annotations, retrofit);
        return wrapped == null ? null : new RxCallAdapterWrapper<>(retrofit, wrapped);
    }

    private static final class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {
        private final Retrofit mRetrofit;
        private final CallAdapter<R, ?> mWrapped;

        /**
         * The unchecked cast lets adapt hand its Call<R> to the delegate. The delegate came from
         * the same factory for the same return type.
         */
        @SuppressWarnings("unchecked")
        RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<?, ?> wrapped) {
            mRetrofit = retrofit;
            mWrapped = (CallAdapter<R, ?>) wrapped;
        }

        @Override
        public Type responseType() {
            return mWrapped.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            Object adapted = mWrapped.adapt(call);
            // Any result that is not an Observable is returned as the delegate built it, and its
            // errors are left as they are.
            if (!(adapted instanceof Observable)) {
                return adapted;
            }
            return ((Observable<?>) adapted)
                    .onErrorResumeNext(throwable -> Observable.error(asRetrofitException(throwable)));
        }

        private RetrofitException asRetrofitException(Throwable throwable) {
            // This check comes first because RetrofitException is unchecked and is not an
            // IOException. Without it, an error that was already converted would be wrapped again
            // as UNEXPECTED.
            if (throwable instanceof RetrofitException) {
                return (RetrofitException) throwable;
            }
            // The RxJava adapter raises HttpException for a non-2xx status. Its Response holds the
            // error body, which getErrorBodyAs later parses with this Retrofit's converters.
            if (throwable instanceof HttpException) {
                return RetrofitException.httpError(((HttpException) throwable).response(), mRetrofit);
            }
            if (throwable instanceof IOException) {
                return RetrofitException.networkError((IOException) throwable);
            }
            return RetrofitException.unexpectedError(throwable);
        }
    }
}

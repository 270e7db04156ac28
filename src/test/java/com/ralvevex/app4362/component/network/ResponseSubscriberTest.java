/*
 * Checks what a ResponseSubscriber receives when a call fails. Each test builds a fresh API whose
 * OkHttp interceptor either throws an IOException or returns a fixed status and JSON body. The
 * test instance is registered on the default EventBus around each test, so any
 * ShowBlockScreenEvent posted during the call lands in events. The assertions run straight after
 * subscribe, so they rely on the call finishing on the calling thread.
 */
package com.ralvevex.app4362.component.network;

import static org.junit.Assert.assertEquals;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.component.module.RestModule;
import com.ralvevex.app4362.component.module.RestModule_ProvideGsonFactory;
import com.ralvevex.app4362.component.module.RestModule_ProvideRetrofitFactory;
import com.ralvevex.app4362.model.eventbus.ShowBlockScreenEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.http.GET;
import rx.Observable;

/**
 * How a failed backend call reaches a ResponseSubscriber: through the Retrofit that RestModule
 * builds (so RxErrorHandlingCallAdapterFactory wraps the failure), with OkHttp answered locally.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseSubscriberTest {

    /**
     * The path does not matter because the interceptor answers every request the same way.
     */
    interface Api {
        @GET("any") Observable<ResponseBody> call();
    }

    private final List<Object> events = new ArrayList<>();
    private final RecordingSubscriber subscriber = new RecordingSubscriber();

    @Before
    public void register() {
        // Paired with unregister in @After because the default bus is shared by the whole process
        // and would otherwise keep this instance after the test.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ShowBlockScreenEvent event) {
        events.add(event);
    }

    /**
     * Status 0 makes the interceptor throw; the failure must arrive as a NETWORK-kind exception
     * with the no-network message and an empty error body.
     */
    @Test
    public void networkFailureGivesNoNetworkMessage() {
        api(0, null).call().subscribe(subscriber);

        assertEquals(RetrofitException.Kind.NETWORK, subscriber.exception.getKind());
        assertEquals(Integer.valueOf(R.string.ERROR_NO_NETWORK), subscriber.errorResId);
        assertEquals("", subscriber.errorBody);
    }

    @Test
    public void blockCodeShowsBlockScreenAndStillReportsTheError() {
        // A 403 whose message names an expired monthly fee must map to the same-named string
        // resource and pass the message on as the error body. It must also post exactly one
        // block-screen event.
        api(403, "{\"message\":\"ERROR_MONTHLY_FEE_IS_EXPIRED\"}").call().subscribe(subscriber);

        assertEquals(Integer.valueOf(R.string.ERROR_MONTHLY_FEE_IS_EXPIRED), subscriber.errorResId);
        assertEquals("ERROR_MONTHLY_FEE_IS_EXPIRED", subscriber.errorBody);
        assertEquals(1, events.size());
    }

    /**
     * Every request gets the given status and JSON body; with no status the connection fails.
     */
    static Api api(int code, String body) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // 0 stands for a failed connection; the body is only used for nonzero codes.
                    if (code == 0) {
                        throw new IOException("connection refused");
                    }
                    // The intercepted request is attached because Response.Builder.build requires
                    // one.
                    return new Response.Builder()
                            .request(chain.request())
                            .protocol(Protocol.HTTP_1_1)
                            .code(code)
                            .message("status " + code)
                            .body(ResponseBody.create(MediaType.parse("application/json"), body))
                            .build();
                })
                .build();
        // Gson and Retrofit come from RestModule's own provider methods, so the failure takes the
        // same path as in the app.
        RestModule restModule = new RestModule();
        return RestModule_ProvideRetrofitFactory.proxyProvideRetrofit(restModule,
                RestModule_ProvideGsonFactory.proxyProvideGson(restModule), client).create(Api.class);
    }

    /**
     * Keeps only the error callback's three values; onSuccess does nothing because every answer
     * here is a failure.
     */
    static class RecordingSubscriber extends ResponseSubscriber<ResponseBody> {
        RetrofitException exception;
        Integer errorResId;
        String errorBody;

        @Override
        public void onSuccess(ResponseBody responseModel) {}

        @Override
        public void onError(RetrofitException exception, Integer errorResId, String errorBody) {
            this.exception = exception;
            this.errorResId = errorResId;
            this.errorBody = errorBody;
        }
    }
}

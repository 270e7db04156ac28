/*
 * Drives RequestManager against a real Retrofit API whose OkHttp client never reaches a server. An
 * interceptor records each request as its path plus body and answers it with the next queued
 * canned response. Each test stores (or leaves out) tokens and an account in the AccountManager,
 * queues one answer per call it expects, calls getAccount and pumps the main looper until the
 * recording subscriber reports. The assertions then compare the recorded request sequence, the
 * stored tokens and what the subscriber got. Queuing too few answers makes removeFirst throw
 * NoSuchElementException inside the interceptor.
 */
package com.ralvevex.app4362.component.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.component.AccountManager;
import com.ralvevex.app4362.component.module.AccountManagerModule;
import com.ralvevex.app4362.component.module.AccountManagerModule_ProvideAccountManagerFactory;
import com.ralvevex.app4362.component.module.RestModule;
import com.ralvevex.app4362.component.module.RestModule_ProvideGsonFactory;
import com.ralvevex.app4362.component.module.RestModule_ProvideRetrofitFactory;
import com.ralvevex.app4362.component.stat.UnreadMessagesConfig;
import com.ralvevex.app4362.model.account.Account;
import com.google.gson.Gson;

import android.content.SharedPreferences;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * RequestManager's rule for a 401: with a stored account it refreshes the token and repeats the
 * request; without one the caller gets the 401 as is.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    /**
     * Canned responses, used front to back, one per intercepted request; the builders carry no
     * request yet, the interceptor attaches it.
     */
    private final Deque<Response.Builder> answers = new ArrayDeque<>();
    /**
     * One entry per request in arrival order: encoded path, a space, then the UTF-8 body, which is
     * empty for a GET, e.g. "/api/Client/AppProfile ".
     */
    private final List<String> requests = new ArrayList<>();
    private AccountManager accountManager;
    private RequestManager requestManager;

    /**
     * Builds the collaborators through the module factory classes' proxy methods, so Gson and
     * Retrofit are set up as RestModule provides them while the OkHttp client is the local one.
     */
    @Before
    public void setUp() {
        // Robolectric gives each test a fresh application, so these preferences start empty; the
        // second test relies on that to have no stored account.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        RestModule restModule = new RestModule();
        Gson gson = RestModule_ProvideGsonFactory.proxyProvideGson(restModule);
        accountManager = AccountManagerModule_ProvideAccountManagerFactory.proxyProvideAccountManager(
                new AccountManagerModule(), preferences, new UnreadMessagesConfig(preferences), gson);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The body is copied into a buffer only to log it; a GET has none and logs as
                    // an empty string.
                    Buffer body = new Buffer();
                    if (chain.request().body() != null) {
                        chain.request().body().writeTo(body);
                    }
                    requests.add(chain.request().url().encodedPath() + " " + body.readUtf8());
                    // chain.proceed is never called: the first queued builder gets the intercepted
                    // request attached, which Response.Builder.build requires, and becomes the
                    // reply.
                    return answers.removeFirst().request(chain.request()).build();
                })
                .build();
        RalveVexApi api = RestModule_ProvideRetrofitFactory.proxyProvideRetrofit(restModule, gson, client)
                .create(RalveVexApi.class);
        requestManager = new RequestManager(api, accountManager);
    }

    /**
     * Three answers for three calls: the 401 for the profile request, the refresh call's new token
     * pair, then the repeated profile request's account body.
     */
    @Test
    public void unauthorizedWithStoredAccountRefreshesTokenAndRepeatsRequest() {
        // With both a token pair and an account stored, the 401 must lead to a refresh rather than
        // straight to the caller.
        accountManager.storeToken("old-access", "old-refresh");
        accountManager.storeAccount(new Account());
        answers.add(answer(401, "{}"));
        answers.add(answer(200, "{\"access_token\":\"new-access\",\"refresh_token\":\"new-refresh\"}"));
        answers.add(answer(200, "{\"email\":\"a@b.c\"}"));
        RecordingSubscriber<Account> subscriber = new RecordingSubscriber<>();

        requestManager.getAccount(subscriber);
        awaitResult(subscriber);

        assertEquals(3, requests.size());
        assertEquals("/api/Client/AppProfile ", requests.get(0));
        assertTrue(requests.get(1), requests.get(1).startsWith("/api/account/App/RefreshToken"));
        // The refresh request's body must carry the stored refresh token, not the access token.
        assertTrue(requests.get(1), requests.get(1).contains("old-refresh"));
        assertEquals("/api/Client/AppProfile ", requests.get(2));
        // The refreshed pair replaces the stored one.
        assertEquals("new-access", accountManager.restoreAccessToken());
        assertEquals("new-refresh", accountManager.restoreRefreshToken());
        assertNotNull(subscriber.success);
    }

    /**
     * Only one answer is queued, so any refresh attempt would make the interceptor throw; without
     * a stored account exactly one request goes out and onError gets the 401 with the unauthorized
     * message.
     */
    @Test
    public void unauthorizedWithoutAccountGoesToCallerUnchanged() {
        answers.add(answer(401, "{}"));
        RecordingSubscriber<Account> subscriber = new RecordingSubscriber<>();

        requestManager.getAccount(subscriber);
        awaitResult(subscriber);

        assertEquals(1, requests.size());
        assertEquals(401, subscriber.exception.getResponse().code());
        assertEquals(Integer.valueOf(R.string.ERROR_USER_IS_UNAUTHORIZED), subscriber.errorResId);
    }

    /**
     * OkHttp's build also requires protocol and message, so both are set even though the tests
     * ignore them.
     */
    private static Response.Builder answer(int code, String json) {
        return new Response.Builder()
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message("status " + code)
                .body(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    /**
     * The request runs on its own thread and reports on the main looper, which the test drives.
     */
    private static void awaitResult(RecordingSubscriber<?> subscriber) {
        // Polls for up to five seconds, idling the main looper each pass so results posted back
        // from the worker thread get delivered; the 10 ms sleep gives that thread time to run.
        long deadline = System.currentTimeMillis() + 5000;
        while (!subscriber.done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails the test instead of hanging when no callback arrived before the deadline.
        assertTrue("no result in time", subscriber.done);
    }

    /**
     * Keeps the last callback's values; done is volatile so the polling loop sees the write
     * whichever thread makes it.
     */
    static class RecordingSubscriber<T> extends ResponseSubscriber<T> {
        volatile boolean done;
        T success;
        RetrofitException exception;
        Integer errorResId;

        @Override
        public void onSuccess(T responseModel) {
            success = responseModel;
            done = true;
        }

        @Override
        public void onError(RetrofitException exception, Integer errorResId, String errorBody) {
            this.exception = exception;
            this.errorResId = errorResId;
            done = true;
        }
    }
}

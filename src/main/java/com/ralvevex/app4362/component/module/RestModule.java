/*
 * Builds the networking stack: an HTTP cache, a Gson with custom date types, an OkHttpClient, a
 * Retrofit on top of that client and Gson, and Picasso on the same client. An ImageDownloader
 * wraps Picasso. The client's two interceptors add headers only to requests whose URL contains the
 * configured API base. They also post UnauthorizedReceivedEvent on a 401 response. Because Picasso
 * uses this same client, image requests share its cache, timeouts and interceptors.
 */
package com.ralvevex.app4362.component.module;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.ralvevex.app4362.AppIdStorage;
import com.ralvevex.app4362.Configuration;
import com.ralvevex.app4362.component.AccountManager;
import com.ralvevex.app4362.component.network.ImageDownloader;
import com.ralvevex.app4362.component.network.RxErrorHandlingCallAdapterFactory;
import com.ralvevex.app4362.model.eventbus.UnauthorizedReceivedEvent;
import com.ralvevex.app4362.util.ServerUrlBuilder;
import com.ralvevex.app4362.util.gson.LocalDateTimeSerializer;
import com.ralvevex.app4362.util.gson.LocalTimeSerializer;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

@dagger.Module
public class RestModule {

    /**
     * Header names sent on API calls. The authorization value is AUTH_PREFIX followed by the
     * stored access token, for example "bearer abc".
     */
    private static final String AUTH_HEADER_NAME = "Authorization";
    private static final String AUTH_PREFIX = "bearer ";
    private static final String APP_ID_HEADER_NAME = "appId";
    private static final String VERSION_HEADER_NAME = "appVersion";

    @Provides
    @Singleton
    Cache provideOkHttpCache(Application application) {
        // 10 * 1024 * 1024 = 10,485,760 bytes, kept in the application cache directory.
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        return new Cache(application.getCacheDir(), cacheSize);
    }

    @Provides
    @Singleton
    Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(LocalDateTime.class, new LocalDateTimeSerializer());
        gsonBuilder.registerTypeAdapter(LocalTime.class, new LocalTimeSerializer());
        // Maps camelCase fields to snake_case JSON names, so a field named itemId reads and writes
        // as item_id.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        return gsonBuilder.create();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(final AccountManager accountManager, final AppIdStorage appIdStorage, Cache cache) {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        // The first interceptor runs first. Its chain.proceed passes the request to the second
        // interceptor, so the 401 check below sees the response after both have added their
        // headers.
        okHttpBuilder.addInterceptor(chain -> {
            if (!isGeekApsApiCall(chain)) {
                return chain.proceed(chain.request());
            }

            Request.Builder newRequestBuilder = chain.request().newBuilder();

            // The Authorization header is added only when a token exists. Calls without one go out
            // with no Authorization header.
            if (accountManager.isTokenExist()) {
                String accessToken = accountManager.restoreAccessToken();
                newRequestBuilder.addHeader(AUTH_HEADER_NAME, AUTH_PREFIX + accessToken);
            }

            // The app id is converted to a string and sent on every API call, with or without a
            // token.
            String appId = String.valueOf(appIdStorage.appId());
            newRequestBuilder.addHeader(APP_ID_HEADER_NAME, appId);

            Request newRequest = newRequestBuilder.build();
            Response response = chain.proceed(newRequest);

            // The 401 response is still returned to the caller. Posting the event is the only
            // extra effect, and it happens on the thread running the call.
            if (response.code() == 401) {
                Timber.d("Unauthorized request: " + newRequest.url());
                EventBus.getDefault().post(new UnauthorizedReceivedEvent());
            }

            return response;
        });
        // Adds the version header, which comes from a fixed string literal in this code, to API
        // calls only. Other URLs pass through unchanged.
        okHttpBuilder.addInterceptor(chain -> {
            if (!isGeekApsApiCall(chain)) {
                return chain.proceed(chain.request());
            }

            Request.Builder newRequestBuilder = chain.request().newBuilder();

            newRequestBuilder.addHeader(VERSION_HEADER_NAME, "4.22.2");
            return chain.proceed(newRequestBuilder.build());
        });
        // Connect, read and write each allow 60 seconds before the call fails.
        okHttpBuilder.connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);

        return okHttpBuilder.cache(cache).build();
    }

    private boolean isGeekApsApiCall(Interceptor.Chain chain) {
        // Matches by substring on the full URL, so any URL that contains the configured base
        // counts as an API call. Each check is logged.
        boolean match = chain.request().url().toString().contains(Configuration.url("https://backend.example/api/"));
        Timber.d("isGeekApsApiCall = " + match);
        return match;
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        // Retrofit consults call adapter factories in the order they are added, so the
        // error-handling factory is offered each return type before the plain RxJava one.
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(Configuration.url("https://backend.example/api/"))
                .client(okHttpClient)
                .build();
    }

    @Provides
    @Singleton
    Picasso providePicasso(Context context, OkHttpClient okHttpClient) {
        // Giving Picasso the shared client makes image downloads use the same 10 MiB cache and
        // timeouts as API calls.
        return new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(okHttpClient))
                .build();
    }

    @Provides
    @Singleton
    ImageDownloader provideImageDownloader(final Picasso picasso) {
        // Most methods turn a server-relative path into a URL through ServerUrlBuilder.imageUrl.
        // The File overload and downloadSimpleImage load their argument directly.
        return new ImageDownloader() {

            @Override
            public void downloadArtyGeekImage(File image, int placeholder, ImageView imageView) {
                picasso.load(image)
                        .placeholder(placeholder)
                        .into(imageView);
            }

            @Override
            public void downloadArtyGeekImage(String imagePath, int placeholder, ImageView imageView) {
                imagePath = imagePath == null ? " " : imagePath; // a missing path is replaced by a blank one
                picasso.load(ServerUrlBuilder.imageUrl(imagePath))
                        .placeholder(placeholder)
                        .into(imageView);
            }

            @Override
            public void downloadArtyGeekCenterCropImage(String imagePath, int placeholder, ImageView imageView) {
                // Unlike the overload above, a null path is passed on to imageUrl unchanged.
                picasso.load(ServerUrlBuilder.imageUrl(imagePath))
                        .placeholder(placeholder)
                        .centerCrop()
                        .into(imageView);
            }

            @Override
            public void downloadArtyGeekImage(String imagePath, ImageView imageView) {
                picasso.load(ServerUrlBuilder.imageUrl(imagePath))
                        .into(imageView);
            }

            @Override
            public void downloadSimpleImage(String imagePathUrl, int placeholder, ImageView imageView) {
                picasso.load(imagePathUrl)
                        .placeholder(placeholder)
                        .into(imageView);
            }

            @Override
            public void downloadArtyGeekImage(String imagePath, int placeholder, int error, ImageView imageView) {
                picasso.load(ServerUrlBuilder.imageUrl(imagePath))
                        .placeholder(placeholder)
                        .error(error)
                        .into(imageView);
            }

            @Override
            public void downloadResizedArtyGeekImage(String imagePath, int placeholder, int size, ImageView imageView) {
                // Uses size for both dimensions. For example, 200 becomes a 200 by 200 box that
                // the image is scaled to fit inside.
                downloadResizedArtyGeekImage(imagePath, placeholder, size, size, imageView);
            }

            @Override
            public void downloadResizedArtyGeekImage(String imagePath, int placeholder, int width, int height, ImageView imageView) {
                picasso.load(ServerUrlBuilder.imageUrl(imagePath))
                        .placeholder(placeholder)
                        .resize(width, height)
                        .centerInside()
                        .into(imageView);
            }

            @Override
            public void prefetchArtyGeekImage(String imagePath) {
                // fetch() downloads into Picasso's caches without a target view, so a later load
                // of the same path can be served from cache.
                picasso.load(ServerUrlBuilder.imageUrl(imagePath))
                        .fetch();
            }
        };
    }
}

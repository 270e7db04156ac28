package com.ralvevex.app4362.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import java.io.File;
import java.util.Locale;

import timber.log.Timber;

/**
 * Hands work to other apps: browser, maps, dialer, mail, calendar, store page and share sheets.
 * When no app can take an intent, nothing happens.
 */
public class IntentUtils {

    private static final String MARKET_URL = "market://details?id=";
    private static final String STORE_WEB_URL = "https://play.google.com/store/apps/details?id=";

    public static void openUrl(Context context, String url) {
        if (Utils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null) {
            uri = Uri.parse("http://" + url);
        }
        start(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    public static void openRateApp(Context context) {
        String packageName = context.getPackageName();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + packageName));
        if (market.resolveActivity(context.getPackageManager()) != null) {
            start(context, market);
        } else {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB_URL + packageName)));
        }
    }

    public static void openMapApplication(Fragment fragment, float zoomLevel, double latitude, double longitude) {
        // The q part puts a pin at the point; the zoom applies to the centre.
        String geo = String.format(Locale.US, "geo:%f,%f?z=%d&q=%f,%f",
                latitude, longitude, (int) zoomLevel, latitude, longitude);
        start(fragment, new Intent(Intent.ACTION_VIEW, Uri.parse(geo)));
    }

    /**
     * Needs the CALL_PHONE permission, which the caller asks for first.
     */
    public static void startCallPhone(Fragment fragment, String phoneNumber) {
        start(fragment, new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phoneNumber, null)));
    }

    public static void startSendingEmail(Fragment fragment, String email) {
        start(fragment, new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)));
    }

    /**
     * Opens the calendar app at the given moment (milliseconds since the epoch).
     */
    public static void startShowingCalendarDateActivity(Context context, long dateMillis) {
        Uri uri = Uri.parse("content://com.android.calendar/time/" + dateMillis);
        start(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    public static void startShareTextIntent(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(context, Intent.createChooser(intent, null));
    }

    /**
     * Shares the image saved at the given file path, with a text.
     */
    public static void startShareImageIntent(Context context, String path, String text) {
        startShareStreamIntent(context, "image/*", Uri.fromFile(new File(path)), text);
    }

    /**
     * Shares an image already known by its URI (for example one put into the media store).
     */
    public static void startShareImageIntent(Context context, String imageUri) {
        startShareStreamIntent(context, "image/*", Uri.parse(imageUri), null);
    }

    public static void startShareVideoIntent(Context context, String path, String text) {
        startShareStreamIntent(context, "video/*", Uri.fromFile(new File(path)), text);
    }

    private static void startShareStreamIntent(Context context, String type, Uri stream, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, stream);
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, Intent.createChooser(intent, null));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.d("no activity for " + intent);
        }
    }

    private static void start(Fragment fragment, Intent intent) {
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.d("no activity for " + intent);
        }
    }
}

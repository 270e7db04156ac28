/*
 * Removes every WebView cookie, picking the API by platform level: from Lollipop the CookieManager
 * removal and then flush() to persist it, and below that the CookieSyncManager, which has to be
 * created and running around the removal calls.
 */
package com.ralvevex.app4362.util;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * Drops the WebView cookies (web social login sessions) on log-out.
 */
public class CookiesHelper {

    @SuppressWarnings("deprecation")
    public static void clearCookies(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            // createInstance has to run before the older CookieManager calls, and sync() writes
            // the emptied store out.
            CookieSyncManager syncManager = CookieSyncManager.createInstance(context);
            syncManager.startSync();
            CookieManager.getInstance().removeAllCookie();
            CookieManager.getInstance().removeSessionCookie();
            syncManager.stopSync();
            syncManager.sync();
        }
    }
}

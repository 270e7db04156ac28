/*
 * Returns Settings.Secure.ANDROID_ID from the context's content resolver; the annotation silences
 * the lint check on hardware identifiers.
 */
package com.ralvevex.app4362.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

@SuppressLint("HardwareIds")
public class UniqueDeviceIdentifierProvider {

    public static String get(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

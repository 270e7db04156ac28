/*
 * Unchecked casts of an Activity or Fragment to a caller-chosen type. The Class argument only
 * fixes T and is never checked, so a wrong type fails with ClassCastException at the caller's use
 * of the result, not here.
 */
package com.ralvevex.app4362.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class CastHelper {

	@SuppressWarnings("unchecked")
	public static <T> T castActivity(Activity activity, @SuppressWarnings("UnusedParameters") Class<T> clazz) {
		return (T) activity;
	}

	@SuppressWarnings("unchecked")
	public static <T> T castFragment(Fragment fragment, @SuppressWarnings("UnusedParameters") Class<T> clazz) {
		return (T) fragment;
	}
}

/*
 * View helpers for fragments. A delegate read while the fragment has no view throws a
 * NullPointerException from the delegate's non-null assertion.
 */
package com.ralvevex.app4362.util.extension.android

import android.support.annotation.IdRes
import android.support.v4.app.Fragment
import android.view.View
import com.ralvevex.app4362.util.extension.ViewFinderDelegate
import kotlin.properties.ReadOnlyProperty

fun <T : View> Fragment.view(@IdRes id: Int): ReadOnlyProperty<Fragment, T> = ViewFinderDelegate(id)

/**
 * The fragment's view; throws outside onCreateView..onDestroyView, when it has none.
 */
fun Fragment.requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")

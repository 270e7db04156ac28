/*
 * Helpers for views: child lookup delegates, a visibility flag, and background tinting that goes
 * through ColorFilterHelper.
 */
package com.ralvevex.app4362.util.extension.android

import android.support.annotation.ColorInt
import android.support.annotation.IdRes
import android.view.View
import com.ralvevex.app4362.util.ColorFilterHelper
import com.ralvevex.app4362.util.extension.ViewFinderDelegate
import kotlin.properties.ReadOnlyProperty

fun <T : View> View.view(@IdRes id: Int): ReadOnlyProperty<View, T> = ViewFinderDelegate<T>(id)

/**
 * Setting false uses GONE, so the view also gives up its layout space. INVISIBLE also reads as
 * false.
 */
var View.isVisible: Boolean
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
    get() = visibility == View.VISIBLE

/**
 * The JvmName variants give Java callers distinct method names for the same flag.
 */
@JvmName("setVisibleFun") fun View.setVisible(value: Boolean) { isVisible = value }
@JvmName("isVisibleFun") fun View.isVisible(): Boolean = isVisible
@JvmName("setVisibleOf") fun setVisible(view: View, value: Boolean) { view.isVisible = value }

fun View.colorifyBackgroundShape(@ColorInt color: Int) = ColorFilterHelper.colorifyBackgroundShape(this, color)

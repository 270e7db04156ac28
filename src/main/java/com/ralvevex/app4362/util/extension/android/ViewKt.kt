package com.ralvevex.app4362.util.extension.android

import android.support.annotation.ColorInt
import android.support.annotation.IdRes
import android.view.View
import com.ralvevex.app4362.util.ColorFilterHelper
import com.ralvevex.app4362.util.extension.ViewFinderDelegate
import kotlin.properties.ReadOnlyProperty

fun <T : View> View.view(@IdRes id: Int): ReadOnlyProperty<View, T> = ViewFinderDelegate<T>(id)

/**
 * INVISIBLE also reads as false; setting false uses GONE, so the view gives up its layout space.
 */
var View.isVisible: Boolean
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
    get() = visibility == View.VISIBLE

fun View.colorifyBackgroundShape(@ColorInt color: Int) = ColorFilterHelper.colorifyBackgroundShape(this, color)

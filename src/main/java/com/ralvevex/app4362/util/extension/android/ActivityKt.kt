/*
 * Gives activities a view-lookup delegate and the full screen width in pixels.
 */
package com.ralvevex.app4362.util.extension.android

import android.app.Activity
import android.graphics.Point
import android.support.annotation.IdRes
import android.view.View
import com.ralvevex.app4362.util.extension.ViewFinderDelegate
import kotlin.properties.ReadOnlyProperty

fun <T : View> Activity.view(@IdRes id: Int): ReadOnlyProperty<Activity, T> = ViewFinderDelegate(id)

fun Activity.displayWidth(): Int {
    val display = windowManager.defaultDisplay
    val size = Point()
    // getRealSize includes system decorations such as the navigation bar, unlike getSize.
    display.getRealSize(size)
    return size.x
}

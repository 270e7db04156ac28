/*
 * Lets a view holder declare view properties that are searched for inside its itemView.
 */
package com.ralvevex.app4362.util.extension.android

import android.support.annotation.IdRes
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ralvevex.app4362.util.extension.ViewFinderDelegate

fun <T : View> RecyclerView.ViewHolder.view(@IdRes id: Int) = ViewFinderDelegate<T>(id)

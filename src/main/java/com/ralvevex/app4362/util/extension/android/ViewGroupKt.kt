/*
 * Inflates a layout with this group's layout params but leaves it unattached, as adapters require.
 */
package com.ralvevex.app4362.util.extension.android

import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View
        = LayoutInflater.from(context).inflate(layoutRes, this, false)

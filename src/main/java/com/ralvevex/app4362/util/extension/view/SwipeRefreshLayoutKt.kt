/*
 * Stops the refresh spinner and clears cached drawing and animation before teardown.
 */
package com.ralvevex.app4362.util.extension.view

import android.support.v4.widget.SwipeRefreshLayout

fun SwipeRefreshLayout.destroy() {
    isRefreshing = false
    destroyDrawingCache()
    clearAnimation()
}

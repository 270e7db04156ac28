/*
 * Calls a callback from each scroll event once the last visible position plus the number of
 * attached children reaches the item count.
 */
package com.ralvevex.app4362.recycler

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

class RecyclerTopScrolledListener(
    private val layoutManager: LinearLayoutManager,
    private val listener: RecyclerTopScrolledListener.TopScrolledListener) : RecyclerView.OnScrollListener() {

   override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      super.onScrolled(recyclerView, dx, dy)
      val visibleItemCount = layoutManager.childCount
      val itemCount = layoutManager.itemCount
      val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
      // Example: last visible position 5 plus 6 children is 11, which is at least 10 items, so the
      // listener fires even though items 6 to 9 are still below view.
      if ((lastVisibleItemPosition + visibleItemCount) >= itemCount) listener.onScrolled()
   }

   interface TopScrolledListener {
      fun onScrolled()
   }

}

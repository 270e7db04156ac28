/*
 * Calls a callback from each scroll event while the end of a LinearLayoutManager's list is on
 * screen.
 */
package com.ralvevex.app4362.recycler

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

class RecyclerBottomScrolledListener(
    private val layoutManager: LinearLayoutManager,
    private val listener: RecyclerBottomScrolledListener.BottomScrolledListener) : RecyclerView.OnScrollListener() {

   override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      super.onScrolled(recyclerView, dx, dy)
      val visibleItemCount = layoutManager.childCount
      val itemCount = layoutManager.itemCount
      val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
      // Example: first visible position 7 plus 3 attached children is 10, which meets an item
      // count of 10, so the listener fires. It fires again on every later scroll event, horizontal
      // or vertical, while this still holds.
      if ((firstVisibleItemPosition + visibleItemCount) >= itemCount)
         listener.onScrolled()
   }

   interface BottomScrolledListener {
      fun onScrolled()
   }

}

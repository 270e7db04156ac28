/*
 * Base fragment for lists that load more items on scroll and show a progress bar while a page
 * loads. Subclasses give the layout, which must contain a view with id pb_loading. They decide
 * through isNeedToLoadMore whether another page is wanted and fetch it in loadMoreItems. The
 * scroll callback shows the spinner and then starts loading. The subclass calls hideLoading when
 * the page arrives, and the spinner is removed one second later.
 */
package com.ralvevex.app4362.fragment

import android.os.Bundle
import android.os.Handler
import android.support.annotation.LayoutRes
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.ralvevex.app4362.R
import com.ralvevex.app4362.base.fragment.BaseFragment
import com.ralvevex.app4362.recycler.RecyclerBottomScrolledListener
import com.ralvevex.app4362.recycler.RecyclerTopScrolledListener

abstract class BasePaginationListFragment : BaseFragment(),
        RecyclerBottomScrolledListener.BottomScrolledListener,
        RecyclerTopScrolledListener.TopScrolledListener {

    companion object {
        /**
         * Delay in milliseconds for postDelayed: 1 * 1000 = 1000 ms, one second.
         */
        const val PROGRESS_LOADING_DISMISS_DELAY = 1 * 1000
    }

    private lateinit var pbLoading: ProgressBar

    @LayoutRes
    protected abstract fun getLayoutRes(): Int
    protected abstract fun isNeedToLoadMore(): Boolean
    protected abstract fun loadMoreItems()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutRes(), container, false)
        // The !! throws if the layout has no pb_loading view, and because the field is lateinit,
        // showLoading and hideLoading work only after this has run.
        pbLoading = view.findViewById(R.id.pb_loading)!!
        return view
    }

    /**
     * The helper only constructs the listener; the subclass must attach it to its RecyclerView
     * itself.
     */
    protected fun getRecyclerListener(layoutManager: LinearLayoutManager, listener: RecyclerBottomScrolledListener.BottomScrolledListener): RecyclerBottomScrolledListener {
        return RecyclerBottomScrolledListener(layoutManager, listener)
    }

    override fun onScrolled() {
        if (isNeedToLoadMore()) {
            showLoading()
            loadMoreItems()
        }
    }

    private fun showLoading() {
        pbLoading.visibility = View.VISIBLE
    }

    protected fun hideLoading() {
        // Handler() binds to the calling thread's Looper, so hideLoading must be called from a
        // thread that has one, normally the main thread.
        Handler().postDelayed({
            pbLoading.visibility = View.GONE
        }, PROGRESS_LOADING_DISMISS_DELAY.toLong())
    }
}

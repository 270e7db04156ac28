/*
 * Themed new-post screen built on BaseNewPostFragment: it supplies its own layout, a two-column
 * attachment grid, a Substance open-graph preview view and a custom toolbar layout. newInstance
 * stores the feed being edited, or null, under EDITING_FEED_EXTRA. onViewCreated sets the send
 * icon and initializes the toolbar before calling the base class. The title is written to the
 * SubstanceToolbarLayout looked up from the fragment's root view, not to the plain toolbar.
 */
package com.ralvevex.app4362.fragment.feed.newpost

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.view.feed.BaseNewPostOgView
import com.ralvevex.app4362.view.feed.substance.SubstanceNewPostPostOgView
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout

import timber.log.Timber

class SubstanceNewPostFragment : BaseNewPostFragment() {

    companion object {
        val TAG = SubstanceNewPostFragment::class.java.simpleName!!

        /**
         * Number of grid columns for attachments; with 3 attachments, two fill the first row and
         * one sits in the second.
         */
        private const val ATTACHMENT_COLUMN_COUNT = 2

        @JvmStatic
        fun newInstance(editingFeed: FeedModel?): SubstanceNewPostFragment {
            val fragment = SubstanceNewPostFragment()

            val args = Bundle()
            args.putSerializable(EDITING_FEED_EXTRA, editingFeed)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.v("onViewCreated")

        // This icon gets no color filter here.
        sendImage.setImageResource(R.drawable.ic_feed_post_substance)

        // The fragment's root view, not the parameter, holds the toolbar
        ToolbarInitializer.initSubstanceToolbar(menuController,
                getView()!!.findViewById<SubstanceToolbarLayout>(R.id.substanceToolbar) as SubstanceToolbarLayout,
                toolbar)

        // Base setup runs after the icon and toolbar are prepared.
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The title goes on the custom toolbar layout; the plain toolbar's title is left unchanged.
     * This requires the view to exist.
     */
    override fun setToolbarTitle(title: String) {
        (view!!.findViewById<SubstanceToolbarLayout>(R.id.substanceToolbar) as SubstanceToolbarLayout)
                .title = title
    }

    override val layoutRes: Int get() {
        return R.layout.fragment_new_post_substance
    }

    override val layoutManager: RecyclerView.LayoutManager get() {
        return GridLayoutManager(context, ATTACHMENT_COLUMN_COUNT)
    }

    override fun getOgView(): BaseNewPostOgView = SubstanceNewPostPostOgView(activity)

    override fun initRecyclerConstraints() {
        // The cast needs a ConstraintLayout parent; the recycler is anchored below the comment
        // text and to the root's end, then re-laid out.
        val layoutParams = attachmentsRecycler.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToBottom = R.id.commentText
        layoutParams.endToEnd = R.id.contentRoot
        attachmentsRecycler.requestLayout()
    }

}

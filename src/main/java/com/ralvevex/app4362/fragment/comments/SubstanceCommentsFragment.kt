/*
 * Shows the comments screen for a feed post or gallery item in the substance style. The two
 * factory methods store exactly one of two items in the fragment arguments. The inherited comments
 * screen gets this class's layout and comment adapter, and this class wires the substance toolbar
 * once the view exists. The post header is chosen from the feed model's numeric type. Title
 * updates go to the same substance toolbar found by id.
 */
package com.ralvevex.app4362.fragment.comments

import android.os.Bundle
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.model.gallery.AlbumFile
import com.ralvevex.app4362.recycler.adapter.comment.BaseCommentAdapter
import com.ralvevex.app4362.recycler.adapter.comment.SubstanceCommentAdapter
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.view.feed.BaseFeedView
import com.ralvevex.app4362.view.feed.substance.SubstanceCouponView
import com.ralvevex.app4362.view.feed.substance.SubstanceFeedBookingView
import com.ralvevex.app4362.view.feed.substance.SubstanceFeedEventView
import com.ralvevex.app4362.view.feed.substance.SubstanceFeedImageView
import com.ralvevex.app4362.view.feed.substance.SubstanceFeedMultipleView
import com.ralvevex.app4362.view.feed.substance.SubstanceFeedProductView
import com.ralvevex.app4362.view.feed.substance.SubstanceFeedTextOnlyView
import com.ralvevex.app4362.view.feed.substance.SubstanceFeedUnavailableView
import com.ralvevex.app4362.view.feed.substance.SubstanceFeedVideoView
import com.ralvevex.app4362.view.feed.substance.SubstanceFeedYoutubeView
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout

class SubstanceCommentsFragment : BaseCommentsFragment() {

    companion object {
        @JvmStatic
        fun newInstance(feedModel: FeedModel): SubstanceCommentsFragment {
            val fragment = SubstanceCommentsFragment()
            val arguments = Bundle()
            arguments.putSerializable(BaseCommentsFragment.EXTRA_FEED_MODEL, feedModel)
            fragment.arguments = arguments
            return fragment
        }

        @JvmStatic
        fun newInstance(galleryItem: AlbumFile): SubstanceCommentsFragment {
            val fragment = SubstanceCommentsFragment()
            val arguments = Bundle()
            arguments.putSerializable(BaseCommentsFragment.EXTRA_GALLERY_ITEM, galleryItem)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun getLayoutRes(): Int
        = R.layout.fragment_comments_substance

    override fun getCommentAdapter(): BaseCommentAdapter
        = SubstanceCommentAdapter(menuController)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super so the base setup is done first. Inside onViewCreated the view is
        // non-null, so view!! cannot fail here. The substance toolbar layout and the inherited
        // toolbar are passed together.
        ToolbarInitializer.initSubstanceToolbar(menuController,
                this.view!!.findViewById<SubstanceToolbarLayout>(R.id.substanceToolbar),
                toolbar)
    }

    override fun setToolbarTitle(title: String) {
        // The toolbar is looked up on each call, and view!! throws if this runs while the fragment
        // has no view, such as before onCreateView or after onDestroyView.
        val toolbar = view!!.findViewById<View>(R.id.substanceToolbar) as SubstanceToolbarLayout
        toolbar.setTitle(title)
    }

    override fun getBaseFeedView(): BaseFeedView {
        // The type depends on whether an account exists, so one post can map to different views
        // for signed-in and signed-out users. Types 4 and 5 both give the product view, and any
        // value outside 0..10 throws. feedModel must be set, or !! throws.
        return when (feedModel!!.type(menuController.accountManager.isAccountExist())) {
            0 -> SubstanceFeedTextOnlyView(context).setMenuController(menuController)
            1 -> SubstanceFeedImageView(context).setMenuController(menuController)
            2 -> SubstanceFeedVideoView(context).setMenuController(menuController)
            3 -> SubstanceFeedMultipleView(context).setMenuController(menuController)
            4, 5 -> SubstanceFeedProductView(context).setMenuController(menuController)
            6 -> SubstanceFeedUnavailableView(context).setMenuController(menuController)
            7 -> SubstanceFeedYoutubeView(context!!).setMenuController(menuController)
            8 -> SubstanceFeedBookingView(context).setMenuController(menuController)
            9 -> SubstanceFeedEventView(context).setMenuController(menuController)
            10 -> SubstanceCouponView(context!!).setMenuController(menuController)
            else -> throw IllegalArgumentException("Feed type is not support")
        }
    }
}

/*
 * Blueberry-styled comments screen, opened for either a feed post or a gallery item; each
 * newInstance stores one of the two in the arguments under its own key. After the base setup in
 * onViewCreated it styles the toolbar and status bar. It tints the progress spinner, post button
 * and show-more label with the menu controller's brand color, then registers itself as a text
 * watcher on the comment box. From then on every edit recolors the post button. getBaseFeedView
 * chooses the header view for the post from its numeric type code.
 */
package com.ralvevex.app4362.fragment.comments

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.model.gallery.AlbumFile
import com.ralvevex.app4362.recycler.adapter.comment.BlueberryCommentAdapter
import com.ralvevex.app4362.util.ColorFilterHelper
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.view.feed.BaseFeedView
import com.ralvevex.app4362.view.feed.blueberry.BlueberryFeedBookingView
import com.ralvevex.app4362.view.feed.blueberry.BlueberryFeedCouponView
import com.ralvevex.app4362.view.feed.blueberry.BlueberryFeedEventView
import com.ralvevex.app4362.view.feed.blueberry.BlueberryFeedImageView
import com.ralvevex.app4362.view.feed.blueberry.BlueberryFeedMultipleView
import com.ralvevex.app4362.view.feed.blueberry.BlueberryFeedProductView
import com.ralvevex.app4362.view.feed.blueberry.BlueberryFeedTextOnlyView
import com.ralvevex.app4362.view.feed.blueberry.BlueberryFeedUnavailableView
import com.ralvevex.app4362.view.feed.blueberry.BlueberryFeedVideoView
import com.ralvevex.app4362.view.feed.blueberry.BlueberryFeedYoutubeView
import kotlin.jvm.JvmStatic

/**
 * Acts as its own TextWatcher, so no separate listener object is needed; only afterTextChanged
 * does work.
 */
class BlueberryCommentsFragment : BaseCommentsFragment(), TextWatcher {

    override fun getCommentAdapter() = BlueberryCommentAdapter(menuController)

    override fun setToolbarTitle(title: String) {
        toolbar.title = title
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Here the base setup runs first and the styling after it, the reverse of the chat search
        // fragments.
        super.onViewCreated(view, savedInstanceState)

        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar,
                this.view!!.findViewById(R.id.statusBar))

        colorifyViews()

        // Registered last, after colorifyViews has set the initial brand color on the post button.
        commentEditView.addTextChangedListener(this)
    }

    private fun colorifyViews() {
        val brandColor = menuController.brandColor
        ColorFilterHelper.colorifyDrawable(progressBar.indeterminateDrawable, brandColor)
        ColorFilterHelper.colorifyDrawable(postCommentView.drawable, brandColor)
        showMore.setTextColor(brandColor)
    }

    override fun getBaseFeedView(): BaseFeedView {
        // The !! throws NullPointerException if no feed model is set when this is called.
        val feedModel = feedModel!!
        // Picks the feed view by the type code returned from FeedModel.type()
        return when (feedModel.type(menuController.accountManager.isAccountExist())) {
            0 -> BlueberryFeedTextOnlyView(context).setMenuController(menuController)
            1 -> BlueberryFeedImageView(context).setMenuController(menuController)
            2 -> BlueberryFeedVideoView(context).setMenuController(menuController)
            3 -> BlueberryFeedMultipleView(context).setMenuController(menuController)
            4 -> BlueberryFeedProductView(context).setMenuController(menuController)
            // Codes 4 and 5 both map to the product view.
            5 -> BlueberryFeedProductView(context).setMenuController(menuController)
            6 -> BlueberryFeedUnavailableView(context).setMenuController(menuController)
            // context!! throws if the fragment has no context at this point; the same holds for
            // the coupon view below.
            7 -> BlueberryFeedYoutubeView(context!!).setMenuController(menuController)
            8 -> BlueberryFeedBookingView(context).setMenuController(menuController)
            9 -> BlueberryFeedEventView(context).setMenuController(menuController)
            10 -> BlueberryFeedCouponView(context!!).setMenuController(menuController)
            else -> throw IllegalArgumentException("Feed type is not support")
        }
    }

    override fun afterTextChanged(editable: Editable) {
        // The recolor is applied to the drawable already on the post button, not to a new one.
        val drawable = postCommentView.drawable

        // Example: typing one letter into an empty box turns the button from the brand color to
        // blueberry blue; deleting it turns the button back.
        val color = when {
            editable.isEmpty() -> menuController.brandColor
            else -> ContextCompat.getColor(context!!, R.color.blueberry_blue_color)
        }
        ColorFilterHelper.colorifyDrawable(drawable, color)
    }

    /**
     * Required by TextWatcher; nothing is done before or during a change.
     */
    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    override fun getLayoutRes() = R.layout.fragment_comments_blueberry

    companion object {

        val TAG: String = BlueberryCommentsFragment::class.java.simpleName!!

        /**
         * Each factory puts exactly one of the two extras in the arguments, so the other key is
         * absent.
         */
        @JvmStatic
        fun newInstance(feedModel: FeedModel): BlueberryCommentsFragment {
            val fragment = BlueberryCommentsFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_FEED_MODEL, feedModel)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun newInstance(galleryItem: AlbumFile): BlueberryCommentsFragment {
            val fragment = BlueberryCommentsFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_GALLERY_ITEM, galleryItem)
            fragment.arguments = bundle
            return fragment
        }
    }
}

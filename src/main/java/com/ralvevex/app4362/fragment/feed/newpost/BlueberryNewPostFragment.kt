/*
 * Themed new-post screen built on BaseNewPostFragment: it supplies the layout, a horizontal
 * attachment list, a Blueberry open-graph preview view and toolbar and status bar styling.
 * newInstance passes the feed being edited, or null, in the arguments under EDITING_FEED_EXTRA.
 * onViewCreated styles the send icon and toolbar before delegating to the base class.
 * initSendImageColor later re-tints the send icon depending on whether the description is empty.
 */
package com.ralvevex.app4362.fragment.feed.newpost

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.util.ColorFilterHelper
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.feed.BaseNewPostOgView
import com.ralvevex.app4362.view.feed.blueberry.BlueberryNewPostOgView

import timber.log.Timber

class BlueberryNewPostFragment : BaseNewPostFragment() {

    /**
     * Found by id through the view delegate and handed to the toolbar initializer together with
     * the toolbar.
     */
    val statusBar by view<View>(R.id.statusBar)

    companion object {
        val TAG = BlueberryNewPostFragment::class.java.simpleName!!

        @JvmStatic
        fun newInstance(editingFeed: FeedModel?): BlueberryNewPostFragment {
            val fragment = BlueberryNewPostFragment()

            val args = Bundle()
            // A null editingFeed is still put under the key, so the argument bundle always has the
            // entry.
            args.putSerializable(EDITING_FEED_EXTRA, editingFeed)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.v("onViewCreated")

        // Starts with the grey icon tinted in the brand color; initSendImageColor may re-tint it
        // later.
        sendImage.setImageResource(R.drawable.ic_send_grey)
        ColorFilterHelper.colorifyDrawable(sendImage.drawable, menuController.brandColor)

        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)

        // The base setup runs only after the icon and toolbar here are already styled.
        super.onViewCreated(view, savedInstanceState)
    }

    override val layoutRes: Int get() {
        return R.layout.fragment_new_post_blueberry
    }

    override val layoutManager: RecyclerView.LayoutManager get() {
        // Attachments scroll in one row, oldest first, since reverseLayout is false.
        return LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun setToolbarTitle(title: String) {
        toolbar.title = title
    }

    override fun getOgView(): BaseNewPostOgView = BlueberryNewPostOgView(activity)

    override fun initSendImageColor(desc: String) {
        // An empty description keeps the brand color; any text, even "a", switches to the fixed
        // blueberry blue.
        val brandColor = if (desc.isEmpty()) {
            menuController.brandColor
        } else {
            ContextCompat.getColor(context!!, R.color.blueberry_blue_color)
        }
        ColorFilterHelper.colorifyDrawable(sendImage.drawable, brandColor)
    }

    override fun initRecyclerConstraints() {
        // The cast needs the recycler's parent to be a ConstraintLayout; requestLayout makes the
        // new anchors take effect.
        val layoutParams = attachmentsRecycler.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToBottom = R.id.commentText
        layoutParams.endToEnd = R.id.contentRoot
        attachmentsRecycler.requestLayout()
    }

}

/*
 * Shows a feed item's first attachment as a thumbnail that opens its URL full-screen when tapped.
 * The constructor inflates the layout that the subclass supplies, as the other feed views do.
 * bindModel runs the shared binding first and then sets the thumbnail and the click handler.
 */
package com.ralvevex.app4362.view.feed

import android.annotation.SuppressLint
import android.content.Context
import android.support.annotation.LayoutRes
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.widget.ImageView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.FullscreenWebViewActivity
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.util.extension.android.view

abstract class BaseFeedYoutubeView : BaseFeedView {
    /**
     * This is called from the constructor, so an override must not read subclass state.
     */
    @LayoutRes
    protected abstract fun layoutId(): Int

    private val imageView by view<ImageView>(R.id.imageView)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        super.init()
        inflate(context, layoutId(), this)

        mMediaContainer = findViewById(R.id.media_container)
        mUserInfoView = findViewById(R.id.user_info) as BaseFeedUserInfoView?
        mSocialOptionsView = findViewById(R.id.social_options) as BaseFeedSocialOptionsView?
    }

    override fun bindModel(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        super.bindModel(model, collapseStatus, position)
        // Runs after the shared binding.
        initWebView(model)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(model: FeedModel) {
        // Needs at least one attachment, since first() throws NoSuchElementException on an empty
        // list. Any later attachments are ignored.
        val attachment = model.attachments().first()
        mMenuController.imageDownloader.downloadArtyGeekImage(attachment.thumbnail, R.drawable.image_placeholder, imageView)
        // Opens the attachment URL in a full-screen web view
        setOnClickListener {
            // The listener covers the whole view and is replaced on each bind. A null URL makes
            // the tap do nothing.
            attachment.url?.let { url -> FullscreenWebViewActivity.startMe(context, url) }
        }
    }
}

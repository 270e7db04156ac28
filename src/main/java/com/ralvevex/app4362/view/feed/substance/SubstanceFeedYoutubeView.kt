/*
 * A YouTube feed item variant that only overrides layoutId.
 */
package com.ralvevex.app4362.view.feed.substance

import android.content.Context
import android.util.AttributeSet
import com.ralvevex.app4362.R
import com.ralvevex.app4362.view.feed.BaseFeedYoutubeView

class SubstanceFeedYoutubeView @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = 0) : BaseFeedYoutubeView(context, attrs, defStyleAttr) {

    /**
     * The base class uses this layout resource in place of a Blueberry one.
     */
    override fun layoutId(): Int = R.layout.feed_youtube_substance_layout
}

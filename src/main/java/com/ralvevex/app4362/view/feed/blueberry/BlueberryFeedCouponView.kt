/*
 * Restyles the coupon item's copy button with a bordered background and text color, both built
 * from the brand color that mMenuController supplies. It also names the layout this variant uses.
 */
package com.ralvevex.app4362.view.feed.blueberry

import android.content.Context
import android.util.AttributeSet
import android.util.SparseBooleanArray
import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.util.stylefactory.borderedButtonBg
import com.ralvevex.app4362.util.stylefactory.borderedButtonTextColor
import com.ralvevex.app4362.view.feed.BaseFeedCouponView

class BlueberryFeedCouponView @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0) : BaseFeedCouponView(context, attrs, defStyleAttr) {

    override fun bindModel(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        // The base bind runs first, so the background and text color set below are the last ones
        // applied on each bind.
        super.bindModel(model, collapseStatus, position)
        val brandColor = mMenuController.brandColor
        // Both values come from the same brand color, so the border and the label stay matched.
        copyButton.apply {
            background = borderedButtonBg(resources, brandColor)
            setTextColor(borderedButtonTextColor(brandColor))
        }
    }

    override fun layoutId(): Int = R.layout.feed_coupon_blueberry_layout
}

/*
 * Renders a coupon feed item. The base class binds the shared user-info and social-options
 * children first; this class then fills in the image, description, discount text and copy button
 * from the model's couponFeed. The constructor inflates the layout that the subclass supplies into
 * this view and then looks up the shared children by id. Visibility is set on each bind, so
 * binding again with another coupon leaves no stale state.
 */
package com.ralvevex.app4362.view.feed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.support.annotation.LayoutRes
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.widget.ImageView
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.model.shop.coupon.CouponFeed
import com.ralvevex.app4362.model.shop.coupon.CouponTarget
import com.ralvevex.app4362.model.shop.coupon.CouponType
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.util.toast.ShowToastHelper
import com.ralvevex.app4362.util.toast.ToastType

abstract class BaseFeedCouponView : BaseFeedView {
    val image by view<ImageView>(R.id.image)
    val discountAndType by view<TextView>(R.id.discountAndType)
    val detailsText by view<TextView>(R.id.detailsText)
    val copyButton by view<TextView>(R.id.copyButton)

    /**
     * This is called from the constructor before subclass properties are initialised. An override
     * must return a resource id without reading subclass state.
     */
    @LayoutRes
    protected abstract fun layoutId(): Int

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Sets vertical orientation before the children are inflated.
        super.init()
        inflate(context, layoutId(), this)

        mMediaContainer = findViewById(R.id.media_container)
        // If the layout lacks these ids, the fields are null, and the base bindModel then skips
        // those children.
        mUserInfoView = findViewById(R.id.user_info) as BaseFeedUserInfoView?
        mSocialOptionsView = findViewById(R.id.social_options) as BaseFeedSocialOptionsView?
    }

    override fun bindModel(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        super.bindModel(model, collapseStatus, position)

        // If the model has no coupon, nothing below runs, and the views keep what an earlier bind
        // set.
        model.couponFeed?.run {
            val context = detailsText.context

            // An empty image name hides the image. Otherwise the image is shown again.
            if (imageName.isNullOrEmpty()) {
                image.setVisible(false)
            } else {
                image.setVisible(true)
                // The check above ensures imageName is non-empty here.
                mMenuController.imageDownloader.downloadArtyGeekImage(imageName!!, R.drawable.image_placeholder, image)
            }

            // Each branch sets visibility explicitly, so a description hidden for one coupon
            // reappears for the next.
            if (description.isNullOrEmpty()) {
                detailsText.setVisible(false)
            } else {
                detailsText.setVisible(true)
                detailsText.text = description
            }

            // Free-shipping coupons show only their label, without a percentage.
            if (type == CouponType.FREE_SHIPPING.type()) {
                discountAndType.text = context.getString(R.string.FREE_SHIPPING)
            } else {
                // An unrecognised target gives an empty string, so the text ends in a trailing
                // space, e.g. "15% ".
                val targetText = when (target) {
                    CouponTarget.ALL_SERVICES.type() -> context.getString(R.string.ALL_SERVICES)
                    CouponTarget.WHOLE_SHOP.type() -> context.getString(R.string.WHOLE_SHOP)
                    else -> ""
                }
                // Example: with percentDiscountAmount "15" and target WHOLE_SHOP, this gives
                // "15%", a space and the WHOLE_SHOP string.
                discountAndType.text = getDiscountValue(this) + " " + targetText
            }
            // Copies the coupon code to the clipboard
            copyButton.setOnClickListener {
                // The listener is replaced on every bind and captures this coupon's couponCode.
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("text", couponCode))
                ShowToastHelper.show(context, context.getString(R.string.COUPON_COPIED), ToastType.INFO)
            }
        }
    }

    /**
     * Appends "%" to the amount, so "20" becomes "20%". A null or empty amount returns an empty
     * string.
     */
    private fun getDiscountValue(coupon: CouponFeed): String {
        return if (!coupon.percentDiscountAmount.isNullOrEmpty()) {
            coupon.percentDiscountAmount!! + "%"
        } else {
            ""
        }
    }
}

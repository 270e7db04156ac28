/*
 * Shows a social-network icon whose background is tinted with the menu controller's brand color,
 * and opens the model's link when the icon is tapped.
 */
package com.ralvevex.app4362.recycler.holder.about

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.about.SocialModel
import com.ralvevex.app4362.util.IntentUtils
import com.ralvevex.app4362.util.extension.android.colorifyBackgroundShape

class ItemSocialLinkViewHolder(itemView: View, private val menuController: MenuController) : RecyclerView.ViewHolder(itemView) {

    private val socialLinkIv: ImageView = itemView.findViewById(R.id.social_link_iv)!!

    fun bind(socialModel: SocialModel) {
        socialLinkIv.setImageResource(socialModel.socialIconDrawableRes)
        socialLinkIv.colorifyBackgroundShape(menuController.brandColor)
        // The click listener is replaced on every bind, so a recycled holder opens the link of the
        // model it currently shows.
        socialLinkIv.setOnClickListener {
            IntentUtils.openUrl(socialLinkIv.context, socialModel.link)
        }
    }
}

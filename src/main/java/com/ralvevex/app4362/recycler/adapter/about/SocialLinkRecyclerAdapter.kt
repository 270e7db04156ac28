/*
 * Shows social links, one ItemSocialLinkViewHolder per SocialModel, with a fixed item layout. The
 * menu controller is handed to each holder rather than used to pick the layout.
 */
package com.ralvevex.app4362.recycler.adapter.about

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.about.SocialModel
import com.ralvevex.app4362.recycler.holder.about.ItemSocialLinkViewHolder
import com.ralvevex.app4362.util.extension.android.inflate

class SocialLinkRecyclerAdapter(private val menuController: MenuController) : RecyclerView.Adapter<ItemSocialLinkViewHolder>() {

   private val socialLinks: MutableList<SocialModel> = mutableListOf()

   /**
    * Replaces the list wholesale and redraws it; an empty input leaves the RecyclerView with no
    * rows.
    */
   fun addAll(socialLinks: List<SocialModel>) {
      this.socialLinks.clear()
      this.socialLinks.addAll(socialLinks)
      notifyDataSetChanged()
   }

   override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ItemSocialLinkViewHolder {
      // Unlike the other adapters here, the layout is the fixed resource item_social_link, and
      // menuController is passed to the holder itself.
      return ItemSocialLinkViewHolder(viewGroup.inflate(R.layout.item_social_link), menuController)
   }

   override fun onBindViewHolder(itemSocialLinkViewHolder: ItemSocialLinkViewHolder, position: Int) {
      itemSocialLinkViewHolder.bind(socialLinks[position])
   }

   override fun getItemCount(): Int = socialLinks.size
}

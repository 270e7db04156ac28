/*
 * Link-style section button: tints the text and its leading compound drawable with the menu config
 * color, labels it with the item's name, and opens the item's URL on tap.
 */
package com.ralvevex.app4362.recycler.holder.page

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.addon.ButtonsItem
import com.ralvevex.app4362.util.ColorFilterHelper
import com.ralvevex.app4362.util.IntentUtils

class ItemTextLinkViewHolder(itemView: View, private val menuController: MenuController)
    : RecyclerView.ViewHolder(itemView) {

    private val textLink = itemView.findViewById<TextView>(R.id.section_link_tv)!!

    fun bind(buttonsItem: ButtonsItem): TextView = textLink.apply {
        // The color is read from the config storage on every bind, so a recycled row picks up the
        // current value.
        val color = menuController.menuConfigStorage().menuConfig().parsedColor()
        // Index 0 of compoundDrawablesRelative is the start drawable, the one before the text.
        ColorFilterHelper.colorifyDrawable(compoundDrawablesRelative[0], color)
        setTextColor(color)
        text = buttonsItem.name
        setOnClickListener {
            IntentUtils.openUrl(context, buttonsItem.url)
        }
    }
}

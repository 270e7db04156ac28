/*
 * A single section button: styled by the main template on every bind, labelled with the item's
 * name, and opening the item's URL through IntentUtils when tapped.
 */
package com.ralvevex.app4362.recycler.holder.page

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.addon.ButtonsItem
import com.ralvevex.app4362.util.IntentUtils

class ItemButtonLinkViewHolder(itemView: View, private val menuController: MenuController)
    : RecyclerView.ViewHolder(itemView) {

    private val button = itemView.findViewById<Button>(R.id.section_link_btn)!!

    /**
     * apply returns its receiver, so bind yields the Button itself.
     */
    fun bind(buttonsItem: ButtonsItem) = button.apply {
        val mainTemplate = menuController.mainTemplate
        mainTemplate.initButton(this, menuController)
        text = buttonsItem.name
        setOnClickListener {
            IntentUtils.openUrl(context, buttonsItem.url)
        }
    }
}

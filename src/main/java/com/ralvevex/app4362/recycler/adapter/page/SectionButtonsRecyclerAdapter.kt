/*
 * Shows a section's buttons as either button-style or text-style link rows. All rows share one
 * view type, picked from isShowLinkAsButton. That type chooses the holder class and layout in
 * onCreateViewHolder and the cast in onBindViewHolder. The text-style layout comes from the main
 * template.
 */
package com.ralvevex.app4362.recycler.adapter.page

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.addon.ButtonsItem
import com.ralvevex.app4362.recycler.holder.page.ItemButtonLinkViewHolder
import com.ralvevex.app4362.recycler.holder.page.ItemTextLinkViewHolder
import com.ralvevex.app4362.util.extension.android.inflate

class SectionButtonsRecyclerAdapter(private val menuController: MenuController) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When true, every row uses TEXT_LINK_VIEW_TYPE; otherwise every row uses
     * BUTTON_LINK_VIEW_TYPE. Set it before addAll, whose notifyDataSetChanged makes the recycler
     * query view types again, so bound holders match the cast.
     */
    internal var isShowLinkAsButton = false
    private val buttonsList = ArrayList<ButtonsItem>()

    /**
     * Replaces the whole list rather than appending to it.
     */
    fun addAll(buttons: List<ButtonsItem>) {
        buttonsList.clear()
        buttonsList.addAll(buttons)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only 0 and 1 come from getItemViewType, so any other type throws.
        return when (viewType) {
            BUTTON_LINK_VIEW_TYPE -> {
                ItemButtonLinkViewHolder(parent.inflate(R.layout.item_section_button_link), menuController)
            }
            TEXT_LINK_VIEW_TYPE -> {
                ItemTextLinkViewHolder(parent.inflate(menuController.getMainTemplate().getItemTextLinkLayoutId()), menuController)
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun getItemCount() = buttonsList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            BUTTON_LINK_VIEW_TYPE -> (holder as ItemButtonLinkViewHolder).bind(buttonsList[position])
            TEXT_LINK_VIEW_TYPE -> (holder as ItemTextLinkViewHolder).bind(buttonsList[position])
        }
    }

    override fun getItemViewType(position: Int) = if (isShowLinkAsButton)
        TEXT_LINK_VIEW_TYPE
    else
        BUTTON_LINK_VIEW_TYPE

    companion object {
        private const val BUTTON_LINK_VIEW_TYPE = 0
        private const val TEXT_LINK_VIEW_TYPE = 1
    }
}

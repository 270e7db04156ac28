/*
 * Base for page section rows: the constructor looks up the shared views, sets up a vertical button
 * list with spacing and styles the share checkbox once per holder. bind then fills the texts,
 * resets the share state and hands the image area to the subclass through initSectionPhotos.
 * Tapping the share box posts an AddSectionToShareListEvent on the default EventBus with the new
 * checked state and the current section id.
 */
package com.ralvevex.app4362.recycler.holder.page

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.addon.TabSectionsItem
import com.ralvevex.app4362.model.eventbus.AddSectionToShareListEvent
import com.ralvevex.app4362.recycler.adapter.page.SectionButtonsRecyclerAdapter
import com.ralvevex.app4362.recycler.decoration.SpacesItemDecoration
import com.ralvevex.app4362.util.extension.android.setVisible

import org.greenrobot.eventbus.EventBus

abstract class BaseSectionViewHolder(itemView: View,
                                     protected val menuController: MenuController) : RecyclerView.ViewHolder(itemView) {

    /**
     * Assigned only in bind; the share click handler reads it, so a tap before the first bind
     * would throw UninitializedPropertyAccessException.
     */
    protected lateinit var sectionItem: TabSectionsItem

    protected val sectionNameTv = itemView.findViewById<TextView>(R.id.section_name_tv)!!
    protected val sectionDescriptionTv = itemView.findViewById<TextView>(R.id.section_description_tv)!!
    protected val buttonsRecyclerView = itemView.findViewById<RecyclerView>(R.id.buttons_recycler_view)!!
    protected val shareButtonView = itemView.findViewById<CheckedTextView>(R.id.section_send_by_email_tv)!!
    /**
     * Created once per holder in init and reused across binds; only its contents change per
     * section.
     */
    protected var sectionButtonsRecyclerAdapter: SectionButtonsRecyclerAdapter

    init {
        sectionButtonsRecyclerAdapter = SectionButtonsRecyclerAdapter(this.menuController)
        buttonsRecyclerView.adapter = sectionButtonsRecyclerAdapter
        buttonsRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
        // getDimension returns pixels as a float, and toInt truncates, so 12.75 becomes 12.
        val spaceBetweenSectionBtn = buttonsRecyclerView.resources
                                    .getDimension(R.dimen.bottom_page_recycler_item_button_padding).toInt()
        buttonsRecyclerView.addItemDecoration(SpacesItemDecoration(spaceBetweenSectionBtn))

        val mainTemplate = this.menuController.mainTemplate
        mainTemplate.initAddonSendByEmailCheckBox(shareButtonView, this.menuController)
        shareButtonView.setOnClickListener {
            // The new state is computed as the inverse of the current one, posted, and only then
            // applied to the view, so the event always carries the state after the toggle.
            val isChecked = !shareButtonView.isChecked
            EventBus.getDefault().post(AddSectionToShareListEvent(isChecked, sectionItem.id))
            shareButtonView.isChecked = isChecked
        }
    }

    fun bind(item: TabSectionsItem, isShowSharing: Boolean) {
        itemView.apply {
            sectionItem = item
            // A recycled holder may still show the previous section's tick, so it is cleared here;
            // this reset posts no event.
            shareButtonView.isChecked = false
            sectionNameTv.text = item.title
            sectionDescriptionTv.text = item.description
            shareButtonView.setVisible(isShowSharing)
            initSectionPhotos(item)
            initSectionButtonsRecycler(item)
        }
    }

    abstract fun initSectionPhotos(sectionItem: TabSectionsItem)

    /**
     * The link-or-button mode is set before the buttons are added, so the adapter already has the
     * mode when it receives the items.
     */
    private fun initSectionButtonsRecycler(sectionsItem: TabSectionsItem) {
        sectionButtonsRecyclerAdapter.isShowLinkAsButton = sectionsItem.displayButtonsAsLink
        sectionButtonsRecyclerAdapter.addAll(sectionsItem.buttons)
    }
}

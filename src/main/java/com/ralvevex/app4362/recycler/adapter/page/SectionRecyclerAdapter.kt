/*
 * Shows tab sections and picks the row layout from how many sections there are, not from each
 * section. The single-section holder is built entirely by the main template, while the
 * multi-section holder is inflated from a template layout id. Every bind also passes the
 * isShowSharing flag fixed at construction.
 */
package com.ralvevex.app4362.recycler.adapter.page

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.addon.TabSectionsItem
import com.ralvevex.app4362.recycler.holder.page.BaseSectionViewHolder
import com.ralvevex.app4362.recycler.holder.page.ItemMultiSectionViewHolder
import com.ralvevex.app4362.util.extension.android.inflate

class SectionRecyclerAdapter(private val menuController: MenuController,
                             private val isShowSharing: Boolean) : RecyclerView.Adapter<BaseSectionViewHolder>() {

    private val sectionList = ArrayList<TabSectionsItem>()

    /**
     * Replaces the list. Because the view type depends on the total count, its
     * notifyDataSetChanged also lets rows switch type: going from 1 section to 3 moves every row
     * from type 0 to type 1.
     */
    fun addAll(sections: List<TabSectionsItem>) {
        sectionList.clear()
        sectionList.addAll(sections)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSectionViewHolder {
        return when (viewType) {
            SINGLE_SECTION_VIEW_TYPE -> {
                menuController.mainTemplate.getItemSinglePageViewHolder(menuController, parent)
            }
            MULTI_SECTION_VIEW_TYPE -> {
                ItemMultiSectionViewHolder(parent.inflate(menuController.mainTemplate.getItemMultiSelectionLayoutId()), menuController)
            }
            else -> throw IllegalArgumentException("No item view type found")
        }
    }

    override fun getItemCount() = sectionList.size

    override fun onBindViewHolder(holder: BaseSectionViewHolder, position: Int) {
        holder.bind(sectionList[position], isShowSharing)
    }

    // A single section gets the single-page layout, several sections the multi-section one
    override fun getItemViewType(position: Int): Int {
        return if (itemCount <= 1) SINGLE_SECTION_VIEW_TYPE else MULTI_SECTION_VIEW_TYPE
    }

    companion object {
        private const val SINGLE_SECTION_VIEW_TYPE = 0
        private const val MULTI_SECTION_VIEW_TYPE = 1
    }
}

/*
 * Follows the same indicator visibility rule as the circle-indicator variant, but drives a
 * PageIndicatorView by hand. The pager's selected page is forwarded to it, and its dot count comes
 * from the bound files.
 */
package com.ralvevex.app4362.recycler.holder.page.itemsingle

import android.support.v4.view.ViewPager
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.util.extension.android.setVisible
import com.rd.PageIndicatorView

class SubstanceItemSinglePageViewHolder(itemView: View, menuController: MenuController)
    : BaseItemSinglePageViewHolder(itemView, menuController) {

    private val pageIndicator = itemView.findViewById<PageIndicatorView>(R.id.pager_indicator)!!

    override fun hideAllImageViews() {
        super.hideAllImageViews()
        pageIndicator.setVisible(false)
    }

    override fun hideViewPager() {
        super.hideViewPager()
        pageIndicator.setVisible(false)
    }

    override fun hideImageView() {
        super.hideImageView()
        pageIndicator.setVisible(true)
    }

    override fun setupViewPager() {
        super.setupViewPager()
        sectionPhotoViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                // The indicator is not bound to the pager here, so its selection only changes
                // through this callback.
                pageIndicator.setSelection(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
        // For example, 4 files give 4 dots. By now files already holds the list converted in
        // initSectionPhotos.
        pageIndicator.count = files.size
    }
}

/*
 * Adds a circle page indicator to the base holder. Each override calls super first, then shows the
 * indicator only when the pager is visible, so the indicator follows the base visibility switch.
 */
package com.ralvevex.app4362.recycler.holder.page.itemsingle

import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.util.extension.android.setVisible

import me.relex.circleindicator.CircleIndicator

class BlueberryItemSinglePageViewHolder(itemView: View, menuController: MenuController)
    : BaseItemSinglePageViewHolder(itemView, menuController) {

    private val pageIndicator = itemView.findViewById<CircleIndicator>(R.id.pager_indicator)!!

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
        // Runs after super has set the adapter, so the indicator attaches to a pager that already
        // has its pages.
        pageIndicator.setViewPager(sectionPhotoViewPager)
    }
}

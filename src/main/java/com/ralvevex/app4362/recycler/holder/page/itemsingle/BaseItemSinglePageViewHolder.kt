/*
 * Shows a section's attachments as a single image, as a paging gallery, or not at all, chosen by
 * the attachment count in initSectionPhotos. The single image, the pager and each pager page
 * (through onPhotoClicked) all open the full-screen gallery with the shared files list and a start
 * index. Subclasses extend the hide and setup hooks. CallSuper makes them call the base version so
 * the base visibility switch still runs.
 */
package com.ralvevex.app4362.recycler.holder.page.itemsingle

import android.support.annotation.CallSuper
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.adapter.PhotosAdapter
import com.ralvevex.app4362.model.adapter.ToGeekFileConverter
import com.ralvevex.app4362.model.addon.TabSectionsItem
import com.ralvevex.app4362.model.file.GeekFile
import com.ralvevex.app4362.recycler.holder.page.BaseSectionViewHolder
import com.ralvevex.app4362.util.extension.android.setVisible

abstract class BaseItemSinglePageViewHolder(itemView: View, menuController: MenuController)
    : BaseSectionViewHolder(itemView, menuController), PhotosAdapter.OnPhotoClickedListener {

    protected val singleImageView = itemView.findViewById<ImageView>(R.id.single_image_view)!!
    protected val sectionPhotoViewPager = itemView.findViewById<ViewPager>(R.id.section_photos_view_pager)!!

    /**
     * Holds the attachments of the most recently bound section. The click listeners read it when
     * clicked, not when registered in init, so they see the current section.
     */
    protected var files = listOf<GeekFile>()

    init {
        singleImageView.setOnClickListener({
            // Index 0 is right here because this view is only shown when exactly one file exists.
            menuController.navigationController.goFullScreenGallery(singleImageView, files, 0)
        })
    }

    override fun initSectionPhotos(sectionItem: TabSectionsItem) {
        files = ToGeekFileConverter().convert(sectionItem.attachments)
        // For example, 0 attachments hides both views, 1 shows the downloaded single image, and 3
        // shows a pager with 3 pages.
        when {
            files.isNotEmpty() -> {
                if (files.size == 1) {
                    hideViewPager()
                    menuController.imageDownloader.downloadArtyGeekImage(files.first().imageName(), singleImageView)
                } else {
                    hideImageView()
                    setupViewPager()
                }
            }
            else -> hideAllImageViews()
        }
    }

    @CallSuper
    protected open fun hideAllImageViews() {
        singleImageView.setVisible(false)
        sectionPhotoViewPager.setVisible(false)
    }

    @CallSuper
    protected open fun hideViewPager() {
        singleImageView.setVisible(true)
        sectionPhotoViewPager.setVisible(false)
    }

    @CallSuper
    protected open fun hideImageView() {
        singleImageView.setVisible(false)
        sectionPhotoViewPager.setVisible(true)
    }

    @CallSuper
    protected open fun setupViewPager() {
        val adapter = PhotosAdapter(files, this, menuController)
        sectionPhotoViewPager.adapter = adapter
        // Resets the page a recycled holder may still hold from its previous section.
        sectionPhotoViewPager.setCurrentItem(0)
        sectionPhotoViewPager.setOnClickListener({
            // Passes no shared image, only the pager's current page as the gallery start index.
            menuController.navigationController.goFullScreenGallery(null, files, sectionPhotoViewPager.currentItem)
        })
        adapter.showPlayButtonAnimation()
    }

    /**
     * PhotosAdapter calls this because setupViewPager registers this holder as its listener.
     */
    override fun onPhotoClicked(sharedImage: ImageView, position: Int) {
        menuController.navigationController.goFullScreenGallery(sharedImage, files, position)
    }

}

/*
 * Section row with one preview image: hides the image card when the section has no preview;
 * otherwise it loads the preview and lets a tap open the section's attachments in a full-screen
 * gallery at index 0.
 */
package com.ralvevex.app4362.recycler.holder.page

import android.view.View
import android.widget.ImageView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.adapter.ToGeekFileConverter
import com.ralvevex.app4362.model.addon.TabSectionsItem
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.view.PlaceholderCardView

class ItemMultiSectionViewHolder(itemView: View, menuController: MenuController)
    : BaseSectionViewHolder(itemView, menuController) {

    private val multiSectionIv = itemView.findViewById<ImageView>(R.id.multi_section_iv)!!
    private val multiSectionImageCv = itemView.findViewById<PlaceholderCardView>(R.id.multi_section_image_cv)!!

    override fun initSectionPhotos(sectionItem: TabSectionsItem) {
        val sectionPreviewImageUrl = sectionItem.imagePreview
        // Both null and an empty string count as no preview, and only the card is hidden, leaving
        // the rest of the row in place.
        if (sectionPreviewImageUrl.isNullOrEmpty()) {
            multiSectionImageCv.setVisible(false)
        } else {
            multiSectionImageCv.setVisible(true)
            // Both views are made visible again because a recycled holder may have hidden the card
            // for a section with no preview.
            multiSectionIv.setVisible(true)
            multiSectionIv.setOnClickListener {
                // Attachments are converted on each tap rather than at bind time, using the
                // sectionItem passed to this call.
                val geekFiles = ToGeekFileConverter().convert(sectionItem.attachments)
                menuController.navigationController.goFullScreenGallery(multiSectionIv, geekFiles, 0)
            }
            // The else branch already excludes null, so !! here only narrows the type.
            menuController.imageDownloader.downloadArtyGeekImage(sectionPreviewImageUrl!!, multiSectionIv)
        }
    }

}

/*
 * Fills one booking-category row with its title and either the category image or a placeholder,
 * never both.
 */
package com.ralvevex.app4362.recycler.holder.booking.category

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.booking.BookingCategory
import com.ralvevex.app4362.util.Utils
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.android.view

class BookingCategoryViewHolder(root: View, private val menuController: MenuController) : RecyclerView.ViewHolder(root) {

    private val titleView: TextView by view(R.id.booking_category_title)
    private val imageView: ImageView by view(R.id.booking_category_image)
    private val placeholderView: ImageView by view(R.id.placeholder)

    fun bind(bookingCategory: BookingCategory) {
        titleView.text = bookingCategory.title

        // When Utils.isEmpty reports the image empty, the image view is hidden, the placeholder is
        // shown and no download is started; otherwise the image is fetched into the image view
        // through the menu controller's image downloader.
        val isImageExists = !Utils.isEmpty(bookingCategory.image)
        imageView.setVisible(isImageExists)
        placeholderView.setVisible(!isImageExists)
        if (isImageExists) {
            menuController.imageDownloader.downloadArtyGeekImage(bookingCategory.image, imageView)
        }
    }
}

/*
 * Binds one album row: shows the album name, a pluralized photo count and a preview image loaded
 * through the menu controller's image downloader, then makes the row's root view open that album
 * through the navigation controller.
 */
package com.ralvevex.app4362.recycler.holder.gallery

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.gallery.Album
import com.ralvevex.app4362.util.extension.android.view

class GalleryAlbumViewHolder(root: View, private val mMenuController: MenuController) : RecyclerView.ViewHolder(root) {

    val title: TextView by view(R.id.album_title)
    val photosCount: TextView by view(R.id.photos_count)
    val albumImage: ImageView by view(R.id.album_preview)
    val root: View by view(R.id.rootView)

    fun bind(album: Album) {
        title.text = album.name
        // The count is passed twice, once to choose the plural form and once as the format
        // argument, so an album with 1 item and one with 5 can get different wording.
        photosCount.text = root.resources.getQuantityString(R.plurals.PHOTO,
                album.itemsCount, album.itemsCount)
        mMenuController.getImageDownloader().downloadArtyGeekImage(album.imageName,
                R.drawable.image_placeholder, albumImage)
        // The listener is replaced on every bind, so a recycled holder opens the album it now
        // shows.
        root.setOnClickListener {
            mMenuController.getNavigationController().goGalleryAlbum(album)
        }
    }

}

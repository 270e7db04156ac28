/*
 * Binds one photo cell: loads the file at the given position into the image view with a
 * placeholder, and on tap hands the whole list and that position to the navigation controller.
 */
package com.ralvevex.app4362.recycler.holder.gallery

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.gallery.AlbumFile
import com.ralvevex.app4362.util.extension.android.view

import java.util.ArrayList

class SubstanceGalleryPhotoHolder(root: View, private val mMenuController: MenuController) : RecyclerView.ViewHolder(root) {

    val imageView: ImageView by view(R.id.imageView)

    /**
     * albums[pos] throws if pos lies outside the list; the full list goes to the click target so
     * the next screen gets all files, not just one.
     */
    fun bind(albums: ArrayList<AlbumFile>, pos: Int) {
        mMenuController.imageDownloader.downloadArtyGeekImage(albums[pos].fileName,
                R.drawable.image_placeholder, imageView)
        imageView.setOnClickListener {
            mMenuController.navigationController.goGalleryItem(albums, pos)
        }
    }

}

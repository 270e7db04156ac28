/*
 * Shows gallery photos using two lists kept in step by position: the album files and a layout size
 * for each item in a staggered grid. updateList either replaces or appends to both lists together.
 * Each bind passes the holder the full file list, the size at that position and the index.
 */
package com.ralvevex.app4362.recycler.adapter.gallery

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.gallery.AlbumFile
import com.ralvevex.app4362.recycler.holder.gallery.BlueberryGalleryPhotoHolder
import com.ralvevex.app4362.util.Utils

class BlueberryGalleryPhotoAdapter(private val mMenuController: MenuController) :
        RecyclerView.Adapter<BlueberryGalleryPhotoHolder>() {

    private val items = ArrayList<AlbumFile>()
    /**
     * Index i holds the layout size for items[i], so callers must supply one size per album or
     * binding a later position runs past this list.
     */
    private val staggeredItemSizes = ArrayList<ViewGroup.LayoutParams>()

    fun isEmpty(): Boolean {
        return Utils.isEmpty(items)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlueberryGalleryPhotoHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_gallery_photo_blueberry, parent, false)
        return BlueberryGalleryPhotoHolder(view, mMenuController)
    }

    override fun onBindViewHolder(holder: BlueberryGalleryPhotoHolder, position: Int) {
        holder.bind(items, staggeredItemSizes[position], position)
    }

    /**
     * With pagination false, both lists are cleared first; with true, 10 new files after 20
     * existing ones give 30 rows and 30 sizes.
     */
    public fun updateList(albums: List<AlbumFile>,
                          staggeredItemSizes: List<ViewGroup.LayoutParams>,
                          pagination: Boolean) {
        if (!pagination) {
            items.clear()
            this.staggeredItemSizes.clear()
        }
        items.addAll(albums)
        this.staggeredItemSizes.addAll(staggeredItemSizes)
        notifyDataSetChanged()
    }
}

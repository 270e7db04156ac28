/*
 * Shows gallery photos with a fixed layout, keeping one list of album files that updateItems
 * replaces or, when isPagination is true, extends. Each bind hands the holder the whole list and
 * the row index rather than a single file.
 */
package com.ralvevex.app4362.recycler.adapter.gallery

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.gallery.AlbumFile
import com.ralvevex.app4362.recycler.holder.gallery.SubstanceGalleryPhotoHolder

class SubstanceGalleryPhotoAdapter(private val mMenuController: MenuController) :
        RecyclerView.Adapter<SubstanceGalleryPhotoHolder>() {

    private val items = ArrayList<AlbumFile>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubstanceGalleryPhotoHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_gallery_photo_substance, parent, false)
        return SubstanceGalleryPhotoHolder(view, mMenuController)
    }

    override fun getItemCount() = items.size

    /**
     * Every call ends with notifyDataSetChanged, so even appended pages rebind all visible rows.
     */
    public fun updateItems(items: List<AlbumFile>, isPagination: Boolean) {
        if (!isPagination) this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SubstanceGalleryPhotoHolder, pos: Int) {
        holder.bind(items, pos)
    }
}

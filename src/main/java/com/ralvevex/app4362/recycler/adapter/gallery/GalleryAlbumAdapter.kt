/*
 * Lists albums, inflating each row from the layout named by the menu controller's gallery template
 * and binding one album per holder. updateList replaces or appends the albums and then refreshes
 * the whole list.
 */
package com.ralvevex.app4362.recycler.adapter.gallery

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.gallery.Album
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractGalleryTemplate
import com.ralvevex.app4362.recycler.holder.gallery.GalleryAlbumViewHolder
import com.ralvevex.app4362.util.Utils

class GalleryAlbumAdapter(private val menuController: MenuController) : RecyclerView.Adapter<GalleryAlbumViewHolder>() {

    private val items = ArrayList<Album>()
    /**
     * Read once at construction, so rows keep this template's layout even if the controller later
     * returns another template.
     */
    private val galleryTemplate: AbstractGalleryTemplate = menuController.galleryTemplate

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryAlbumViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(galleryTemplate.galleryItemRes, parent, false)
        return GalleryAlbumViewHolder(view, menuController)
    }

    fun isEmpty(): Boolean {
        return Utils.isEmpty(items)
    }

    override fun onBindViewHolder(holder: GalleryAlbumViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Returns the adapter's own backing list rather than a copy, so the caller sees later updates
     * through it.
     */
    fun updateList(albums: List<Album>, pagination: Boolean): List<Album> {
        if (!pagination) items.clear()
        items.addAll(albums)
        notifyDataSetChanged()
        return items
    }

}

/*
 * Declares what a gallery theme must supply: resource ids, the albums fragment, factories for
 * per-album file and comment fragments, and the texts for like, comment and share. It has no
 * fields, so all behaviour comes from the subclass.
 */
package com.ralvevex.app4362.model.template.abstracttemplate

import android.content.res.Resources
import android.support.annotation.DrawableRes
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment

import com.ralvevex.app4362.fragment.comments.BaseCommentsFragment
import com.ralvevex.app4362.fragment.gallery.items.BaseGalleryFilesFragment
import com.ralvevex.app4362.model.gallery.Album
import com.ralvevex.app4362.model.gallery.AlbumFile

abstract class AbstractGalleryTemplate {

    /**
     * The annotation targets the getter, so lint treats each override's returned Int as a layout
     * resource id.
     */
    @get:LayoutRes
    abstract val galleryItemRes: Int

    @get:DrawableRes
    abstract val commentDrawable: Int

    abstract val galleryAlbumsFragment: Fragment

    /**
     * album is nullable, so an override has to build a fragment even when no album is given.
     */
    abstract fun createGalleryFilesFragment(album: Album?): BaseGalleryFilesFragment

    abstract fun createCommentsFragment(galleryItem: AlbumFile): BaseCommentsFragment

    /**
     * These text getters may return null, so callers must handle a missing label.
     */
    abstract fun getLikeString(resources: Resources, amountOfLikes: Int): CharSequence?

    abstract fun getCommentString(resources: Resources, amountOfComments: Int): CharSequence?

    abstract fun getShareString(resources: Resources): CharSequence?

}

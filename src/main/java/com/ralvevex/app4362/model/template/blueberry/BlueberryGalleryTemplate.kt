/*
 * Gives the gallery screens their Blueberry look by choosing the fragments for albums, an album's
 * files and a file's comments, the wording of the comment, like and share labels, and the drawable
 * and item layout to use. Fragments are made through their newInstance factories, and labels come
 * from plural and string resources.
 */
package com.ralvevex.app4362.model.template.blueberry

import android.content.res.Resources

import com.ralvevex.app4362.R
import com.ralvevex.app4362.fragment.comments.BlueberryCommentsFragment
import com.ralvevex.app4362.fragment.gallery.albums.BlueberryGalleryAlbumsFragment
import com.ralvevex.app4362.fragment.gallery.items.BlueberryGalleryFilesFragment
import com.ralvevex.app4362.model.gallery.Album
import com.ralvevex.app4362.model.gallery.AlbumFile
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractGalleryTemplate

class BlueberryGalleryTemplate : AbstractGalleryTemplate() {

    /**
     * This is a getter, not a stored value, so each read builds a new albums fragment.
     */
    override val galleryAlbumsFragment: BlueberryGalleryAlbumsFragment
        get() = BlueberryGalleryAlbumsFragment.newInstance()

    override fun createGalleryFilesFragment(album: Album?): BlueberryGalleryFilesFragment {
        return BlueberryGalleryFilesFragment.newInstance(album)
    }

    override fun createCommentsFragment(galleryItem: AlbumFile): BlueberryCommentsFragment {
        return BlueberryCommentsFragment.newInstance(galleryItem)
    }

    /**
     * getQuantityString picks the plural form for the count and formats the same count into it, so
     * counts of 1 and 5 can get different wordings for the locale.
     */
    override fun getCommentString(resources: Resources, amountOfComments: Int): CharSequence {
        return resources.getQuantityString(R.plurals.COMMENT, amountOfComments, amountOfComments)
    }

    override fun getLikeString(resources: Resources, amountOfLikes: Int): CharSequence {
        return resources.getQuantityString(R.plurals.LIKE, amountOfLikes, amountOfLikes)
    }

    override fun getShareString(resources: Resources): CharSequence {
        return resources.getString(R.string.SHARE)
    }

    override val commentDrawable: Int
        get() = R.drawable.ic_gallery_blueberry_comments

    override val galleryItemRes: Int
        get() = R.layout.item_gallery_blueberry_album
}

/*
 * Gives the gallery screens their Substance look by choosing the albums, files and comments
 * fragments, the comment drawable and album item layout, and how counts and the share label read.
 * Unlike the plural wording in the Blueberry gallery template, comment and like counts here are
 * bare numbers, and the resources argument goes unused for them.
 */
package com.ralvevex.app4362.model.template.substance

import android.content.res.Resources

import com.ralvevex.app4362.R
import com.ralvevex.app4362.fragment.comments.SubstanceCommentsFragment
import com.ralvevex.app4362.fragment.gallery.albums.SubstanceGalleryAlbumsFragment
import com.ralvevex.app4362.fragment.gallery.items.SubstanceGalleryFilesFragment
import com.ralvevex.app4362.model.gallery.Album
import com.ralvevex.app4362.model.gallery.AlbumFile
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractGalleryTemplate

class SubstanceGalleryTemplate : AbstractGalleryTemplate() {

    override val galleryAlbumsFragment: SubstanceGalleryAlbumsFragment
        get() = SubstanceGalleryAlbumsFragment.newInstance()

    override fun createCommentsFragment(galleryItem: AlbumFile): SubstanceCommentsFragment {
        // The !! turns a null result from newInstance into a NullPointerException, so callers
        // always receive a fragment.
        return SubstanceCommentsFragment.newInstance(galleryItem)!!
    }

    override fun createGalleryFilesFragment(album: Album?): SubstanceGalleryFilesFragment {
        return SubstanceGalleryFilesFragment.newInstance(album)
    }

    /**
     * Only the number is shown, so a count of 3 becomes "3".
     */
    override fun getCommentString(resources: Resources, amountOfComments: Int): CharSequence {
        return Integer.toString(amountOfComments)
    }

    override fun getLikeString(resources: Resources, amountOfLikes: Int): CharSequence {
        return Integer.toString(amountOfLikes)
    }

    override fun getShareString(resources: Resources): CharSequence {
        return ""
    }

    override val commentDrawable: Int
        get() = R.drawable.ic_gallery_substance_comments

    override val galleryItemRes: Int
        get() = R.layout.item_gallery_substance_album
}

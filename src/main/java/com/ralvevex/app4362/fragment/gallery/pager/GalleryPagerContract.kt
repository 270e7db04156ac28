package com.ralvevex.app4362.fragment.gallery.pager

import android.support.annotation.StringRes

import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.model.gallery.AlbumFile

/**
 * Contract of the full-screen gallery pager: likes and shares of the file shown.
 */
interface GalleryPagerContract {

    interface View {

        fun onToggleLikeSuccess()

        /**
         * Either argument may be null. errorId is a string resource id.
         */
        fun onToggleLikeError(@StringRes errorId: Int?, errorMsg: String?)

        fun startLikeAnimation()
    }

    abstract class Presenter : BasePresenter() {

        abstract fun requestToggleLike(itemId: Int)

        abstract fun requestIncrementAmountOfShares(itemId: Int)

        /**
         * Flips the like flag and count of the item itself, before the server answers.
         */
        abstract fun updateLikesInModel(item: AlbumFile)
    }
}

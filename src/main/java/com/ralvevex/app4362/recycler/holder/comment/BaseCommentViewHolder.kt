/*
 * Base holder for comment rows. Bind finds the row's BaseCommentView and gives it the image
 * downloader, the menu controller and then the comment data. Subclasses must call super.bind.
 */
package com.ralvevex.app4362.recycler.holder.comment

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.comment.CommentModel
import com.ralvevex.app4362.view.comment.BaseCommentView

abstract class BaseCommentViewHolder(private val root: View,
                                     protected val menuController: MenuController) : RecyclerView.ViewHolder(root) {

    @CallSuper
    open fun bind(model: CommentModel, editingCommentId: Int?) {
        // The view is looked up by a numeric id on every bind, and the !! throws if the row has no
        // such view.
        val viewContainer = root.findViewById<BaseCommentView>(2131296460)!!
        viewContainer.setImageDownloader(menuController.imageDownloader)
        viewContainer.setMenuView(menuController)
        viewContainer.setData(model)
    }
}

/*
 * Substance comment row. After the base bind, it shows the comment view's three-dots control only
 * on the logged user's own comment, and hides it while that comment is being edited.
 */
package com.ralvevex.app4362.recycler.holder.comment

import android.view.View
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.comment.CommentModel
import com.ralvevex.app4362.util.Utils
import com.ralvevex.app4362.view.comment.SubstanceCommentView
import kotlinx.android.extensions.LayoutContainer

class SubstanceCommentViewHolder(override val containerView: View,
                                 menuController: MenuController): BaseCommentViewHolder(containerView, menuController), LayoutContainer {

    override fun bind(model: CommentModel, editingCommentId: Int?) {
        super.bind(model, editingCommentId)

        // True when nothing is being edited (null) or a different comment is. For example, editing
        // id 3 hides the dots on comment 3 only.
        val isEditable = editingCommentId == null || model.id() != editingCommentId
        containerView.findViewById<SubstanceCommentView>(R.id.commentView)!!.setThreeDotsVisible(isEditable && isMyComment(model))
    }

    private fun isMyComment(model: CommentModel): Boolean =
            Utils.equalsObjects(model.commentOwner().id(), menuController.loggedUserId)
}

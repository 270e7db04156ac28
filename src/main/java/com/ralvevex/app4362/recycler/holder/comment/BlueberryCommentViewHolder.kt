/*
 * Blueberry comment row that adds swipe actions to the base bind. Its SwipeLayout allows swiping
 * in both directions only on the logged user's own comment, and only while that comment is not the
 * one being edited. The edit and delete buttons post CommentEditEvent and CommentDeleteEvent on
 * the default EventBus.
 */
package com.ralvevex.app4362.recycler.holder.comment

import android.view.View
import android.widget.ImageView
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.comment.CommentModel
import com.ralvevex.app4362.model.eventbus.feed.CommentDeleteEvent
import com.ralvevex.app4362.model.eventbus.feed.CommentEditEvent
import com.ralvevex.app4362.util.Utils
import kotlinx.android.extensions.LayoutContainer
import org.greenrobot.eventbus.EventBus
import ru.rambler.libs.swipe_layout.SwipeLayout

class BlueberryCommentViewHolder(override val containerView: View,
                                 menuController: MenuController) : BaseCommentViewHolder(containerView, menuController), LayoutContainer {

    override fun bind(model: CommentModel, editingCommentId: Int?) {
        super.bind(model, editingCommentId)

        // Reset on each bind so a recycled row does not keep the swipe state of the comment it
        // showed before.
        containerView.findViewById<SwipeLayout>(R.id.swipeLayout)!!.reset()
        // For example, editingCommentId 7 with model id 7 gives false, which locks the row being
        // edited. Null or any other id gives true.
        val isEditable = editingCommentId == null || model.id() != editingCommentId
        manageLayoutSwipeability(isEditable && isMyComment(model))
        containerView.findViewById<ImageView>(R.id.edit)!!.setOnClickListener { EventBus.getDefault().post(CommentEditEvent(model)) }
        containerView.findViewById<ImageView>(R.id.delete)!!.setOnClickListener { EventBus.getDefault().post(CommentDeleteEvent(model)) }
    }

    private fun manageLayoutSwipeability(swipeable: Boolean) {
        containerView.findViewById<SwipeLayout>(R.id.swipeLayout)!!.setRightSwipeEnabled(swipeable)
        containerView.findViewById<SwipeLayout>(R.id.swipeLayout)!!.setLeftSwipeEnabled(swipeable)
    }

    private fun isMyComment(model: CommentModel): Boolean =
            Utils.equalsObjects(model.commentOwner().id(), menuController.getLoggedUserId())
}

/*
 * Shows a comment with a three-dots menu. The menu offers edit and delete and posts the chosen
 * action for the bound model on the default EventBus, for whichever subscriber handles it.
 * setThreeDotsVisible hides or shows the menu together with its surrounding container.
 */
package com.ralvevex.app4362.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu

import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.comment.CommentModel
import com.ralvevex.app4362.model.eventbus.feed.CommentDeleteEvent
import com.ralvevex.app4362.model.eventbus.feed.CommentEditEvent
import com.ralvevex.app4362.util.extension.android.setVisible

import org.greenrobot.eventbus.EventBus

class SubstanceCommentView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
            : BaseCommentView(context, attributeSet, defStyleAttr) {

    /**
     * The view is looked up when the instance is created. The non-null assertion throws if the
     * inflated layout lacks menu_button.
     */
    private var threeDotsMenuView: View = rootView.findViewById<ImageView>(R.id.menu_button)!!

    override fun getLayoutId(): Int {
        return R.layout.comment_layout_substance
    }

    override fun setData(model: CommentModel) {
        super.setData(model)
        // Each call replaces the previous listener, so a reused view always acts on the model
        // passed in last. A fresh popup is built on every click.
        threeDotsMenuView.setOnClickListener(View.OnClickListener { view ->
            val popupMenu = PopupMenu(view.context, view)
            popupMenu.menu.add(R.string.EDIT)
                    .setOnMenuItemClickListener { item ->
                        EventBus.getDefault().post(CommentEditEvent(model))
                        // Returning true marks the item click as handled, so the menu does no
                        // further processing.
                        true
                    }

            popupMenu.menu.add(R.string.DELETE)
                    .setOnMenuItemClickListener { item ->
                        EventBus.getDefault().post(CommentDeleteEvent(model))
                        true
                    }
            popupMenu.show()
        })
    }

    fun setThreeDotsVisible(visible: Boolean) {
        (threeDotsMenuView.parent as View).setVisible(visible) // the button with its word
    }
}

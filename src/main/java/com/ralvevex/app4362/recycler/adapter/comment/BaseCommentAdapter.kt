/*
 * Holds the list and the editing state shared by the comment lists and leaves row creation to
 * subclasses. Bulk loads replace the list in reverse order, while the single add and updateList
 * append to the end. Edits find a comment by id and deletes find it by equality. Each bind passes
 * the id of the comment being edited, so changing that id redraws every row.
 */
package com.ralvevex.app4362.recycler.adapter.comment

import android.support.v7.widget.RecyclerView

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.comment.CommentModel
import com.ralvevex.app4362.recycler.holder.comment.BaseCommentViewHolder
import com.ralvevex.app4362.util.Utils

abstract class BaseCommentAdapter(protected val menuController: MenuController) : RecyclerView.Adapter<BaseCommentViewHolder>() {

    /**
     * Null means no comment is in edit mode.
     */
    private var editingCommentId: Int? = null

    /**
     * Example: after add of ids [30, 20, 10] the list is [10, 20, 30], so this gives 30; an empty
     * list gives 0.
     */
    val lastCommentId: Int
        get() = if (Utils.isEmpty(items)) 0 else items.last().id()

    protected val items: MutableList<CommentModel> = mutableListOf()

    val isEmpty: Boolean
        get() = items.isEmpty()

    /**
     * Replaces all items and then reverses them, so the given list's last element shows first;
     * returns the adapter's own list.
     */
    fun add(comments: List<CommentModel>): List<CommentModel> {
        items.clear()
        items.addAll(comments)
        items.reverse()
        notifyDataSetChanged()
        return items
    }

    fun add(comment: CommentModel): List<CommentModel> {
        items.add(comment)
        notifyItemInserted(items.size - 1)
        return items
    }

    /**
     * Appends without reversing, unlike the bulk add.
     */
    fun updateList(comments: List<CommentModel>) {
        items.addAll(comments)
        notifyDataSetChanged()
    }

    /**
     * Changes the text in place and redraws through updateEditingComment(null), which also ends
     * edit mode; returns null when no item has the id.
     */
    fun edit(commentId: Int, newText: String): Unit? =
            items.firstOrNull { it.id() == commentId }
                    ?.let {
                        it.setText(newText)
                        updateEditingComment(null)
                    }

    // Returns null when the comment is not in the list
    fun delete(comment: CommentModel): Unit? =
            items.indexOf(comment)
                    .takeIf { it != -1 }
                    ?.let {
                        items.removeAt(it)
                        notifyItemRemoved(it)
                    }

    fun updateEditingComment(commentId: Int?) {
        this.editingCommentId = commentId
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseCommentViewHolder, position: Int) {
        holder.bind(items[position], editingCommentId)
    }

    override fun getItemCount() = items.size
}

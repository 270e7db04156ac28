/*
 * Shows a list of post attachments given at construction, each row inflated from
 * item_post_attachment and bound by PostAttachmentViewHolder. Every holder receives the template
 * type, the menu controller and both click listeners, and the adapter handles no clicks itself.
 * The two nested interfaces are how a host receives crop and delete requests.
 */
package com.ralvevex.app4362.recycler.adapter.feed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.file.AttachmentModel
import com.ralvevex.app4362.model.file.FeedAttachment
import com.ralvevex.app4362.recycler.holder.feed.PostAttachmentViewHolder

/**
 * The attachments list is read directly on every bind and count, so a host that changes it must
 * notify the adapter itself.
 */
class PostAttachmentAdapter(private val attachments: List<FeedAttachment>,
                            private val templateType: Int,
                            private val menuController: MenuController,
                            private val onAttachmentCropClickedListener: OnAttachmentCropClickedListener,
                            private val onAttachmentDeleteClickedListener: OnAttachmentDeleteClickedListener) : RecyclerView.Adapter<PostAttachmentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostAttachmentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_post_attachment,
                parent,
                false)
        return PostAttachmentViewHolder(
                view,
                templateType,
                menuController,
                onAttachmentCropClickedListener,
                onAttachmentDeleteClickedListener)
    }

    override fun onBindViewHolder(holder: PostAttachmentViewHolder, position: Int) {
        holder.bind(attachments[position])
    }

    override fun getItemCount(): Int = attachments.size

    /**
     * Crop requests carry an AttachmentModel, while delete requests carry the FeedAttachment
     * itself.
     */
    interface OnAttachmentCropClickedListener {
        fun onAttachmentCropClicked(attachment: AttachmentModel)
    }

    interface OnAttachmentDeleteClickedListener {
        fun onAttachmentDeleteClicked(attachment: FeedAttachment)
    }
}

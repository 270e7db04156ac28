/*
 * Shows one attachment thumbnail from either a local file or a server copy, with markers for
 * video, upload progress, upload completion and cropping. bind prefers the local attachment, falls
 * back to the server one, and always rebinds the remove button to the attachment just bound. Local
 * images load from their file URI and can be cropped; local videos show a thumbnail taken from the
 * video file. Server attachments load through the image downloader and always appear as uploaded.
 */
package com.ralvevex.app4362.recycler.holder.feed

import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.file.AttachmentModel
import com.ralvevex.app4362.model.file.FeedAttachment
import com.ralvevex.app4362.model.file.ServerAttachment
import com.ralvevex.app4362.recycler.adapter.feed.PostAttachmentAdapter
import com.ralvevex.app4362.util.BitmapUtils

class PostAttachmentViewHolder(
        root: View,
        templateType: Int,
        private val menuController: MenuController,
        private val onCropListener: PostAttachmentAdapter.OnAttachmentCropClickedListener,
        private val onAttachmentDeleteClickedListener: PostAttachmentAdapter.OnAttachmentDeleteClickedListener
) : RecyclerView.ViewHolder(root) {

    val imageView: ImageView = root.findViewById(R.id.image)!!
    private val removeBtn: FrameLayout = root.findViewById(R.id.button_remove)!!
    private val removeIcon: ImageView = root.findViewById(R.id.icon_remove)!!
    private val videoMarkerView: View = root.findViewById(R.id.video_marker_area)!!
    private val progressView: View = root.findViewById(R.id.progress_bar_area)!!
    private val uploadDoneOverlay: View = root.findViewById(R.id.upload_done_overlay)!!
    private val cropView: View = root.findViewById(R.id.crop)!!

    private var attachment: FeedAttachment? = null

    /**
     * The feed template styles the remove button once per holder, not on each bind.
     */
    init {
        menuController.feedTemplate.initRemoveAttachmentButton(removeBtn, removeIcon)
    }

    fun bind(attachment: FeedAttachment) {
        this.attachment = attachment
        // If both attachments are null, the image and markers keep what the recycled view last
        // showed and only the remove listener changes.
        if (attachment.localAttachment() != null) {
            bindLocalAttachment(attachment.localAttachment()!!)
        } else if (attachment.serverAttachment() != null) {
            bindServerAttachment(attachment.serverAttachment()!!)
        }
        removeBtn.setOnClickListener { onAttachmentDeleteClickedListener.onAttachmentDeleteClicked(attachment) }
    }

    // type 1 is a video attachment
    private fun bindLocalAttachment(localAttachment: AttachmentModel) {
        // Videos cannot be cropped, so the crop control is hidden for type 1 and its listener is
        // set only for other types.
        cropView.visibility = if (localAttachment.type() == 1) View.GONE else View.VISIBLE
        if (localAttachment.type() == 1) {
            val uri: Uri = localAttachment.fileUri()
            val thumbnail = BitmapUtils.getThumbnailFromVideo(uri.path)
            imageView.setImageBitmap(thumbnail)
            videoMarkerView.visibility = View.VISIBLE
        } else {
            imageView.setImageURI(localAttachment.fileUri())
            videoMarkerView.visibility = View.GONE
            cropView.setOnClickListener {
                onCropListener.onAttachmentCropClicked(localAttachment)
            }
        }
        // Progress and the done overlay follow two separately checked flags, uploading and
        // uploaded file present.
        progressView.visibility = if (localAttachment.isUploading()) View.VISIBLE else View.GONE
        uploadDoneOverlay.visibility = if (localAttachment.isUploadedFileExists()) View.VISIBLE else View.GONE
    }

    private fun bindServerAttachment(serverAttachment: ServerAttachment) {
        cropView.visibility = View.GONE
        // A null type or any type other than 1 loads fileName as an image; type 1 loads the
        // thumbnail and shows the video marker.
        if (serverAttachment.type == null || serverAttachment.type != 1) {
            menuController.imageDownloader.downloadArtyGeekImage(serverAttachment.fileName,
                    R.drawable.image_placeholder,
                    imageView)
            videoMarkerView.visibility = View.GONE
        } else {
            menuController.imageDownloader.downloadArtyGeekImage(serverAttachment.thumbnail,
                    R.drawable.image_placeholder,
                    imageView)
            videoMarkerView.visibility = View.VISIBLE
        }
        // Server copies count as uploaded, so progress is hidden and the done overlay shown.
        progressView.visibility = View.GONE
        uploadDoneOverlay.visibility = View.VISIBLE
    }
}

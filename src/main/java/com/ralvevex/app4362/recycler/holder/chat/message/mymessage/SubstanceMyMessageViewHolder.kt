/*
 * Shows the sender's image next to the text row and adds an edit button that is visible only while
 * the row is selected. Tapping the text or the row asks the callback to select this position, or
 * to clear the selection when the button is already showing. Tapping edit hides the button and
 * hands the message and position to the callback.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.mymessage

import android.view.View
import android.widget.ImageView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.recycler.adapter.chat.ChatRoomAdapter.MessagesActionCallback
import com.ralvevex.app4362.util.extension.android.isVisible
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.view.substance.SubstanceMenuView

class SubstanceMyMessageViewHolder : BaseMyMessageViewHolder {

    private val userLogo: ImageView

    private val editMessageButton: SubstanceMenuView

    constructor(root: View,
                menuController: MenuController,
                onMessageItemClicked: MessagesActionCallback) : super(root, menuController, onMessageItemClicked) {
        userLogo = root.findViewById(R.id.user_logo)!!
        editMessageButton = root.findViewById(R.id.edit_message_button)!!
    }

    override fun bind(model: ChatMessage, backgroundType: BackgroundType, isSelected: Boolean) {
        super.bind(model, backgroundType, isSelected)
        val logoImgName = model.owner().imageName()
        // The image is requested on every bind, with a placeholder resource, so a recycled row
        // does not keep the previous sender's image.
        menuController.imageDownloader.downloadArtyGeekImage(logoImgName, R.drawable.placeholder_user_image, userLogo)

        // Visibility follows the isSelected flag the caller passes in, so the button's state on
        // screen is the selection marker that selectMessage reads.
        editMessageButton.setVisible(isSelected)
        with(editMessageButton) {
            setText(R.string.EDIT)
            setIcon(R.drawable.ic_edit_substance)
        }
    }

    override fun initListeners(chatMessage: ChatMessage) {
        super.initListeners(chatMessage)
        messageTextView.setOnClickListener { selectMessage() }
        // Both the text view and the root get the same handler, so a tap on the text selects the
        // row just as a tap elsewhere does.
        root.setOnClickListener { selectMessage() }
        editMessageButton.setOnClickListener {
            // The button is hidden at once, so a later tap on the row sees it hidden and selects
            // rather than deselects.
            editMessageButton.setVisible(false)
            onMessageItemClicked.editMessage(chatMessage, adapterPosition)
        }
    }

    private fun selectMessage() {
        // Example: the button is hidden and the row is at position 4, so 4 is sent. If the button
        // is showing, -1 is sent instead of a position.
        onMessageItemClicked.selectMessage(if (editMessageButton.isVisible()) -1 else adapterPosition)
    }

}

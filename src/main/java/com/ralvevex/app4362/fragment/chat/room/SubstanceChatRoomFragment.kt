/*
 * Chat room screen in the Substance style on the same base as the Blueberry room. It looks up a
 * SubstanceToolbarLayout and sends titles to it rather than to the Toolbar. initToolbar passes
 * that layout and the base toolbar to the initializer. After view creation, it gives the message
 * field equal padding on all sides from a dimension resource. newInstance builds the fragment with
 * the conversation in its arguments.
 */
package com.ralvevex.app4362.fragment.chat.room

import android.os.Bundle
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.chat.ChatConversationData
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout

class SubstanceChatRoomFragment : BaseChatRoomFragment() {

    /**
     * This is looked up by id through the view delegate, so fragment_chat_room_substance must
     * contain substance_toolbar.
     */
    private val substanceToolbar: SubstanceToolbarLayout by view(R.id.substance_toolbar)

    /**
     * Unlike the Blueberry room, the title is set on the Substance layout, not on the Toolbar.
     */
    override fun setToolbarTitle(title: String) {
        substanceToolbar.setTitle(title)
    }

    override fun initToolbar() {
        ToolbarInitializer.initSubstanceToolbar(menuController, substanceToolbar, toolbar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEditTextPadding()
    }

    /**
     * Inside apply, this is the resolved pixel size, and it is used for all four sides. A 12px
     * dimension, for example, gives 12px padding on the left, top, right and bottom.
     */
    private fun initEditTextPadding() {
        resources.getDimensionPixelSize(R.dimen.substance_chat_room_edit_text_padding).apply {
            messageEdit.setPadding(this, this, this, this)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_chat_room_substance
    }

    companion object {

        @JvmStatic
        fun newInstance(conversationData: ChatConversationData): SubstanceChatRoomFragment {
            return SubstanceChatRoomFragment().apply {
                arguments = getChatConversationArgBundle(conversationData)
            }
        }
    }
}

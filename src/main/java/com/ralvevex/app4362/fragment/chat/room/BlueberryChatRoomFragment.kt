/*
 * Chat room screen in the Blueberry style on top of BaseChatRoomFragment. It supplies the layout,
 * styles the toolbar and status bar in its initToolbar override, and writes titles onto the
 * toolbar. After view creation it sets the message field hint. newInstance puts the conversation
 * into the arguments bundle.
 */
package com.ralvevex.app4362.fragment.chat.room

import android.os.Bundle
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.chat.ChatConversationData
import com.ralvevex.app4362.util.ToolbarInitializer

class BlueberryChatRoomFragment : BaseChatRoomFragment() {

    override fun setToolbarTitle(title: String) {
        toolbar.title = title
    }

    /**
     * view!! throws if the fragment has no view at this point, so this may only run while the view
     * exists. The status bar is fetched with findViewById here, not through a delegate.
     */
    override fun initToolbar() {
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar,
                view!!.findViewById<View>(R.id.statusBar))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMessageEditText()
    }

    private fun initMessageEditText() {
        messageEdit.setHint(R.string.TYPE_MESSAGE_HERE)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_chat_room_blueberry
    }

    companion object {

        @JvmStatic
        fun newInstance(conversationData: ChatConversationData) : BlueberryChatRoomFragment {
            // The arguments are set inside apply, before the fragment is returned to the caller.
            return BlueberryChatRoomFragment().apply {
                arguments = getChatConversationArgBundle(conversationData)
            }
        }
    }
}

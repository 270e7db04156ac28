/*
 * Blueberry-styled chat search screen that sets the toolbar title directly. Before the base
 * class's view setup runs, it styles the toolbar and the layout's statusBar view through
 * ToolbarInitializer. newInstance stores the already known conversations in the arguments through
 * the base class's bundle helper.
 */
package com.ralvevex.app4362.fragment.chat.search

import android.os.Bundle
import android.view.View
import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.chat.search.ChatConversationModel
import com.ralvevex.app4362.util.ToolbarInitializer
import kotlin.jvm.JvmStatic

class BlueberryChatSearchFragment : BaseChatSearchFragment() {

    override fun setToolbarTitle(title: String) {
        toolbar.title = title
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // this.view is the view just created here, so the !! holds; toolbar styling runs before
        // super.onViewCreated, not after it.
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar,
                this.view!!.findViewById(R.id.statusBar))

        super.onViewCreated(view, savedInstanceState)
    }

    override fun getLayoutRes() = R.layout.fragment_chat_search_blueberry

    companion object {

        @JvmStatic
        fun newInstance(existedConversations: List<ChatConversationModel>): BlueberryChatSearchFragment {
            val fragment = BlueberryChatSearchFragment()
            fragment.arguments = getChatSearchArgBundle(existedConversations)
            return fragment
        }
    }
}

/*
 * Substance-styled chat search screen that shows its title in a SubstanceToolbarLayout instead of
 * the base toolbar. On view creation it hands both the substance toolbar and the base toolbar to
 * ToolbarInitializer, then lets the base class finish its setup. newInstance builds the same
 * arguments bundle as the other chat search fragments from the list of existing conversations.
 */
package com.ralvevex.app4362.fragment.chat.search

import android.os.Bundle
import android.view.View
import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.chat.search.ChatConversationModel
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout
import kotlin.jvm.JvmStatic

class SubstanceChatSearchFragment : BaseChatSearchFragment() {

    /**
     * Bound through the project's view delegate to the substance_toolbar id in this fragment's
     * layout.
     */
    private val substanceToolbar: SubstanceToolbarLayout by view(R.id.substance_toolbar)

    override fun setToolbarTitle(title: String) {
        // The title goes to the substance toolbar, not to toolbar.title as in the Blueberry
        // variant.
        substanceToolbar.setTitle(title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Toolbar styling happens before super.onViewCreated, matching the Blueberry chat search
        // order.
        ToolbarInitializer.initSubstanceToolbar(menuController, substanceToolbar, toolbar)

        super.onViewCreated(view, savedInstanceState)
    }

    override fun getLayoutRes() = R.layout.fragment_chat_search_substance

    companion object {

        @JvmStatic
        fun newInstance(existedConversations: List<ChatConversationModel>): SubstanceChatSearchFragment {
            val fragment = SubstanceChatSearchFragment()
            fragment.arguments = getChatSearchArgBundle(existedConversations)
            return fragment
        }
    }
}

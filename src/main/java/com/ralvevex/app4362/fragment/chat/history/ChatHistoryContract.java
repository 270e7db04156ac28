/*
 * Defines the two sides of the chat history screen. The view receives either the conversation list
 * or an error and also serves as the pull-to-refresh listener. The presenter loads the history and
 * registers or unregisters single chats by id.
 */
package com.ralvevex.app4362.fragment.chat.history;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app4362.model.chat.search.ChatConversationModel;

import java.util.List;

interface ChatHistoryContract {

    interface View extends SwipeRefreshLayout.OnRefreshListener, OnDrawerOptionEnabled {
        void onConversationsReceived(List<ChatConversationModel> conversations);

        void onConversationsError(Integer errorCode, String errorMessage);
    }

    abstract class Presenter extends BasePresenter {
        abstract void requestChatHistory();

        abstract void registerChat(String chatId);

        abstract void unregisterChat(String chatId);
    }
}

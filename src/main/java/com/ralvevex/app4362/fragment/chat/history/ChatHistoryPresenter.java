/*
 * Connects the chat history view to the network and notification handlers it takes from the
 * MenuController. requestChatHistory starts a conversation request, passes the resulting
 * subscription to addSubscription, and forwards either the list or the error to the view.
 * registerChat and unregisterChat pass the chat id straight to the notification handler.
 */
package com.ralvevex.app4362.fragment.chat.history;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.component.notification.NotificationHandler;
import com.ralvevex.app4362.model.chat.search.ChatConversationModel;

import java.util.List;

class ChatHistoryPresenter extends ChatHistoryContract.Presenter {

    private final ChatHistoryContract.View mView;
    private final RequestManager mRequestManager;
    private final NotificationHandler mNotificationHandler;

    /**
     * Both handlers are read once here, so later changes to what the MenuController returns are
     * not picked up.
     */
    ChatHistoryPresenter(ChatHistoryContract.View mView, MenuController menuController) {
        this.mView = mView;
        mRequestManager = menuController.getRequestManager();
        mNotificationHandler = menuController.getNotificationHandler();
    }

    @Override
    public void requestChatHistory() {
        addSubscription(mRequestManager.getConversations(new ResponseSubscriber<List<ChatConversationModel>>() {
            @Override
            public void onSuccess(List<ChatConversationModel> data) {
                mView.onConversationsReceived(data);
            }

            @Override
            public void onError(RetrofitException e, @StringRes Integer resId, String msg) {
                // Only the string resource id and the message are forwarded; the RetrofitException
                // itself is not passed on.
                mView.onConversationsError(resId, msg);
            }
        }));
    }

    @Override
    public void registerChat(String chatId) {
        mNotificationHandler.registerChat(chatId);
    }

    @Override
    public void unregisterChat(String chatId) {
        mNotificationHandler.unregisterChat(chatId);
    }
}

/*
 * Defines the two halves of the chat room screen: a View that receives results and a Presenter
 * that starts work. ChatRoomPresenter implements the Presenter by issuing requests and reporting
 * each outcome back through the matching View callback. The View also takes on picker clicks,
 * swipe-to-refresh, message actions from ChatRoomAdapter and the drawer option hook, so one
 * implementation handles both user input and presenter results.
 */
package com.ralvevex.app4362.fragment.chat.room;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app4362.model.PaginationResponse;
import com.ralvevex.app4362.model.chat.ChatConversationData;
import com.ralvevex.app4362.model.chat.ChatCreateMessage;
import com.ralvevex.app4362.model.chat.ChatMessage;
import com.ralvevex.app4362.model.chat.ListItem;
import com.ralvevex.app4362.model.chat.search.ChatConversationModel;
import com.ralvevex.app4362.model.file.AttachmentModel;
import com.ralvevex.app4362.model.file.UploadedFileModel;
import com.ralvevex.app4362.recycler.adapter.chat.ChatRoomAdapter;
import com.ralvevex.app4362.view.ChatBottomPicker;

import java.util.List;

interface ChatRoomContract {

    interface View extends ChatBottomPicker.OnPickerItemsClickListener,
            SwipeRefreshLayout.OnRefreshListener,
            ChatRoomAdapter.MessagesActionCallback,
            OnDrawerOptionEnabled {

        /**
         * isPagination is the same flag the caller passed to getConversationMessages, returned
         * unchanged so the view can tell a page load from a fresh load.
         */
        void onMessagesReceived(PaginationResponse<ChatMessage> paginationResponse, boolean isPagination);

        void onMessagesReceivedError(String errorMessage);

        void onConversationWithAdminReceived(ChatConversationModel conversation);

        void onConversationWithAdminReceivedError(String errorMessage);

        void onMessageSentSuccess(ChatMessage message);

        /**
         * Called on a failed send and also on a failed edit, so there is no separate edit-error
         * callback.
         */
        void onMessageSentError();

        void onMessageEditSuccess(ChatMessage message);

        void addNotSentMessages(List<ChatMessage> notSentMessages);

        /**
         * adapterPosition is the value given to removeMessage when the delete was requested, not
         * one found again after the response.
         */
        void onDeleteMessageSuccess(int adapterPosition);

        /**
         * errorRes is a string resource id and may be null when only errorMessage is available.
         */
        void onDeleteMessageFail(Integer errorRes, String errorMessage);

        void onUploadSuccess(UploadedFileModel uploadedFile, AttachmentModel attachment);

        void onUploadError(RetrofitException error, Integer errorRes, String errorMessage);
    }

    abstract class Presenter extends BasePresenter {

        abstract void registerChat(String conversationId);

        abstract void unregisterChat(String conversationId);

        /**
         * page is a nullable Integer and is passed to the request as it is.
         */
        abstract void getConversationMessages(String conversationId, Integer page, boolean isPagination);

        abstract void requestConversationWithAdmin();

        abstract void requestSendMessage(ChatCreateMessage message);

        abstract void requestEditMessage(ChatMessage message);

        abstract void saveRetryMessage(ChatMessage message);

        abstract void sendIsTyping(String conversationId);

        abstract void cancelUpload();

        abstract void upload(AttachmentModel attachment);

        /**
         * Result arrives through addNotSentMessages, called synchronously by ChatRoomPresenter.
         */
        abstract void tryGetNotSentMessages(String conversationId);

        abstract void removeNotSentMessageIfNeed(ChatMessage message);

        abstract void sendSeenRequest(List<ListItem> messages, ChatConversationData conversation);

        /**
         * adapterPosition comes back unchanged in onDeleteMessageSuccess.
         */
        abstract void removeMessage(ChatMessage message, int adapterPosition);
    }
}

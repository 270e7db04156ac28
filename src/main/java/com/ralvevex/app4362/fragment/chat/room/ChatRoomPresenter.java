/*
 * Connects the chat room view to network requests and to local storage of unsent messages. Each
 * request method gives a RequestManager call a subscriber whose success and failure callbacks pass
 * results to the view, and hands the returned subscription to addSubscription. Uploads are routed
 * by attachment type to one of four RequestManager upload calls, all sharing a subscriber built by
 * createUploadSubscriber. Unsent messages are kept in a ChatRetryMessageTableRepository that is
 * created on first use by any of three methods and then given to addCloseable. Chat registration
 * is passed straight through to the NotificationHandler by id.
 */
package com.ralvevex.app4362.fragment.chat.room;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.network.ProgressResponseSubscriber;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.component.notification.NotificationHandler;
import com.ralvevex.app4362.db.repository.chat.ChatRetryMessageTableRepository;
import com.ralvevex.app4362.model.PaginationResponse;
import com.ralvevex.app4362.model.chat.ChatConversationData;
import com.ralvevex.app4362.model.chat.ChatCreateMessage;
import com.ralvevex.app4362.model.chat.ChatMessage;
import com.ralvevex.app4362.model.chat.ChatSeenModel;
import com.ralvevex.app4362.model.chat.ConversationId;
import com.ralvevex.app4362.model.chat.ListItem;
import com.ralvevex.app4362.model.chat.search.ChatConversationModel;
import com.ralvevex.app4362.model.file.AttachmentModel;
import com.ralvevex.app4362.model.file.UploadedFileModel;
import com.ralvevex.app4362.util.ChatRoomHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

class ChatRoomPresenter extends ChatRoomContract.Presenter {

    private final ChatRoomContract.View mView;
    private final RequestManager mRequestManager;
    private final NotificationHandler mNotificationHandler;
    /**
     * Left null until saveRetryMessage, tryGetNotSentMessages or removeNotSentMessageIfNeed first
     * needs it; each of them runs the same null check before use.
     */
    private ChatRetryMessageTableRepository mRetryMessageRepository;

    /**
     * RequestManager and NotificationHandler are taken from the controller once here and kept for
     * the presenter's lifetime.
     */
    ChatRoomPresenter(ChatRoomContract.View view, MenuController controller) {
        mView = view;
        mRequestManager = controller.getRequestManager();
        mNotificationHandler = controller.getNotificationHandler();
    }

    @Override
    public void registerChat(String chatId) {
        mNotificationHandler.registerChat(chatId);
    }

    @Override
    public void unregisterChat(String chatId) {
        mNotificationHandler.unregisterChat(chatId);
    }

    @Override
    public void getConversationMessages(String conversationId, Integer page, final boolean isPagination) {
        addSubscription(mRequestManager.getConversationMessages(conversationId, page,
                new ResponseSubscriber<PaginationResponse<ChatMessage>>() {

            @Override
            public void onSuccess(PaginationResponse<ChatMessage> paginationResponse) {
                mView.onMessagesReceived(paginationResponse, isPagination);
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer errorRes, String errorMessage) {
                // Only errorMessage reaches the view; the exception and errorRes are dropped.
                mView.onMessagesReceivedError(errorMessage);
            }
        }));
    }

    @Override
    public void requestConversationWithAdmin() {
        addSubscription(mRequestManager.getConversationWithAdmin(new ResponseSubscriber<ChatConversationModel>() {

            @Override
            public void onSuccess(ChatConversationModel conversation) {
                mView.onConversationWithAdminReceived(conversation);
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer errorRes, String errorMessage) {
                mView.onConversationWithAdminReceivedError(errorMessage);
            }
        }));
    }

    @Override
    public void requestSendMessage(ChatCreateMessage message) {
        addSubscription(mRequestManager.sendMessage(message, new ResponseSubscriber<ChatMessage>() {

            @Override
            public void onSuccess(ChatMessage sentMessage) {
                mView.onMessageSentSuccess(sentMessage);
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer errorRes, String errorMessage) {
                // No error details are forwarded; the view only learns that sending failed.
                mView.onMessageSentError();
            }
        }));
    }

    @Override
    public void requestEditMessage(ChatMessage message) {
        addSubscription(mRequestManager.editMessage(message, new ResponseSubscriber<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage editedMessage) {
                mView.onMessageEditSuccess(editedMessage);
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer errorRes, String errorMessage) {
                // Edit failures use the same view callback as send failures.
                mView.onMessageSentError();
            }
        }));
    }

    @Override
    public void saveRetryMessage(ChatMessage message) {
        // Creates the repository and passes it to addCloseable only once; later calls find it
        // non-null and skip this block.
        if (mRetryMessageRepository == null) {
            mRetryMessageRepository = new ChatRetryMessageTableRepository();
            addCloseable(mRetryMessageRepository);
        }
        // Stored under the message's own conversationId, so tryGetNotSentMessages finds it only
        // for that conversation.
        mRetryMessageRepository.add(message.conversationId(), message);
    }

    @Override
    public void sendIsTyping(String conversationId) {
        addSubscription(mRequestManager.sendIsTyping(new ConversationId(conversationId), new ResponseSubscriber<ResponseBody>() {

            @Override
            public void onSuccess(ResponseBody noContent) {
                // do nothing
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer errorRes, String errorMessage) {
                // do nothing
            }
        }));
    }

    /**
     * lastMessageId marks how far the conversation has been seen; as with typing, the response is
     * ignored.
     */
    private void sendSeen(String conversationId, int lastMessageId) {
        addSubscription(mRequestManager.sendSeen(new ChatSeenModel(conversationId, lastMessageId),
                new ResponseSubscriber<ResponseBody>() {

            @Override
            public void onSuccess(ResponseBody noContent) {
                // do nothing
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer errorRes, String errorMessage) {
                // do nothing
            }
        }));
    }

    /**
     * Delegates to the presenter's onDestroy instead of targeting the upload subscription alone.
     */
    @Override
    public void cancelUpload() {
        onDestroy();
    }

    /**
     * One subscriber per upload, capturing the attachment so the view can match the uploaded file
     * to what it sent.
     */
    private ProgressResponseSubscriber<List<UploadedFileModel>> createUploadSubscriber(final AttachmentModel attachment) {
        return new ProgressResponseSubscriber<List<UploadedFileModel>>() {

            @Override
            public void onSuccess(List<UploadedFileModel> items) {
                // Only the first returned file is reported; a null or empty list produces no view
                // callback at all, so the view gets neither success nor error. For a two-item
                // list, items.get(0) goes to the view and the second is ignored.
                if (items != null && !items.isEmpty()) {
                    UploadedFileModel uploadedFile = items.get(0);
                    mView.onUploadSuccess(uploadedFile, attachment);
                }
            }

            @Override
            public void onError(RetrofitException error, Integer errorRes, String errorMessage) {
                mView.onUploadError(error, errorRes, errorMessage);
            }

            @Override
            public void onProgress(int progressPercent) {
                // do nothing
            }
        };
    }

    @Override
    public void upload(AttachmentModel attachment) {
        // attachment types: 0 image, 1 video, 2 audio, 4 file
        switch (attachment.type()) {
            // Any type value not listed here, 3 for example, matches no case and the method
            // returns without a request or a view callback.
            case 0:
                uploadImage(attachment);
                break;
            case 1:
                uploadVideo(attachment);
                break;
            case 2:
                uploadAudioFile(attachment);
                break;
            case 4:
                uploadFile(attachment);
                break;
        }
    }

    @Override
    public void tryGetNotSentMessages(String conversationId) {
        if (mRetryMessageRepository == null) {
            mRetryMessageRepository = new ChatRetryMessageTableRepository();
            addCloseable(mRetryMessageRepository);
        }
        // The repository result is copied into a new ArrayList before being handed to the view.
        ArrayList<ChatMessage> notSentMessages = new ArrayList<>(mRetryMessageRepository.toValuesList(conversationId));
        mView.addNotSentMessages(notSentMessages);
    }

    @Override
    public void removeNotSentMessageIfNeed(ChatMessage message) {
        if (mRetryMessageRepository == null) {
            mRetryMessageRepository = new ChatRetryMessageTableRepository();
            addCloseable(mRetryMessageRepository);
        }
        // Removes the message from storage whenever the repository is reached, whether or not it
        // was stored.
        mRetryMessageRepository.remove(message);
    }

    @Override
    void sendSeenRequest(List<ListItem> messages, ChatConversationData conversation) {
        // A seen request is sent only when the conversation has an id and
        // ChatRoomHelper.isExistMoreThenOneMessage accepts the list; otherwise nothing happens.
        if (conversation.hasConversationId() && ChatRoomHelper.isExistMoreThenOneMessage(messages)) {
            ChatMessage lastMessage = ChatRoomHelper.getLastMessage(messages);
            // getLastMessage may return null, in which case no request is made.
            if (lastMessage != null) {
                sendSeen(conversation.conversationId(), lastMessage.id());
            }
        }
    }

    @Override
    void removeMessage(ChatMessage message, final int adapterPosition) {
        addSubscription(mRequestManager.deleteMessage(message.id(), new ResponseSubscriber<ChatMessage>() {

            @Override
            public void onSuccess(ChatMessage chatMessage) {
                mView.onDeleteMessageSuccess(adapterPosition);
            }

            @Override
            public void onError(RetrofitException error, Integer errorRes, String errorMessage) {
                mView.onDeleteMessageFail(errorRes, errorMessage);
            }
        }));
    }

    /**
     * The four upload helpers differ only in which RequestManager upload call receives the file
     * URI.
     */
    private void uploadImage(AttachmentModel attachment) {
        ProgressResponseSubscriber<List<UploadedFileModel>> subscriber = createUploadSubscriber(attachment);
        addSubscription(mRequestManager.uploadImage(attachment.fileUri(), subscriber));
    }

    private void uploadVideo(AttachmentModel attachment) {
        ProgressResponseSubscriber<List<UploadedFileModel>> subscriber = createUploadSubscriber(attachment);
        addSubscription(mRequestManager.uploadVideo(attachment.fileUri(), subscriber));
    }

    private void uploadAudioFile(AttachmentModel attachment) {
        ProgressResponseSubscriber<List<UploadedFileModel>> subscriber = createUploadSubscriber(attachment);
        addSubscription(mRequestManager.uploadAudio(attachment.fileUri(), subscriber));
    }

    private void uploadFile(AttachmentModel attachment) {
        ProgressResponseSubscriber<List<UploadedFileModel>> subscriber = createUploadSubscriber(attachment);
        addSubscription(mRequestManager.uploadFile(attachment.fileUri(), subscriber));
    }
}

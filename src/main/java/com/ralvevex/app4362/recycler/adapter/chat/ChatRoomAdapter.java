/*
 * Drives a chat room RecyclerView over one mixed list of date headers (type 0) and messages (type
 * 1). New messages go in at index 0 and pagination pages are appended at the end. getItemViewType
 * maps each item to one of thirteen view-type constants, using the message type, who sent it and
 * its attachment type. onCreateViewHolder builds the matching holder, mostly through the menu
 * controller's main template. onBindViewHolder casts the holder and binds it with a background
 * type from ChatRoomHelper. Shared state includes a set of upload ids, the highlighted position,
 * and the one AudioView that is currently playing. Most changes call notifyDataSetChanged, but
 * clear and addUploadingMessageId do not.
 */
package com.ralvevex.app4362.recycler.adapter.chat;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.chat.ChatMessage;
import com.ralvevex.app4362.model.chat.ChatSeenModel;
import com.ralvevex.app4362.model.chat.DateItem;
import com.ralvevex.app4362.model.chat.ListItem;
import com.ralvevex.app4362.model.chat.MessageStatus;
import com.ralvevex.app4362.model.chat.MessageType;
import com.ralvevex.app4362.model.file.AttachmentModel;
import com.ralvevex.app4362.model.file.ServerAttachment;
import com.ralvevex.app4362.recycler.holder.chat.message.DateViewHolder;
import com.ralvevex.app4362.recycler.holder.chat.message.SomebodyMessageViewHolder;
import com.ralvevex.app4362.recycler.holder.chat.message.myfile.BaseMySingleFileMessageViewHolder;
import com.ralvevex.app4362.recycler.holder.chat.message.mylocation.BaseMyLocationMessageViewHolder;
import com.ralvevex.app4362.recycler.holder.chat.message.mymessage.BaseMyMessageViewHolder;
import com.ralvevex.app4362.recycler.holder.chat.message.mysingleaudio.BaseMySingleAudioMessageViewHolder;
import com.ralvevex.app4362.recycler.holder.chat.message.mysingleimage.BaseMySingleImageMessageViewHolder;
import com.ralvevex.app4362.recycler.holder.chat.message.mysinglevideo.BaseMySingleVideoMessageViewHolder;
import com.ralvevex.app4362.recycler.holder.chat.message.somebodyfile.BaseSomebodySingleFileMessageViewHolder;
import com.ralvevex.app4362.recycler.holder.chat.message.somebodylocation.BaseSomebodyLocationMessageViewHolder;
import com.ralvevex.app4362.recycler.holder.chat.message.somebodysingleaudio.BaseSomebodySingleAudioMessageViewHolder;
import com.ralvevex.app4362.recycler.holder.chat.message.somebodysingleimage.BaseSomebodySingleImageMessageViewHolder;
import com.ralvevex.app4362.recycler.holder.chat.message.somebodysinglevideo.BaseSomebodySingleVideoMessageViewHolder;
import com.ralvevex.app4362.util.ChatRoomHelper;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.view.audioplayer.AudioView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import timber.log.Timber;

public class ChatRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The first call to selectItem passes this -1 to notifyItemChanged as the previous position.
     */
    public static final int NO_SELECTED_POSITION = -1;
    /**
     * These constants only need to be distinct. getItemViewType returns them, and
     * onCreateViewHolder and onBindViewHolder switch on them.
     */
    private static final int VIEW_TYPE_MY_MESSAGE = 0;
    private static final int VIEW_TYPE_SOMEBODY_MESSAGE = 1;
    private static final int VIEW_TYPE_MY_IMAGE_MESSAGE = 2;
    private static final int VIEW_TYPE_SOMEBODY_IMAGE_MESSAGE = 3;
    private static final int VIEW_TYPE_MY_VIDEO_MESSAGE = 4;
    private static final int VIEW_TYPE_SOMEBODY_VIDEO_MESSAGE = 5;
    private static final int VIEW_TYPE_MY_AUDIO_MESSAGE = 6;
    private static final int VIEW_TYPE_SOMEBODY_AUDIO_MESSAGE = 7;
    private static final int VIEW_TYPE_MY_FILE_MESSAGE = 8;
    private static final int VIEW_TYPE_SOMEBODY_FILE_MESSAGE = 9;
    private static final int VIEW_TYPE_DATE = 10;
    private static final int VIEW_TYPE_MY_LOCATION_MESSAGE = 11;
    private static final int VIEW_TYPE_SOMEBODY_LOCATION_MESSAGE = 12;

    /**
     * Holds the randomId values checked by isUploading. onBindViewHolder passes membership to the
     * own image, video, audio and file holders.
     */
    private final HashSet<String> mLoadingMessagesIds;
    /**
     * The own-text-message bind compares this with the bound position to decide whether to draw
     * the row as selected.
     */
    private int lastSelectedPosition = NO_SELECTED_POSITION;

    private final MenuController mMenuController;
    private final MessagesActionCallback mOnMessageItemClicked;
    /**
     * The AudioView last started through the play/pause listener. It is null until the first
     * click.
     */
    private AudioView mCurrentAudioView;
    private final List<ListItem> mListItems = new ArrayList<>();

    public ChatRoomAdapter(MenuController menuController, MessagesActionCallback onMessageItemClicked) {
        mMenuController = menuController;
        mOnMessageItemClicked = onMessageItemClicked;
        mLoadingMessagesIds = new HashSet<>();
    }

    /**
     * Sends no notification, so the uploading state shows only when the row is next bound.
     * Removal, by contrast, refreshes every row.
     */
    public void addUploadingMessageId(String id) {
        mLoadingMessagesIds.add(id);
    }

    public void removeUploadingMessageId(String id) {
        mLoadingMessagesIds.remove(id);
        notifyDataSetChanged();
    }

    private boolean isUploading(String id) {
        return mLoadingMessagesIds.contains(id);
    }

    /**
     * The unsent messages are put at the front unchanged, with no attachment filtering and no date
     * headers.
     */
    public void addNotSentMessages(List<ChatMessage> notSentList) {
        mListItems.addAll(0, notSentList);
        notifyDataSetChanged();
    }

    /**
     * When the flag is false the list is replaced by the page. When it is true the page is
     * appended after the existing items.
     */
    public void addAll(List<ListItem> list, boolean lastPaginationIteration) {
        if (!lastPaginationIteration) mListItems.clear();
        mListItems.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Unlike insertFirstAndScroll, this neither filters attachments nor adds a date header.
     */
    public void add(ChatMessage message) {
        mListItems.add(0, message);
        notifyDataSetChanged();
    }

    /**
     * Re-splits the attachments of every message item and skips date headers. It sends no
     * notification.
     */
    public void filterMessageAttachments() {
        for(ListItem listItem : mListItems) {
            // type 1 - message item
            if (listItem.getType() == 1) filterMessageAttachments((ChatMessage) listItem);
        }
    }

    /**
     * The position counts date headers as well as messages.
     */
    public void removeMessage(int position) {
        mListItems.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Sorts attachments by type code: 4 goes to files, 2 to audio, and 0 and 1 to image/video; any
     * other code is dropped. Example: types [0, 4, 1, 3] give two image/video items, one file, no
     * audio, and the 3 is discarded. If the message has no attachments, none of the setters run
     * and the previous lists stay.
     */
    private void filterMessageAttachments(ChatMessage chatMessage) {
        List<ServerAttachment> imageVideoList = new ArrayList<>();
        List<ServerAttachment> fileList = new ArrayList<>();
        List<ServerAttachment> audioList = new ArrayList<>();
        if (!Utils.isEmpty(chatMessage.attachments())) {
            for (ServerAttachment attachment : chatMessage.attachments()) {
                switch (attachment.getType()) {
                    case 4:
                        fileList.add(attachment);
                        break;
                    case 2:
                        audioList.add(attachment);
                        break;
                    case 1:
                    case 0:
                        imageVideoList.add(attachment);
                        break;
                    default:
                        break;
                }
            }

            chatMessage.setImageVideoAttachments(imageVideoList);
            chatMessage.setFileAttachments(fileList);
            chatMessage.setAudioAttachments(audioList);
        }
    }

    /**
     * Events for other conversations are ignored. Only the message whose id equals messageId is
     * marked.
     */
    public void markSeenMessages(ChatSeenModel chatSeenModel, String currentConversationId) {
        Timber.d("markSeenMessages");
        if (!chatSeenModel.conversationId().equals(currentConversationId)) return;
        int dialogMessageId = chatSeenModel.messageId();
        for(ListItem listItem : mListItems) {
            if (listItem.getType() != 1) continue;
            ChatMessage message = (ChatMessage) listItem;
            if (message.id() == dialogMessageId)
                message.setStatus(MessageStatus.SEEN);
        }
        // Refreshes every row even when no message matched.
        notifyDataSetChanged();
    }

    private void updateMessage(ChatMessage oldMessage, ChatMessage newMessage) {
        // Removes the old message by equality, wherever it sits, and puts the new one at index 0
        // without checking date groups.
        mListItems.remove(oldMessage);
        mListItems.add(0, newMessage);
        notifyDataSetChanged();
    }

    public void editMessage(ChatMessage message, int position) {
        // Replaces the item in place and refreshes only that row.
        mListItems.set(position, message);
        notifyItemChanged(position);
    }

    public void addMessageIfNotExist(ChatMessage message, String currentConversationId) {
        Timber.d("addMessageIfNotExist, message " + message);
        ChatMessage dialogMessage = null;
        // Looks for a message item with the same randomId. Date headers are skipped, and
        // Utils.equalsObjects compares the ids.
        for (ListItem listItem : mListItems) {
            if (listItem.getType() != 1) continue;
            ChatMessage candidate = (ChatMessage) listItem;
            if (Utils.equalsObjects(candidate.randomId(), message.randomId())) {
                dialogMessage = candidate;
                break;
            }
        }
        // A matching NOT_SENT message is dropped and the incoming one is inserted through
        // insertFirstAndScroll, which filters its attachments and may add a date header.
        if (dialogMessage != null && dialogMessage.status() == MessageStatus.NOT_SENT) {
            mListItems.remove(dialogMessage);
            insertFirstAndScroll(message);
        } else if (dialogMessage != null) {
            updateMessage(dialogMessage, message);
        } else {
            // Only when nothing matched does the conversation id matter: a message for another
            // conversation is ignored.
            if (message.conversationId().equals(currentConversationId))
                insertFirstAndScroll(message);
        }
    }

    /**
     * Filters the message's attachments and inserts it at index 0. It then asks ChatRoomHelper
     * whether it starts a new date and, if so, adds a date group. Last, it refreshes the list and
     * calls updateIsTyping on the callback.
     */
    public void insertFirstAndScroll(ChatMessage chatMessage) {
        filterMessageAttachments(chatMessage);
        mListItems.add(0, chatMessage);

        // This check runs after the insertion, on a list that already holds the message.
        boolean isNewDate = ChatRoomHelper.isNewDate(chatMessage, ChatRoomHelper.getLastMessage(mListItems));
        if (isNewDate) {
            ChatRoomHelper.addNewDateGroup(chatMessage, mListItems);
        }

        notifyDataSetChanged();
        mOnMessageItemClicked.updateIsTyping();
    }

    public void updateDates(List<ListItem> dateList) {
        // Matches are collected first and removed afterwards, because removing from mListItems
        // while iterating it would throw ConcurrentModificationException. Matching uses equals
        // through contains.
        List<ListItem> listItems = new ArrayList<>();
        for (ListItem listItem : mListItems)
            if (dateList.contains(listItem)) listItems.add(listItem);
        mListItems.removeAll(listItems);
        notifyDataSetChanged();
    }

    /**
     * Sends no notification, so the caller must refresh the view or call addAll next.
     */
    public void clear() {
        mListItems.clear();
    }

    /**
     * Returns the live list that the adapter renders from.
     */
    public List<ListItem> getListItems() {
        return mListItems;
    }

    @Override
    public int getItemViewType(int position) {
        // An item of type 0 becomes a date row. Any other item is cast to ChatMessage.
        ListItem listItem = mListItems.get(position);

        // type 0 - date header item
        if (listItem.getType() == 0) {
            return VIEW_TYPE_DATE;
        }

        ChatMessage chatMessage = (ChatMessage) listItem;
        // A SIMPLE message with exactly one attachment is typed by that attachment; other SIMPLE
        // messages go to getPreviewMessageViewType. Every non-SIMPLE message becomes a location
        // row. Example: an own SIMPLE message whose single attachment has type 1 gives
        // VIEW_TYPE_MY_VIDEO_MESSAGE (4).
        if (chatMessage.getMessageType() == MessageType.SIMPLE) {
            if (chatMessage.hasOnlyOneAttachment()) {
                return getMessageViewType(chatMessage);
            } else {
                return getPreviewMessageViewType(chatMessage);
            }
        } else {
            return chatMessage.isOwn() ? VIEW_TYPE_MY_LOCATION_MESSAGE : VIEW_TYPE_SOMEBODY_LOCATION_MESSAGE;
        }
    }

    /**
     * Pairs the first attachment's type code with ownership. An unlisted code, such as 3, throws
     * IllegalStateException.
     */
    private int getMessageViewType(ChatMessage chatMessage) {
        ServerAttachment attachment = chatMessage.firstAttachment();
        boolean isMyMessage = chatMessage.isOwn();
        switch (attachment.getType()) {
            case 0:
                return isMyMessage ? VIEW_TYPE_MY_IMAGE_MESSAGE : VIEW_TYPE_SOMEBODY_IMAGE_MESSAGE;
            case 1:
                return isMyMessage ? VIEW_TYPE_MY_VIDEO_MESSAGE : VIEW_TYPE_SOMEBODY_VIDEO_MESSAGE;
            case 2:
                return isMyMessage ? VIEW_TYPE_MY_AUDIO_MESSAGE : VIEW_TYPE_SOMEBODY_AUDIO_MESSAGE;
            case 4:
                return isMyMessage ? VIEW_TYPE_MY_FILE_MESSAGE : VIEW_TYPE_SOMEBODY_FILE_MESSAGE;
            default:
                throw new IllegalStateException("Unknown type of file " + attachment);
        }
    }

    /**
     * When an attachment model is present with type 0, 1, 2 or 4, the result is the MY_ variant
     * whatever isOwn returns. With no model, or another type, the result is a text row chosen by
     * ownership.
     */
    private int getPreviewMessageViewType(ChatMessage message) {
        AttachmentModel attachmentModel = message.getAttachmentModel();
        if (attachmentModel != null) {
            switch (attachmentModel.type()) {
                case 0:
                    return VIEW_TYPE_MY_IMAGE_MESSAGE;
                case 1:
                    return VIEW_TYPE_MY_VIDEO_MESSAGE;
                case 2:
                    return VIEW_TYPE_MY_AUDIO_MESSAGE;
                case 4:
                    return VIEW_TYPE_MY_FILE_MESSAGE;
            }
        }
        return message.isOwn() ? VIEW_TYPE_MY_MESSAGE : VIEW_TYPE_SOMEBODY_MESSAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Timber.d("onCreateViewHolder " + viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only the own-message kinds receive mOnMessageItemClicked. The somebody-text and date
        // holders are inflated here directly. An unknown view type returns null.
        switch (viewType) {
            case VIEW_TYPE_MY_MESSAGE:
                return mMenuController.getMainTemplate().getChatRoomMyMessageViewHolder(mMenuController, parent, mOnMessageItemClicked);
            case VIEW_TYPE_SOMEBODY_MESSAGE:
                return new SomebodyMessageViewHolder(
                        inflater.inflate(mMenuController.getMainTemplate().getChatRoomSomebodyMessageLayoutId(), parent, false), mMenuController);
            case VIEW_TYPE_MY_IMAGE_MESSAGE:
                return mMenuController.getMainTemplate().getChatRoomMySingleImageViewHolder(mMenuController, parent, mOnMessageItemClicked);
            case VIEW_TYPE_SOMEBODY_IMAGE_MESSAGE:
                return mMenuController.getMainTemplate().getChatRoomSomebodySingleImageViewHolder(mMenuController, parent);
            case VIEW_TYPE_MY_VIDEO_MESSAGE:
                return mMenuController.getMainTemplate().getChatRoomMyVideoViewHolder(mMenuController, parent, mOnMessageItemClicked);
            case VIEW_TYPE_SOMEBODY_VIDEO_MESSAGE:
                return mMenuController.getMainTemplate().getChatRoomSomebodyVideoViewHolder(mMenuController, parent);
            case VIEW_TYPE_MY_AUDIO_MESSAGE:
                return mMenuController.getMainTemplate().getChatRoomMySingleAudioViewHolder(mMenuController, parent, mOnMessageItemClicked);
            case VIEW_TYPE_SOMEBODY_AUDIO_MESSAGE:
                return mMenuController.getMainTemplate().getChatRoomSomebodySingleAudioViewHolder(mMenuController, parent);
            case VIEW_TYPE_MY_FILE_MESSAGE:
                return mMenuController.getMainTemplate().getChatRoomMySingleFileViewHolder(mMenuController, parent, mOnMessageItemClicked);
            case VIEW_TYPE_SOMEBODY_FILE_MESSAGE:
                return mMenuController.getMainTemplate().getChatRoomSomebodySingleFileViewHolder(mMenuController, parent);
            case VIEW_TYPE_DATE:
                return new DateViewHolder(inflater.inflate(mMenuController.getMainTemplate().getChatRoomDateLayoutId(), parent, false));
            case VIEW_TYPE_MY_LOCATION_MESSAGE:
                return mMenuController.getMainTemplate().getChatRoomMyLocationViewHolder(mMenuController, parent, mOnMessageItemClicked);
            case VIEW_TYPE_SOMEBODY_LOCATION_MESSAGE:
                return mMenuController.getMainTemplate().getChatRoomSomebodyLocationViewHolder(mMenuController, parent);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Timber.d("onBindViewHolder " + viewHolder);
        // Branches on the holder's stored view type and does not recompute it from the item, so
        // the item at position must still be of the kind that produced that holder.
        if (viewHolder.getItemViewType() == VIEW_TYPE_DATE) {
            DateItem date = (DateItem) mListItems.get(position);
            ((DateViewHolder)viewHolder).bind(date);
        } else {
            ChatMessage message = (ChatMessage) mListItems.get(position);
            switch (viewHolder.getItemViewType()) {
                case VIEW_TYPE_MY_MESSAGE:
                    ((BaseMyMessageViewHolder)viewHolder).bind(message, ChatRoomHelper.getMessageBackgroundType(mListItems, position),
                            lastSelectedPosition == position);
                    break;
                case VIEW_TYPE_SOMEBODY_MESSAGE:
                    ((SomebodyMessageViewHolder)viewHolder).bind(message, ChatRoomHelper.getMessageBackgroundType(mListItems, position));
                    break;
                case VIEW_TYPE_MY_IMAGE_MESSAGE:
                    ((BaseMySingleImageMessageViewHolder)viewHolder).bind(message, ChatRoomHelper.getMessageBackgroundType(mListItems, position),
                            isUploading(message.randomId()));
                    break;
                case VIEW_TYPE_SOMEBODY_IMAGE_MESSAGE:
                    ((BaseSomebodySingleImageMessageViewHolder)viewHolder).bind(message,
                            ChatRoomHelper.getMessageBackgroundType(mListItems, position));
                    break;
                case VIEW_TYPE_MY_VIDEO_MESSAGE:
                    ((BaseMySingleVideoMessageViewHolder)viewHolder).bind(message, ChatRoomHelper.getMessageBackgroundType(mListItems, position), isUploading(message.randomId()));
                    break;
                case VIEW_TYPE_SOMEBODY_VIDEO_MESSAGE:
                    ((BaseSomebodySingleVideoMessageViewHolder)viewHolder).bind(message, ChatRoomHelper.getMessageBackgroundType(mListItems, position));
                    break;
                case VIEW_TYPE_MY_AUDIO_MESSAGE:
                    ((BaseMySingleAudioMessageViewHolder)viewHolder).bind(message, ChatRoomHelper.getMessageBackgroundType(mListItems, position),
                            isUploading(message.randomId()), onAudioPlayPauseClicked());
                    break;
                case VIEW_TYPE_SOMEBODY_AUDIO_MESSAGE:
                    ((BaseSomebodySingleAudioMessageViewHolder)viewHolder).bind(message, ChatRoomHelper.getMessageBackgroundType(mListItems, position),
                            onAudioPlayPauseClicked());
                    break;
                case VIEW_TYPE_MY_FILE_MESSAGE:
                    ((BaseMySingleFileMessageViewHolder)viewHolder).bind(message, ChatRoomHelper.getMessageBackgroundType(mListItems, position),
                            isUploading(message.randomId()));
                    break;
                case VIEW_TYPE_SOMEBODY_FILE_MESSAGE:
                    ((BaseSomebodySingleFileMessageViewHolder)viewHolder).bind(message,
                            ChatRoomHelper.getMessageBackgroundType(mListItems, position));
                    break;
                case VIEW_TYPE_MY_LOCATION_MESSAGE:
                    ((BaseMyLocationMessageViewHolder)viewHolder).bind(message,
                            ChatRoomHelper.getMessageBackgroundType(mListItems, position));
                    break;
                case VIEW_TYPE_SOMEBODY_LOCATION_MESSAGE:
                    ((BaseSomebodyLocationMessageViewHolder)viewHolder).bind(message,
                            ChatRoomHelper.getMessageBackgroundType(mListItems, position));
                    break;
            }
        }
    }

    /**
     * Both rows are queued for rebinding, and that happens after lastSelectedPosition is updated.
     * Example: selecting 5 when 2 was selected rebinds row 5 as selected and row 2 as not
     * selected.
     */
    public void selectItem(int position) {
        notifyItemChanged(position);
        notifyItemChanged(lastSelectedPosition);
        lastSelectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return mListItems.size();
    }

    /**
     * Own-message holders receive this callback, and insertFirstAndScroll calls updateIsTyping on
     * it after each insertion.
     */
    public interface MessagesActionCallback {
        void removeMessage(ChatMessage message, int position);
        void editMessage(ChatMessage message, int position);
        void selectMessage(int position);
        void updateIsTyping();
        void onRetryClicked(ChatMessage message);
    }

    //for play and pause audio in views
    private AudioView.OnPlayPauseClickListener onAudioPlayPauseClicked() {
        // Stops the previously tracked view if it is a different one, then records the clicked
        // view.
        return audioView -> {
            stopPlaying(audioView);
            mCurrentAudioView = audioView;
        };
    }

    private void stopPlaying(AudioView audioView) {
        // The equals check keeps a click on the view already playing from stopping it.
        if (mCurrentAudioView != null && !mCurrentAudioView.equals(audioView)) mCurrentAudioView.stop();
    }

    public void stopPlaying() {
        // Stops the tracked view but keeps the reference.
        if (mCurrentAudioView != null) mCurrentAudioView.stop();
    }
}

package com.ralvevex.app4362.recycler.holder.chat;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.chat.ChatMember;
import com.ralvevex.app4362.model.chat.ChatMessage;
import com.ralvevex.app4362.model.chat.search.ChatConversationModel;
import com.ralvevex.app4362.util.LastMessageBuilder;
import com.ralvevex.app4362.util.TimeUtilsKt;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Row of the chat history list. It shows the conversation's avatar, name, last message, its time
 * and an unread badge.
 */
public class ChatHistoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.user_logo)
    CircleImageView mUserLogoView;
    @BindView(R.id.user_name)
    TextView mUserNameView;
    @BindView(R.id.user_message)
    TextView mMessage;
    @BindView(R.id.new_messages_count)
    TextView mNewMessagesCountView;
    @BindView(R.id.user_message_date)
    TextView mMessageDate;

    private final MenuController mMenuController;
    private ChatConversationModel mModel;

    public ChatHistoryViewHolder(View root, final MenuController menuController) {
        super(root);
        ButterKnife.bind(this, root);
        mMenuController = menuController;
    }

    public void bind(ChatConversationModel conversationModel) {
        mModel = conversationModel;
        List<ChatMember> members = mModel.members();
        // Avatar and name are filled only for a one-member conversation; otherwise null is passed
        // for both.
        String imageName = members.size() == 1 ? members.get(0).imageName() : null;
        mMenuController.getImageDownloader().downloadArtyGeekImage(imageName, R.drawable.image_placeholder,
                R.drawable.placeholder_user_image, mUserLogoView);
        String authorName = members.size() == 1 ? members.get(0).fullName() : null;
        mUserNameView.setText(authorName);
        String lastMessage = LastMessageBuilder.getLastMessage(mModel, mMessage.getContext());
        mMessage.setText(lastMessage);
        mMessageDate.setText(TimeUtilsKt.getRelativeTime(mModel.lastMessage().createdOn()));
        // The badge shows only for a positive count: 3 shows "3", while 0 hides it.
        final int newMessagesCount = mModel.amountOfNewMessages();
        if (newMessagesCount > 0) {
            mNewMessagesCountView.setText(String.valueOf(newMessagesCount));
            mNewMessagesCountView.setVisibility(View.VISIBLE);
        } else {
            mNewMessagesCountView.setVisibility(View.GONE);
        }
        ((GradientDrawable)mNewMessagesCountView.getBackground()).setColor(mMenuController.getBrandColor());
    }

    /**
     * Requires bind() to have run first so that a conversation is set.
     */
    @OnClick(R.id.root)
    public void onRootClicked() {
        mMenuController.getNavigationController().goExistedChatRoom(mModel);
    }

    /**
     * Requires a prior bind(). An own message resets the unread count to 0 and hides the badge;
     * any other message adds one, so 2 becomes 3.
     */
    public void receiveNewMessage(ChatMessage chatMessage) {
        mModel.setLastMessage(chatMessage);
        if (chatMessage.isOwn()) {
            mModel.setAmountOfNewMessages(0);
            mNewMessagesCountView.setVisibility(View.GONE);
        } else {
            final int newMessagesCount = mModel.amountOfNewMessages() + 1;
            mModel.setAmountOfNewMessages(newMessagesCount);
            mNewMessagesCountView.setText(String.valueOf(newMessagesCount));
            mNewMessagesCountView.setVisibility(View.VISIBLE);
        }
        mMessage.setText(chatMessage.body());
    }
}

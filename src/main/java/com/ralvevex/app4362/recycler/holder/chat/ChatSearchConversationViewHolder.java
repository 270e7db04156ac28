/*
 * Shows one existing conversation in the chat search list: the other member's name and picture,
 * the last message text or a no-messages string, and the last message's relative time. bind fills
 * the views from a ChatConversationModel. It also sets the row's click to pass that model to the
 * listener's onOpenConversationClicked. The other member is found by comparing each member's id
 * with the id of the account restored through MenuController.
 */
package com.ralvevex.app4362.recycler.holder.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.chat.ChatMember;
import com.ralvevex.app4362.model.chat.search.ChatConversationModel;
import com.ralvevex.app4362.recycler.adapter.chat.ChatSearchAdapter;
import com.ralvevex.app4362.util.TimeUtilsKt;
import com.ralvevex.app4362.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatSearchConversationViewHolder extends RecyclerView.ViewHolder {

    private final MenuController mMenuController;
    private final ChatSearchAdapter.OnSendMessageClickListener mOnSendMessageClickListener;

    @BindView(R.id.user_logo)
    CircleImageView mUserLogoIv;
    @BindView(R.id.user_name)
    TextView mUserNameTv;
    @BindView(R.id.user_message)
    TextView mMessageTv;
    @BindView(R.id.user_message_date)
    TextView mMessageDateTv;
    @BindView(R.id.new_messages_count)
    TextView mMessageCountTv;
    @BindView(R.id.root)
    View mRoot;

    public ChatSearchConversationViewHolder(View root, MenuController menuController,
                                            ChatSearchAdapter.OnSendMessageClickListener onSendMessageClickListener) {
        super(root);
        ButterKnife.bind(this, root);
        mMenuController = menuController;
        mOnSendMessageClickListener = onSendMessageClickListener;
    }

    public void bind(final ChatConversationModel model) {
        // Whether Utils.isEmpty counts the last message body as empty decides two things: the text
        // shown and whether the date is visible.
        boolean hasMessage = !Utils.isEmpty(model.lastMessage().body());
        ChatMember chatMember = getChatMember(model.members());
        // The new-messages badge is hidden on every bind in search results.
        mMessageCountTv.setVisibility(View.GONE);
        // With no other member, the name and picture are left unchanged, so a recycled row keeps
        // the previous conversation's values.
        if (chatMember != null) {
            mUserNameTv.setText(chatMember.fullName());
            mMenuController.getImageDownloader()
                    .downloadArtyGeekImage(chatMember.imageName(), R.drawable.image_placeholder, mUserLogoIv);
        }
        String message = hasMessage ? model.lastMessage().body() : mMessageTv.getContext().getString(R.string.NO_MESSAGES);
        mMessageTv.setText(message);

        if (hasMessage) {
            mMessageDateTv.setVisibility(View.VISIBLE);
            mMessageDateTv.setText(TimeUtilsKt.getRelativeTime(model.lastMessage().createdOn()));
        } else {
            mMessageDateTv.setVisibility(View.GONE);
        }

        mRoot.setOnClickListener(view -> mOnSendMessageClickListener.onOpenConversationClicked(model));
    }

    /**
     * Returns the first member whose id differs from the current account's id. It returns null if
     * the list is empty or every member has that id.
     */
    private ChatMember getChatMember(List<ChatMember> chatMemberList) {
        for (ChatMember chatMember : chatMemberList) {
            if (chatMember.id() != mMenuController.getAccountManager().restoreAccount().id()) {
                return chatMember;
            }
        }
        return null;
    }
}

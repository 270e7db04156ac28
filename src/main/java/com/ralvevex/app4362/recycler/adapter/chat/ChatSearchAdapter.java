/*
 * Shows chat search results that mix existing conversations, users to start a conversation with,
 * and a delimiter row stored as a null entry. addAll replaces the results. The two pagination
 * methods append to them and refresh. addDelimeter appends the null marker at most once.
 * getItemViewType takes each row's type from the model's getViewType(), or the delimiter type when
 * the entry is null. The create and bind methods switch on that type and pass the click listener
 * into conversation and user holders.
 */
package com.ralvevex.app4362.recycler.adapter.chat;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.chat.search.BaseChatSearchModel;
import com.ralvevex.app4362.model.chat.search.ChatConversationModel;
import com.ralvevex.app4362.model.chat.search.NewUserConversationModel;
import com.ralvevex.app4362.recycler.holder.chat.ChatSearchConversationViewHolder;
import com.ralvevex.app4362.recycler.holder.chat.ChatSearchDelimeterViewHolder;
import com.ralvevex.app4362.recycler.holder.chat.ChatSearchUserViewHolder;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ChatSearchAdapter extends RecyclerView.Adapter {

    /**
     * A model's getViewType() must return one of these values or 2. Any other value makes
     * onCreateViewHolder throw IllegalArgumentException.
     */
    public static final int CONVERSATION_VIEW_TYPE = 0;
    public static final int USER_VIEW_TYPE = 1;
    private static final int DELIMETER_VIEW_TYPE = 2;

    private final List<BaseChatSearchModel> mChatSearchModels = new ArrayList<>();
    private final MenuController mMenuController;
    private final OnSendMessageClickListener mOnSendMessageClickListener;

    public ChatSearchAdapter(MenuController menuController, OnSendMessageClickListener onSendMessageClickListener) {
        mMenuController = menuController;
        mOnSendMessageClickListener = onSendMessageClickListener;
    }

    /**
     * Takes a raw List, so the elements are added unchecked. Any null among them becomes a
     * delimiter row.
     */
    public void addAll(List chatSearchModels) {
        Timber.d("ChatSearchAdapter add all");
        mChatSearchModels.clear();
        mChatSearchModels.addAll(chatSearchModels);
        notifyDataSetChanged();
    }

    public void addUserPaginationList(List<NewUserConversationModel> userConversationModels) {
        Timber.d("addUserPaginationList");
        mChatSearchModels.addAll(userConversationModels);
        notifyDataSetChanged();
    }

    public void addConversationPaginationList(List<ChatConversationModel> conversationModels) {
        Timber.d("addConversationPaginationList");
        mChatSearchModels.addAll(conversationModels);
        notifyDataSetChanged();
    }

    /**
     * Sends no notification, so the row appears at the next refresh. Example: [c1, c2] becomes
     * [c1, c2, null], and addUserPaginationList([u1]) then shows [c1, c2, null, u1].
     */
    public void addDelimeter() {
        Timber.d("addDelimeter");
        // The contains(null) check stops a second delimiter from being added, because null is the
        // only marker for that row.
        if (!mChatSearchModels.contains(null))
            mChatSearchModels.add(null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType){
            case CONVERSATION_VIEW_TYPE:
                View contactsView = inflater.inflate(mMenuController.getMainTemplate()
                        .getChatSearchConversationItemLayoutId(), parent, false);
                return new ChatSearchConversationViewHolder(contactsView, mMenuController, mOnSendMessageClickListener);
            case USER_VIEW_TYPE:
                View recommendedView = inflater.inflate(mMenuController.getMainTemplate()
                        .getChatSearchUserItemLayoutId(), parent, false);
                return new ChatSearchUserViewHolder(recommendedView, mMenuController, mOnSendMessageClickListener);
            case DELIMETER_VIEW_TYPE:
                View view = inflater.inflate(mMenuController.getMainTemplate().getChatSearchDelimiterLayoutId(), parent, false);
                return new ChatSearchDelimeterViewHolder(view);
            default:
                // Reached only if a model reports a view type outside the three constants.
                throw new IllegalArgumentException("View type not found");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        BaseChatSearchModel item = mChatSearchModels.get(position);
        // Delimiter rows fall through without a bind, so their inflated layout is shown unchanged.
        switch (viewType) {
            case CONVERSATION_VIEW_TYPE:
                ((ChatSearchConversationViewHolder)holder).bind((ChatConversationModel) item);
                break;
            case USER_VIEW_TYPE:
                ((ChatSearchUserViewHolder)holder).bind((NewUserConversationModel) item);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        BaseChatSearchModel model = mChatSearchModels.get(position);
        // A null entry is the delimiter. Every other row takes its type from its model.
        return model != null ? model.getViewType() : DELIMETER_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        return mChatSearchModels.size();
    }

    /**
     * The adapter hands this listener to the conversation and user holders it creates.
     */
    public interface OnSendMessageClickListener {
        void onOpenConversationClicked(ChatConversationModel conversation);
        void onCreateConversationClicked(NewUserConversationModel userConversationModel);
    }
}

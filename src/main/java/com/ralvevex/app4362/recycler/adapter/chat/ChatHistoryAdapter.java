/*
 * Keeps the conversation list behind a RecyclerView and reorders it as messages arrive. addAll
 * replaces the whole list. onMessageReceived finds the conversation by id, stores the new last
 * message, sends a partial change that carries the event as its payload, and then moves that row
 * to index 0. The payload-aware onBindViewHolder hands such events to the holder's
 * receiveNewMessage instead of doing a full bind. When there is no payload it falls back to the
 * plain bind. Item layouts and holders take the menu controller's main template.
 */
package com.ralvevex.app4362.recycler.adapter.chat;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.chat.ChatMessage;
import com.ralvevex.app4362.model.chat.search.ChatConversationModel;
import com.ralvevex.app4362.model.eventbus.chat.ChatMessageReceivedEvent;
import com.ralvevex.app4362.recycler.holder.chat.ChatHistoryViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChatHistoryAdapter extends RecyclerView.Adapter<ChatHistoryViewHolder> {

    private final MenuController mMenuController;
    private final List<ChatConversationModel> mItems = new ArrayList<>();

    public ChatHistoryAdapter(MenuController menuController) {
        mMenuController = menuController;
    }

    public void addAll(List<ChatConversationModel> conversations) {
        mItems.clear();
        mItems.addAll(conversations);
        notifyDataSetChanged();
    }

    /*
    returns true -> if conversation was found on the page and moved to the top of the list;
    returns false -> if conversation not found on the page
    */
    public boolean onMessageReceived(ChatMessageReceivedEvent event) {
        ChatMessage chatMessage = event.chatMessage();
        for (int i = 0; i < mItems.size(); i++) {
            ChatConversationModel conversation = mItems.get(i);
            if (chatMessage.conversationId().equals(conversation.id())) {
                conversation.setLastMessage(chatMessage);
                // The change is sent at the old index i, before the move, so the payload reaches
                // the row where it currently sits.
                notifyItemChanged(i, event);

                // Example: a match at index 3 is taken out and put back at 0, which shifts rows
                // 0..2 down to 1..3; notifyItemMoved(3, 0) describes exactly that shift.
                mItems.remove(i);
                mItems.add(0, conversation);
                notifyItemMoved(i, 0);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live backing list rather than a copy, so changes made through it send no
     * notification.
     */
    public List<ChatConversationModel> getConversation() {
        return mItems;
    }

    @NonNull
    @Override
    public ChatHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mMenuController.getMainTemplate()
                .getConversationItemLayoutId(), parent, false);
        return new ChatHistoryViewHolder(view, mMenuController);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatHistoryViewHolder holder, int position) {
        holder.bind(mItems.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatHistoryViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A non-empty payload list with no ChatMessageReceivedEvent in it leaves the holder as it
        // was.
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof ChatMessageReceivedEvent) {
                    holder.receiveNewMessage(((ChatMessageReceivedEvent)payload).chatMessage());
                }
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}

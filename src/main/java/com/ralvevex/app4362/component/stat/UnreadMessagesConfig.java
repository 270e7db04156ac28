package com.ralvevex.app4362.component.stat;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the ids of the conversations that have unread messages. The counter shown in the menu is
 * the number of such conversations.
 */
public class UnreadMessagesConfig {

    private static final String UNREAD_CHATS_PREF = "UNREAD_CHATS_PREF";

    private final SharedPreferences mSharedPreferences;

    public UnreadMessagesConfig(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    public void increaseCounter(String conversationId) {
        Set<String> unreadChats = unreadChats();
        unreadChats.add(conversationId);
        store(unreadChats);
    }

    public void removeUnreadChat(String conversationId) {
        Set<String> unreadChats = unreadChats();
        unreadChats.remove(conversationId);
        store(unreadChats);
    }

    public void clearUnreadCounter() {
        mSharedPreferences.edit().remove(UNREAD_CHATS_PREF).apply();
    }

    public int getUnreadCounter() {
        return unreadChats().size();
    }

    /**
     * A copy: the set SharedPreferences returns must not be changed in place.
     */
    private Set<String> unreadChats() {
        return new HashSet<>(mSharedPreferences.getStringSet(UNREAD_CHATS_PREF, new HashSet<String>()));
    }

    private void store(Set<String> unreadChats) {
        mSharedPreferences.edit().putStringSet(UNREAD_CHATS_PREF, unreadChats).apply();
    }
}

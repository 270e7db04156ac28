/*
 * Defines the chat search screen's View and Presenter. The View takes refresh, search-text and
 * send-message input and receives separate success and error results for conversation search and
 * new-user search, each success carrying the caller's isPagination flag.
 */
package com.ralvevex.app4362.fragment.chat.search;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app4362.model.PaginationResponse;
import com.ralvevex.app4362.model.chat.search.ChatConversationModel;
import com.ralvevex.app4362.model.chat.search.NewUserConversationModel;
import com.ralvevex.app4362.recycler.adapter.chat.ChatSearchAdapter;
import com.ralvevex.app4362.view.AnimatedSearchView;

interface ChatSearchContract {

    interface View extends SwipeRefreshLayout.OnRefreshListener,
                                    AnimatedSearchView.OnSearchTextChangeListener,
                                    ChatSearchAdapter.OnSendMessageClickListener,
                                    OnDrawerOptionEnabled {

        /**
         * isPagination echoes the flag given to searchConversations.
         */
        void onSearchConversationSuccess(PaginationResponse<ChatConversationModel> conversations, boolean isPagination);
        /**
         * errorRes is a nullable string resource id passed alongside the message.
         */
        void onSearchConversationError(Integer errorRes, String message);

        void onSearchNewUserSuccess(PaginationResponse<NewUserConversationModel> users, boolean isPagination);
        void onSearchNewUserError(Integer errorRes, String message);
    }

    abstract class Presenter extends BasePresenter {
        /**
         * Conversation search takes an orderBy and a limit but no page number.
         */
        abstract void searchConversations(String query, String orderBy, int limit, boolean isPagination);
        /**
         * User search pages by a nullable page number instead of an ordering.
         */
        abstract void searchNewUsers(String query, Integer page, int limit, boolean isPagination);
    }
}

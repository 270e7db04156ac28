/*
 * Runs two searches for the chat search screen and passes their results to the view. Conversation
 * searches are debounced: each call cancels any pending request runnable and posts a new one on a
 * Handler, so only the last query within DELAY_MILLIS reaches RequestManager. New-user searches
 * skip the delay and go out immediately. Both add their subscriptions via addSubscription and
 * report success or error through the matching view callback.
 */
package com.ralvevex.app4362.fragment.chat.search;

import android.os.Handler;
import android.support.annotation.StringRes;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.PaginationResponse;
import com.ralvevex.app4362.model.chat.search.ChatConversationModel;
import com.ralvevex.app4362.model.chat.search.NewUserConversationModel;

import timber.log.Timber;

class ChatSearchPresenter extends ChatSearchContract.Presenter {

    // debounce delay before a conversation search request is sent
    private static final int DELAY_MILLIS = 300;

    private final ChatSearchContract.View mView;
    private final RequestManager mRequestManager;
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that built the presenter.
     */
    private Handler mCallHandler;
    /**
     * Holds the most recently posted search so the next call can remove it before it runs.
     */
    private Runnable mCurrentCallRunnable;

    ChatSearchPresenter(ChatSearchContract.View view, MenuController controller) {
        mView = view;
        mRequestManager = controller.getRequestManager();
        mCallHandler = new Handler();
    }

    @Override
    public void searchConversations(String query, String orderBy, int limit, boolean isPagination) {
        stopPreviousRunnable();
        initNewRequestRunnable(query, orderBy, limit, isPagination);
        mCallHandler.postDelayed(mCurrentCallRunnable, DELAY_MILLIS);
    }

    @Override
    void searchNewUsers(String query, Integer page, int limit, boolean isPagination) {
        performSearchUsers(query, page, limit, isPagination);
    }

    private void stopPreviousRunnable() {
        // Null before the first search; removeCallbacks on an already-run runnable does nothing.
        if (mCurrentCallRunnable != null) {
            mCallHandler.removeCallbacks(mCurrentCallRunnable);
        }
    }

    private void initNewRequestRunnable(String query, String orderBy, int limit, boolean isPagination) {
        // The lambda captures this call's arguments, so the delayed request uses the values from
        // the moment of posting.
        mCurrentCallRunnable = () -> performSearchConversation(query, orderBy, limit, isPagination);
    }

    private void performSearchUsers(String query, Integer page, int limit, final boolean isPagination) {
        Timber.d("performSearchUsers " + isPagination);
        addSubscription(mRequestManager.getChatSearchNewUser(query, page, limit,
                                                        new ResponseSubscriber<PaginationResponse<NewUserConversationModel>>() {

            @Override
            public void onSuccess(PaginationResponse<NewUserConversationModel> userPagination) {
                Timber.d("searchUser, onSuccess");
                mView.onSearchNewUserSuccess(userPagination, isPagination);
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer errorRes, String errorMessage) {
                Timber.e("searchUser, onError");
                mView.onSearchNewUserError(errorRes, errorMessage);
            }
        }));
    }

    private void performSearchConversation(String query, String orderBy, int limit, final boolean isPagination) {
        Timber.d("performSearchConversation " + isPagination);
        addSubscription(mRequestManager.getChatSearchResult(query, orderBy, limit,
                                                        new ResponseSubscriber<PaginationResponse<ChatConversationModel>>() {

            @Override
            public void onSuccess(PaginationResponse<ChatConversationModel> conversationsPagination) {
                mView.onSearchConversationSuccess(conversationsPagination, isPagination);
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer errorRes, String errorMessage) {
                Timber.e("searchUser, onError");
                mView.onSearchConversationError(errorRes, errorMessage);
            }
        }));
    }
}

/*
 * Shows the signed-in user's list of chat conversations and keeps it current while the screen is
 * shown. After the view is created, it builds a presenter and sets up the recycler and adapter. It
 * then either asks the presenter for the conversation list or sends the user to sign-in when no
 * token exists, and the results come back through the ChatHistoryContract.View callbacks. Incoming
 * messages arrive over EventBus and reorder or add rows in the adapter's conversation list.
 * Between onResume and onPause every listed chat is unregistered from the notification handler,
 * and on pause they are all registered again.
 */
package com.ralvevex.app4362.fragment.chat.history;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.base.fragment.BaseFragment;
import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.model.chat.ChatMessage;
import com.ralvevex.app4362.model.chat.search.ChatConversationModel;
import com.ralvevex.app4362.model.eventbus.chat.ChatMessageReceivedEvent;
import com.ralvevex.app4362.recycler.adapter.chat.ChatHistoryAdapter;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.ErrorHelper;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.view.RecyclerViewWithEmptyPlaceholder;
import com.ralvevex.app4362.view.chatplaceholder.BaseChatPlaceholderView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Subclasses supply getLayoutRes and setTitle; the layout they return must contain the
 * swipe_refresh, recycler, empty_placeholder and start_chat ids, because the binding requires each
 * of them.
 */
abstract public class BaseChatHistoryFragment extends BaseFragment implements ChatHistoryContract.View {

    public static final String TAG = BaseChatHistoryFragment.class.getSimpleName();

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler)
    RecyclerViewWithEmptyPlaceholder mRecycler;

    @BindView(R.id.empty_placeholder)
    BaseChatPlaceholderView mPlaceholder;

    @BindString(R.string.CHAT)
    String mTitle;

    protected MenuController mMenuController;

    /**
     * True only between onResume and onPause; while it is true, conversations that are loaded or
     * created are unregistered from notifications at once instead of waiting for the next resume.
     */
    private boolean mIsVisible = false;

    private ChatHistoryAdapter mAdapter;
    private ChatHistoryContract.Presenter mPresenter;

    /**
     * Starts false and becomes true on the first scroll callback and is never reset; until then an
     * incoming message does not scroll the list to the top.
     */
    private boolean mShouldAnchorFirstMessage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and the search and admin-chat items appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // Almost everything here goes through mMenuController (accounts, navigation, brand color,
        // request and notification handlers), so the host activity must be castable to
        // MenuController.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View v = inflater.inflate(getLayoutRes(), container, false);
        // Fills the annotated fields; they are null before this call and again after unbind.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // The presenter must exist before getMessages, which calls it. EventBus registration comes
        // last, so messages posted before it are not delivered here. It is paired with the
        // unregister in onDestroyView, because registering the same subscriber twice makes
        // EventBus throw.
        mPresenter = new ChatHistoryPresenter(this, mMenuController);
        initRecycler();
        getMessages();
        EventBus.getDefault().register(this);
    }

    private void getMessages() {
        // Without a stored token no request is made, and the user goes to the sign-in screen
        // instead.
        if (mMenuController.getAccountManager().isTokenExist()) {
            requestChatHistory();
        } else {
            mMenuController.getNavigationController().goLoginSignIn();
        }
    }

    private void initRecycler() {
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mShouldAnchorFirstMessage = true;
            }
        });
        mRecycler.setHasFixedSize(true);
        mRecycler.setEmptyView(mPlaceholder);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = new ChatHistoryAdapter(mMenuController);
        mRecycler.setAdapter(mAdapter);

        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        // Pull-to-refresh calls onRefresh, which reloads the history through requestChatHistory.
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @OnClick(R.id.start_chat)
    public void onStartChatClicked() {
        Timber.d("onStartChatClicked");
        startChatWithAdmin();
    }

    private void requestChatHistory() {
        Timber.d("requestChatHistory");
        // Clears the spinner before the request starts rather than when it finishes; the error
        // path clears it again.
        mRefreshLayout.setRefreshing(false);
        mPresenter.requestChatHistory();
    }

    @Override
    public void onConversationsReceived(List<ChatConversationModel> conversations) {
        Timber.d("onConversationsReceived");
        // An empty response only shows the support container in the placeholder. Otherwise the
        // conversations are added to the adapter, and if the screen is visible each one is
        // unregistered from notifications straight away, as onResume does for rows already shown.
        if (conversations.isEmpty()) {
            mPlaceholder.showSupportContainer();
        } else {
            mAdapter.addAll(conversations);
            if (mIsVisible) {
                unsubscribeFromAllChatNotifications();
            }
        }
    }

    @Override
    public void onConversationsError(Integer errorCode, String errorMessage) {
        Timber.e("onConversationsError");
        mRefreshLayout.setRefreshing(false);
        mPlaceholder.showSupportContainer();
        // errorCode is the string resource id handed on by the presenter's error callback.
        ErrorHelper.showToast(getContext(), errorCode, errorMessage);
    }

    private void scrollToFirstMessageIfNeeded() {
        if (mShouldAnchorFirstMessage) {
            mRecycler.smoothScrollToPosition(0);
        }
    }

    private void unsubscribeFromAllChatNotifications() {
        Timber.d("unsubscribeFromAllChatNotifications");
        List<ChatConversationModel> chats = mAdapter.getConversation();
        for (ChatConversationModel chat : chats) {
            mPresenter.unregisterChat(chat.id());
        }
    }

    private void subscribeToAllChatNotifications() {
        Timber.d("subscribeToAllChatNotifications");
        List<ChatConversationModel> chats = mAdapter.getConversation();
        for (ChatConversationModel chat : chats) {
            mPresenter.registerChat(chat.id());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessageReceived(ChatMessageReceivedEvent event) {
        List<ChatConversationModel> conversations = mAdapter.getConversation();
        ChatMessage chatMessage = event.chatMessage();
        for (int i = 0; i < conversations.size(); i++) {
            ChatConversationModel conversation = conversations.get(i);
            // Example: a message for the conversation at index 3 sets its last message, notifies a
            // change at 3 with the event as payload, then moves the row from 3 to 0. The change is
            // notified before the move so that it refers to the row's old position. Only the first
            // matching conversation is handled.
            if (chatMessage.conversationId().equals(conversation.id())) {
                conversation.setLastMessage(chatMessage);
                mAdapter.notifyItemChanged(i, event);
                conversations.remove(i);
                conversations.add(0, conversation);
                mAdapter.notifyItemMoved(i, 0);
                scrollToFirstMessageIfNeeded();
                return;
            }
        }

        // Read before the insert below, which would make the list non-empty: a first row uses
        // notifyDataSetChanged, and any later row uses notifyItemInserted(0).
        boolean hasConversations = !conversations.isEmpty();
        ChatConversationModel conversation = ChatConversationModel.fromMessage(chatMessage);
        conversations.add(0, conversation);
        if (mIsVisible) {
            // A conversation created while the screen is visible is unregistered like the others,
            // so it matches the state set in onResume.
            mPresenter.unregisterChat(conversation.id());
        }
        if (hasConversations) {
            mAdapter.notifyItemInserted(0);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        scrollToFirstMessageIfNeeded();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        mIsVisible = true;
        // Unregisters every listed chat; onPause registers them all again, so the two calls must
        // stay paired.
        unsubscribeFromAllChatNotifications();

        // 5 is the chat navigation item type
        String navigationTitle = mMenuController.menuConfigStorage().
                findNavigationItemTitleByType(5);
        // Falls back to the CHAT string when the menu configuration gives an empty title.
        setTitle(Utils.isEmpty(navigationTitle) ? mTitle : navigationTitle);
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        mIsVisible = false;
        subscribeToAllChatNotifications();

        // Guarded because unbind sets mRefreshLayout to null.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.destroyDrawingCache();
            mRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void onRefresh() {
        Timber.d("onRefresh");
        requestChatHistory();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_chat_history, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.menu_item_search_user:
                // Passes the current conversation list on to the search screen.
                mMenuController.getNavigationController().goChatSearch(mAdapter.getConversation());
                return true;
            case R.id.menu_item_chat_with_admin:
                startChatWithAdmin();
                return true;
        }
        // Unhandled items return false without calling the superclass.
        return false;
    }

    private void startChatWithAdmin() {
        List<ChatConversationModel> chats = mAdapter.getConversation();
        // Opens the first existing client-to-admin conversation; only when none is loaded, for
        // example before the history arrives, does it open a new admin chat room.
        for (ChatConversationModel chat : chats) {
            if (chat.type() == ChatConversationModel.Type.CLIENT_TO_ADMIN) {
                mMenuController.getNavigationController().goExistedChatRoom(chat);
                return;
            }
        }
        mMenuController.getNavigationController().goAdminChatRoom();
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    @LayoutRes
    abstract protected int getLayoutRes();

    /**
     * Called from onResume with either the configured navigation title or the CHAT string.
     */
    abstract protected void setTitle(String title);
}

/*
 * Keeps one SignalR hub connection to the chat hub inside an Android started service and turns hub
 * calls into EventBus events and notifications. Callers use the static tryConnect and disconnect
 * helpers, which send action-tagged intents that onStartCommand handles. On connect, any
 * connection not in the Connected state is dropped and startSignalR builds a new one,
 * authenticated with the stored access token. Handlers are registered each time the connection
 * reaches Connected. Incoming messages pass through a shared set of ids, so each message id is
 * posted and notified at most once per service instance.
 */
package com.ralvevex.app4362.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ralvevex.app4362.Configuration;
import com.ralvevex.app4362.MainApplication;
import com.ralvevex.app4362.component.AccountManager;
import com.ralvevex.app4362.component.notification.NotificationHandler;
import com.ralvevex.app4362.model.chat.ChatIsTypingModel;
import com.ralvevex.app4362.model.chat.ChatMessage;
import com.ralvevex.app4362.model.chat.ChatSeenModel;
import com.ralvevex.app4362.model.eventbus.chat.ChatIsTypingEvent;
import com.ralvevex.app4362.model.eventbus.chat.ChatMessageReceivedEvent;
import com.ralvevex.app4362.model.eventbus.chat.ChatMessageSeenEvent;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.Platform;
import microsoft.aspnet.signalr.client.StateChangedCallback;
import microsoft.aspnet.signalr.client.http.Request;
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1;
import microsoft.aspnet.signalr.client.transport.AutomaticTransport;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class ChatService extends Service {

    /**
     * Intent actions that onStartCommand switches on; an intent carrying any other action falls
     * through the switch and changes nothing.
     */
    private static final String ACTION_TRY_CONNECT = "ACTION_TRY_CONNECT";
    private static final String ACTION_DISCONNECT = "ACTION_DISCONNECT";

    /**
     * Hub name on the server that createHubProxy binds the proxy to.
     */
    private static final String SERVER_HUB_CHAT = "ChatHub";

    /**
     * Names of the hub methods the server invokes on this client; each is subscribed in the
     * Connected callback and must match the name the server calls.
     */
    private static final String METHOD_ADD_MESSAGE = "addMessage";
    private static final String METHOD_IS_TYPING = "IsTyping";
    private static final String METHOD_SEEN = "Seen";

    /**
     * Repeated calls keep an already Connected connection and rebuild any other, so callers can
     * invoke this whenever a live chat link is wanted.
     */
    public static void tryConnect(Context context) {
        Intent startIntent = new Intent(context, ChatService.class);
        startIntent.setAction(ACTION_TRY_CONNECT);
        context.startService(startIntent);
    }

    /**
     * Sent through startService rather than stopService so the service closes the hub connection
     * itself before calling stopSelf.
     */
    public static void disconnect(Context context) {
        Intent stopIntent = new Intent(context, ChatService.class);
        stopIntent.setAction(ACTION_DISCONNECT);
        context.startService(stopIntent);
    }

    /**
     * Filled in onCreate by the injector; startSignalR reads the bearer token from it.
     */
    @Inject AccountManager mAccountManager;

    @Inject NotificationHandler mNotificationHandler;

    /**
     * The service cannot be bound; all interaction goes through the start intents.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Null whenever no connection exists; set only in startSignalR and cleared when it is replaced
     * or disconnected.
     */
    private HubConnection mHubConnection;
    private HubProxy mHubProxy;

    /**
     * Ids of chat messages already forwarded, shared by reference with every ChatMessageHandler so
     * it outlives handler replacement on reconnect; it is emptied only when a new service instance
     * is created.
     */
    private Set<Integer> mReceivedMessagesPool = new HashSet<>();

    /**
     * Injection has to happen here, before any onStartCommand, because startSignalR dereferences
     * mAccountManager.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        ((MainApplication) getApplication()).getInjector().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("onStartCommand, intent " + intent);
        // The system can deliver a null intent when it restarts the service; nothing is connected
        // or stopped in that case.
        if (intent == null)
            return super.onStartCommand(intent, flags, startId);
        switch (intent.getAction()) {
            case ACTION_TRY_CONNECT:
                Timber.d("onStartCommand, ACTION_TRY_CONNECT");
                // A connection that exists but is connecting, reconnecting or disconnected is torn
                // down so the next step builds a fresh one with a freshly read token; a Connected
                // one is left alone.
                if (mHubConnection != null && mHubConnection.getState() != ConnectionState.Connected) {
                    mHubConnection.disconnect();
                    mHubConnection = null;
                }
                if (mHubConnection == null) {
                    startSignalR();
                }
                break;
            case ACTION_DISCONNECT:
                Timber.d("onStartCommand, ACTION_DISCONNECT");
                // Disconnecting before stopSelf closes the link even though the service is going
                // away; clearing the field lets a later tryConnect build a new connection.
                if (mHubConnection != null) {
                    mHubConnection.disconnect();
                    mHubConnection = null;
                }
                stopSelf();
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Order matters: the platform component is loaded before the connection is built, the proxy
     * and state callback are attached before start, so the first transition to Connected is not
     * missed.
     */
    private void startSignalR() {
        // Makes the SignalR client use the Android HTTP component for its requests.
        Platform.loadPlatformComponent(new AndroidPlatformComponent());

        try {
            System.out.println(Configuration.url("https://app.example/api/signalr"));
            String accessToken = mAccountManager.restoreAccessToken();
            // The token travels in the connection query string as "bearer_token=" plus the token;
            // the third argument is the library's useDefaultUrl flag.
            mHubConnection = new HubConnection(
                    Configuration.url("https://app.example/api/signalr"),
                    "bearer_token=" + accessToken,
                    true, new SignalRLogger());
        } catch (Exception e){
            // On any failure while reading the token or building the connection the method returns
            // with mHubConnection still null, so the next tryConnect tries again from scratch.
            e.printStackTrace();
            return;
        }

        mHubConnection.setCredentials(new Credentials() {
            @Override
            public void prepareRequest(Request request) {
            }
        });

        mHubProxy = mHubConnection.createHubProxy(SERVER_HUB_CHAT);
        // AutomaticTransport negotiates a transport the server supports when start runs, logging
        // through the connection's logger.
        AutomaticTransport automaticTransport = new AutomaticTransport(mHubConnection.getLogger());
        // Handlers are replaced on every transition to Connected, including reconnects. The
        // shared pool keeps a repeated addMessage from reaching the UI twice; typing and seen
        // events have no such check.
        mHubConnection.stateChanged(new StateChangedCallback() {
            @Override
            public void stateChanged(ConnectionState oldState, ConnectionState newState) {
                Timber.d("State changed: " + newState.name());
                if (newState == ConnectionState.Connected) {
                    mHubProxy.removeSubscription(METHOD_ADD_MESSAGE);
                    mHubProxy.removeSubscription(METHOD_IS_TYPING);
                    mHubProxy.removeSubscription(METHOD_SEEN);
                    // Chat messages handler
                    ChatMessageHandler messageHandler = new ChatMessageHandler(mNotificationHandler, mReceivedMessagesPool);
                    // The class argument tells the proxy which type to deserialize the
                    // invocation's single argument into.
                    mHubProxy.on(METHOD_ADD_MESSAGE, messageHandler, ChatMessage.class);
                    // Chat isTyping handler
                    ChatIsTypingHandler isTypingHandler = new ChatIsTypingHandler();
                    mHubProxy.on(METHOD_IS_TYPING, isTypingHandler, ChatIsTypingModel.class);
                    // Chat message seen handler
                    ChatMessageSeenHandler seenHandler = new ChatMessageSeenHandler();
                    mHubProxy.on(METHOD_SEEN, seenHandler, ChatSeenModel.class);
                }
            }
        });
        // start returns without waiting; reaching Connected is reported later through the callback
        // above.
        mHubConnection.start(automaticTransport);
    }

    /**
     * Forwards each chat message id once: the first arrival is posted to EventBus and handed to
     * the notification handler, later arrivals of the same id are dropped.
     */
    private static class ChatMessageHandler implements SubscriptionHandler1<ChatMessage> {

        private final NotificationHandler mNotificationHandler;

        private final Set<Integer> mReceivedMessagesPool;

        ChatMessageHandler(NotificationHandler notificationHandler, Set<Integer> receivedMessagesPool) {
            mNotificationHandler = notificationHandler;
            mReceivedMessagesPool = receivedMessagesPool;
        }

        @Override
        public void run(ChatMessage chatMessage) {
            Timber.d("Receiving: " + chatMessage);
            // Example: two addMessage calls with id 7: the first finds 7 absent, records it, posts
            // the event, then notifies; the second finds 7 and does nothing.
            if (!mReceivedMessagesPool.contains(chatMessage.id())) {
                mReceivedMessagesPool.add(chatMessage.id());
                EventBus.getDefault().post(new ChatMessageReceivedEvent(chatMessage));
                mNotificationHandler.postChatMessage(chatMessage);
            }
        }
    }

    /**
     * Typing updates are posted to EventBus as they arrive, with no filtering.
     */
    private static class ChatIsTypingHandler implements SubscriptionHandler1<ChatIsTypingModel> {
        @Override
        public void run(ChatIsTypingModel chatIsTypingModel) {
            Timber.d("Receiving: " + chatIsTypingModel);
            EventBus.getDefault().post(new ChatIsTypingEvent(chatIsTypingModel));
        }
    }

    /**
     * Seen receipts are posted to EventBus as they arrive, with no filtering.
     */
    private static class ChatMessageSeenHandler implements SubscriptionHandler1<ChatSeenModel> {
        @Override
        public void run(ChatSeenModel chatSeenModel) {
            Timber.d("Receiving: " + chatSeenModel);
            EventBus.getDefault().post(new ChatMessageSeenEvent(chatSeenModel));
        }
    }

    /**
     * Logger handed to the hub connection; its log method discards every message, so library
     * output is not written anywhere.
     */
    private static class SignalRLogger implements Logger {

        @Override
        public void log(String message, LogLevel level) {
        }
    }
}

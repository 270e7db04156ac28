/*
 * Turns incoming push payloads into Android system notifications. A raw JSON string passes through
 * createBaiduPushBundle into a Bundle, and post(Bundle) then dispatches on the numeric type. Type
 * 11 is parsed as a ChatMessage and handed to postChatMessage, which always raises the unread
 * counter. It shows a notification only when the message is not own, its chat is not excluded, and
 * the account allows notifications. Any other type is shown as a general push whose notification
 * id is its type. The instance keeps the excluded chat ids, the ids of messages already shown, and
 * two large-icon bitmaps that are built lazily and reused.
 */
package com.ralvevex.app4362.component.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuActivity;
import com.ralvevex.app4362.component.AccountManager;
import com.ralvevex.app4362.component.MenuConfigStorage;
import com.ralvevex.app4362.component.stat.UnreadMessagesConfig;
import com.ralvevex.app4362.model.account.Account;
import com.ralvevex.app4362.model.chat.ChatMember;
import com.ralvevex.app4362.model.chat.ChatMessage;
import com.ralvevex.app4362.model.chat.MemberType;
import com.ralvevex.app4362.model.settings.menu.MenuConfig;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

public final class NotificationHandler {

    /**
     * CHANNEL is the id set on every builder and equals the literal id of the NotificationChannel
     * created in both show methods; CHAT is that channel's visible name.
     */
    private final static String CHANNEL = "channel";
    private final static String CHAT = "Chat";

    /**
     * Bundle keys written by createBaiduPushBundle and read by post(Bundle), so both entry points
     * share one layout; "alert" is also the JSON field name of the push text.
     */
    private final static String TYPE_EXTRA = "type";
    private final static String CHAT_MESSAGE_EXTRA = "chatMessage";
    private final static String DATA_EXTRA = "alert";
    private final static String ID_EXTRA = "id";

    /**
     * LED timing passed to setLights: on for 100 ms, off for 3000 ms.
     */
    private final static int LIGHTS_ON_MS = 100;
    private final static int LIGHTS_OFF_MS = 3000;

    /**
     * Every chat notification is posted under this single id, so a newer chat message replaces the
     * previous one instead of stacking.
     */
    private final static int CHAT_NOTIFICATION_ID = 100;

    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    private final Context mContext;
    private final NotificationManager mNotificationManager;
    private final Uri mDefaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    private final AccountManager mAccountManager;
    private final MenuConfigStorage mMenuConfigStorage;
    private final Gson mGson;
    private final UnreadMessagesConfig mUnreadMessagesConfig;

    /**
     * Chat ids whose messages are counted as unread but not shown. unregisterChat adds to this set
     * and registerChat removes from it.
     */
    private final Set<String> mExcludedChatIds = new HashSet<>();
    /**
     * Ids of chat messages already shown. The set grows for the lifetime of this object and makes
     * show(ChatMessage) ignore a message that arrives a second time.
     */
    private final Set<Integer> mReceivedMessageIds = new HashSet<>();

    /**
     * Large-icon bitmaps built on first use by geekAppsLogo and appLogo and then reused for later
     * notifications.
     */
    private Bitmap mGeekAppsLogo;
    private Bitmap mLargeAppLogo;

    public NotificationHandler(Context context, AccountManager accountManager, MenuConfigStorage menuConfigStorage,
                               Gson gson, UnreadMessagesConfig unreadMessagesConfig) {
        mContext = context;
        mAccountManager = accountManager;
        mMenuConfigStorage = menuConfigStorage;
        mGson = gson;
        mUnreadMessagesConfig = unreadMessagesConfig;

        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * If the JSON does not parse, createBaiduPushBundle returns null and post(Bundle) returns
     * early.
     */
    public void post(String message) {
        final Bundle bundle = createBaiduPushBundle(message);
        Timber.d("post baidu, " + bundle);
        post(bundle);
    }

    /**
     * Lets notifications for this chat show again. Removing an id that is absent does nothing.
     */
    public void registerChat(String chatId) {
        mExcludedChatIds.remove(chatId);
    }

    /**
     * Adding the same id twice is harmless because it is a set. Unread counting for the chat
     * continues.
     */
    public void unregisterChat(String chatId) {
        mExcludedChatIds.add(chatId);
    }

    /**
     * The type value must be a decimal integer string, since Integer.parseInt throws
     * NumberFormatException otherwise, including for null. For example, "10" becomes a general
     * push with the logo large icon, and "11" takes the chat path.
     */
    public void post(Bundle bundle) {
        Timber.d("post " + bundle);
        if (bundle == null)
            return;

        final int notificationId = Integer.parseInt(bundle.getString(TYPE_EXTRA));

        // type 11 carries a chat message, every other type is a default push
        if (notificationId != 11) {
            final String data = bundle.getString(DATA_EXTRA);
            final String id = bundle.getString(ID_EXTRA);
            Timber.d("post notificationId<%d>, data<%s>, id<%s>", notificationId, data, id);
            postDefaultPush(notificationId, data, id);
        } else {
            // If the chat message JSON is missing or malformed, parseJsonField yields null and the
            // push is dropped.
            final ChatMessage chatMessage = parseJsonField(bundle.getString(CHAT_MESSAGE_EXTRA), ChatMessage.class);
            if (chatMessage != null)
                postChatMessage(chatMessage);
        }
    }

    /**
     * Serializes the nested chatMessage back to JSON, so the Bundle holds only strings and
     * post(Bundle) parses it the same way for both entry points.
     */
    private Bundle createBaiduPushBundle(String message) {
        Bundle bundle = null;
        BaiduPushModel pushModel = parseJsonField(message, BaiduPushModel.class);
        if (pushModel != null) {
            bundle = new Bundle();
            bundle.putString(TYPE_EXTRA, pushModel.type());
            bundle.putString(CHAT_MESSAGE_EXTRA, mGson.toJson(pushModel.chatMessage()));
            bundle.putString(DATA_EXTRA, pushModel.data());
            bundle.putString(ID_EXTRA, pushModel.id());
        }
        return bundle;
    }

    /**
     * Calling createNotificationChannel again with an existing id does not add a second channel.
     * notificationId serves as both the notify id and the PendingIntent request code. Pushes of
     * different types therefore coexist, while a second push of the same type replaces the first.
     */
    private void show(int notificationId, String data, String id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channel", CHAT,
                    NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        final NotificationCompat.Builder builder = createBasicNotification(notificationId)
                .setContentTitle(mContext.getString(R.string.app_name))
                .setSmallIcon(R.drawable.ic_notification)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(data))
                .setContentText(data)
                .setLights(provideBrandColor(), LIGHTS_ON_MS, LIGHTS_OFF_MS)
                .setAutoCancel(true)
                .setSound(mDefaultSoundUri)
                .setChannelId(CHANNEL)
                .setContentIntent(pushNotificationContentPendingIntent(notificationId, data, id));

        mNotificationManager.notify(notificationId, builder.build());
    }

    /**
     * Catches every exception, not only syntax errors. Gson also returns null for null input, so
     * callers see all these cases as null.
     */
    private <T> T parseJsonField(String json, Class<T> clazz) {
        try {
            return mGson.fromJson(json, clazz);
        } catch (Exception e) {
            // malformed json is treated as no value
        }
        return null;
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, an existing MenuActivity in the task has the activities above
     * it closed and then receives this intent.
     */
    private Intent pushNotificationContentIntent(int notificationId, String data, String id) {
        Intent intent = new Intent(mContext, MenuActivity.class);
        intent.putExtras(MenuActivity.createNotificationExtras(notificationId, data, id));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * The counter rises before any filtering, so own messages, excluded chats and disabled
     * notifications still count as unread. showNotifications is false when no account is restored.
     */
    public void postChatMessage(final ChatMessage chatMessage) {
        mUnreadMessagesConfig.increaseCounter(chatMessage.conversationId());

        Account account = mAccountManager.restoreAccount();
        boolean showNotifications = account != null && account.settings().showNotifications();

        if (!chatMessage.isOwn() && !mExcludedChatIds.contains(chatMessage.conversationId())
                && showNotifications) {
            show(chatMessage);
        }
    }

    private void show(ChatMessage chatMessage) {
        Timber.d("show, message " + chatMessage);
        // Deduplicates by message id, so a message delivered twice shows at most once.
        if (mReceivedMessageIds.contains(chatMessage.id())) {
            Timber.d("show, message already has been shown");
            return;
        }

        mReceivedMessageIds.add(chatMessage.id());

        final ChatMember owner = chatMessage.owner();
        // Messages from an ADMIN member get the scaled app logo, and all others get the
        // brand-colored badge from geekAppsLogo.
        final Bitmap notificationLogo = owner.memberType() == MemberType.ADMIN
                ? appLogo()
                : geekAppsLogo();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channel", CHAT,
                    NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
                .setContentTitle(owner.fullName())
                .setSmallIcon(R.drawable.ic_message)
                .setLargeIcon(notificationLogo)
                .setLights(provideBrandColor(), LIGHTS_ON_MS, LIGHTS_OFF_MS)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(chatMessage.body()))
                .setContentText(chatMessage.body())
                .setAutoCancel(true)
                .setChannelId(CHANNEL)
                .setContentIntent(chatNotificationContentPendingIntent(chatMessage))
                .setSound(mDefaultSoundUri);

        mNotificationManager.notify(CHAT_NOTIFICATION_ID, builder.build());
    }

    /**
     * Gson target for the raw push JSON. Its field names match the Bundle keys, and chatMessage is
     * a nested object rather than a string.
     */
    private static class BaiduPushModel {

        @SerializedName("type")
        String mType;

        @SerializedName("chatMessage")
        ChatMessage mChatMessage;

        @SerializedName("alert")
        String mData;

        @SerializedName("id")
        String mId;

        public String type() {
            return mType;
        }

        public ChatMessage chatMessage() {
            return mChatMessage;
        }

        public String data() {
            return mData;
        }

        public String id() {
            return mId;
        }

        @Override
        public String toString() {
            return BaiduPushModel.class.getSimpleName()
                    + ", type<" + mType + '>'
                    + ", chatMessage<" + mChatMessage + '>'
                    + ", data<" + mData + '>'
                    + ", id<" + mId + '>';
        }
    }

    private void postDefaultPush(final int notificationId, final String data, final String id) {
        show(notificationId, data, id);
    }

    private NotificationCompat.Builder createBasicNotification(int notificationId) {
        NotificationCompat.Builder notification = new NotificationCompat.Builder(mContext);

        // type 10 pushes show the brand-colored logo as large icon
        if (notificationId == 10) {
            notification.setLargeIcon(geekAppsLogo());
        }
        return notification;
    }

    /**
     * Builds a bitmap at the platform's large-icon size once, guarded by double-checked locking on
     * the class. It fills a brand-colored circle on Lollipop and later, or the whole rectangle on
     * older versions, then draws ic_notification at 65% size, centered. For a 64x64 icon, the
     * radius is 32, the glyph is 41x41 (64*0.65 = 41.6, truncated), and it is drawn at offset
     * (64-41)/2 = 11. The brand color is read only once, at first build.
     */
    private Bitmap geekAppsLogo() {
        if (mGeekAppsLogo == null) {
            synchronized (NotificationHandler.class) {
                if (mGeekAppsLogo == null) {
                    final int iconHeight = mContext.getResources().getDimensionPixelSize(
                            android.R.dimen.notification_large_icon_height);
                    final int iconWidth = mContext.getResources().getDimensionPixelSize(
                            android.R.dimen.notification_large_icon_width);
                    mGeekAppsLogo = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888);
                    final Canvas canvas = new Canvas(mGeekAppsLogo);
                    final int halfWidth = iconWidth / 2;
                    final int halfHeight = iconHeight / 2;
                    // Uses the smaller half, so the circle fits a non-square icon. For example, 64
                    // wide and 48 high gives a radius of 24.
                    final int iconRadius = halfWidth > halfHeight ? halfHeight : halfWidth;

                    final Paint circlePaint = new Paint();
                    circlePaint.setColor(provideBrandColor());

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        canvas.drawCircle(halfWidth, halfHeight, iconRadius, circlePaint);
                    } else {
                        canvas.drawRect(0, 0, iconWidth, iconHeight, circlePaint);
                    }

                    final Bitmap packageLogo = BitmapFactory.decodeResource(mContext.getResources(),
                            R.drawable.ic_notification);
                    final Bitmap scaledIcon = Bitmap.createScaledBitmap(packageLogo,
                            (int) (iconWidth * 0.65), (int) (iconHeight * 0.65), false);
                    canvas.drawBitmap(scaledIcon,
                            (canvas.getWidth() - scaledIcon.getWidth()) / 2,
                            (canvas.getHeight() - scaledIcon.getHeight()) / 2, null);
                }
            }
        }
        return mGeekAppsLogo;
    }

    private PendingIntent pushNotificationContentPendingIntent(int notificationId, String data, String id) {
        final Intent notificationIntent = pushNotificationContentIntent(notificationId, data, id);
        // Extras are ignored when PendingIntents are matched, so the notification id is the
        // request code: each notification gets its own, and a replacing one updates its extras.
        return PendingIntent.getActivity(mContext, notificationId, notificationIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private Intent chatNotificationContentIntent(ChatMessage chatMessage) {
        Intent intent = new Intent(mContext, MenuActivity.class);
        intent.setAction(NotificationActions.ACTION_CHAT_NOTIFICATION_OPENED);
        intent.putExtra(NotificationExtras.CHAT_MESSAGE_EXTRA, chatMessage);
        return intent;
    }

    /**
     * Request code 0 with FLAG_CANCEL_CURRENT cancels the previous chat PendingIntent and creates
     * a new one that carries the latest message. The single chat notification therefore opens the
     * newest message.
     */
    private PendingIntent chatNotificationContentPendingIntent(ChatMessage chatMessage) {
        final Intent notificationIntent = chatNotificationContentIntent(chatMessage);
        return PendingIntent.getActivity(mContext, 0, notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Decodes R.drawable.logo and scales it with filtering to exactly the large-icon size, without
     * keeping the aspect ratio, then caches the result.
     */
    private Bitmap appLogo() {
        if (mLargeAppLogo == null) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            final int iconHeight = mContext.getResources().getDimensionPixelSize(
                    android.R.dimen.notification_large_icon_height);
            final int iconWidth = mContext.getResources().getDimensionPixelSize(
                    android.R.dimen.notification_large_icon_width);
            final Bitmap decodedLogo = BitmapFactory.decodeResource(mContext.getResources(),
                    R.drawable.logo, options);
            mLargeAppLogo = Bitmap.createScaledBitmap(decodedLogo, iconWidth, iconHeight, true);
        }
        return mLargeAppLogo;
    }

    /**
     * Prefers the color from the stored menu config and falls back to colorPrimary. It is called
     * for each notification's LED color, so a config change affects later notifications.
     */
    private int provideBrandColor() {
        Timber.d("provideBrandColor");
        final MenuConfig menuConfig = mMenuConfigStorage.menuConfig();
        if (menuConfig != null) {
            return menuConfig.parsedColor();
        }
        return mContext.getResources().getColor(R.color.colorPrimary);
    }
}

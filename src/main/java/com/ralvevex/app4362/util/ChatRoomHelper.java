/*
 * Turns chat messages into the list the chat room shows and picks each bubble's shape and
 * background. consolidateMessages groups messages by day so the list starts with the latest day,
 * each day's messages followed by that day's DateItem; addNewDateGroup and getLastMessage assume
 * the same layout and work from index 0. getMessageBackgroundType compares a message's owner with
 * its neighbours to choose SINGLE, TOP, MIDDLE or BOTTOM. The setup methods map that choice to
 * corner radii, background drawables and photo visibility taken from the main template.
 */
package com.ralvevex.app4362.util;

import android.support.v7.widget.CardView;
import android.view.View;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.fragment.chat.room.BackgroundType;
import com.ralvevex.app4362.model.Location;
import com.ralvevex.app4362.model.chat.ChatCreateMessage;
import com.ralvevex.app4362.model.chat.ChatMember;
import com.ralvevex.app4362.model.chat.ChatMessage;
import com.ralvevex.app4362.model.chat.DateItem;
import com.ralvevex.app4362.model.chat.ListItem;
import com.ralvevex.app4362.model.chat.MemberType;
import com.ralvevex.app4362.model.chat.MessageStatus;
import com.ralvevex.app4362.model.chat.MessageType;
import com.ralvevex.app4362.model.file.AttachmentModel;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractMainTemplate;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class ChatRoomHelper {

    /**
     * One message plus its DateItem is exactly two items, so isExistMoreThenOneMessage needs a
     * size above two.
     */
    private static final int MIN_SIZE_OF_ITEMS_LIST = 2;

    // ListItem type of a chat message
    private static final int MESSAGE_TYPE = 1;

    /**
     * Example: messages a1, a2 on an earlier day A and b1 on a later day B give [b1, DateItem B,
     * a1, a2, DateItem A]; within a day messages keep their input order, and an empty input gives
     * an empty list.
     */
    public static List<ListItem> consolidateMessages(List<ChatMessage> messagesList) {
        List<ListItem> resultItemsList = new ArrayList<>();

        TreeMap<Date, List<ChatMessage>> groupListByDays = groupDataIntoHashMap(messagesList);
        List<Date> dates = new ArrayList<>(groupListByDays.keySet());
        for (int i = dates.size() - 1; i >= 0; i--) {
            Date date = dates.get(i);
            DateItem controllerItem = new DateItem();
            controllerItem.setDate(date);
            resultItemsList.addAll(groupListByDays.get(date));
            resultItemsList.add(controllerItem);
        }

        return resultItemsList;
    }

    public static boolean isNewDate(ChatMessage msgFirst, ChatMessage msgSecond) {
        // Compares the same day keys used for grouping, so it is true exactly when the two
        // messages would fall into different day groups.
        return !TimeUtilsKt.getDate(msgFirst.createdOn()).equals(TimeUtilsKt.getDate(msgSecond.createdOn()));
    }

    /**
     * Scans from index 0 and returns the first message item, which in the consolidated layout
     * belongs to the latest day; returns null for an empty list or one holding only date items.
     */
    public static ChatMessage getLastMessage(List<ListItem> itemsList) {
        for (ListItem item : itemsList) {
            if (item.getType() == MESSAGE_TYPE) {
                return (ChatMessage) item;
            }
        }
        return null;
    }

    public static boolean isExistMoreThenOneMessage(List<ListItem> itemsList) {
        return !Utils.isEmpty(itemsList) &&
                itemsList.size() > MIN_SIZE_OF_ITEMS_LIST;
    }

    /**
     * Builds a local copy of an outgoing message for display: marked NOT_SENT and own, stamped
     * with the current time, owned by the given user as CLIENT, and carrying the request's
     * randomId, body, conversation, members and attachment.
     */
    public static ChatMessage getMessageForPreview(ChatCreateMessage createMessage,
                                                   AttachmentModel attachmentModel,
                                                   MessageType messageType,
                                                   Location location,
                                                   int userId) {

        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setStatus(MessageStatus.NOT_SENT);
        chatMessage.setIsOwn(true);
        chatMessage.setLocation(location);
        chatMessage.setMessageType(messageType);
        chatMessage.setCreatedOn(System.currentTimeMillis());
        chatMessage.setRandomId(createMessage.randomId());
        chatMessage.setBody(createMessage.body());
        chatMessage.setOwner(new ChatMember(userId, MemberType.CLIENT));
        chatMessage.setConversationId(createMessage.conversationId());
        chatMessage.setMembers(createMessage.members());
        chatMessage.setAttachmentModel(attachmentModel);

        return chatMessage;
    }

    public static void setupImageMsgBackground(final MenuController controller,
                                               SelectableRoundedImageView imageView,
                                               BackgroundType backgroundType,
                                               boolean isMine) {
        // SINGLE keeps all four corners rounded; for grouped bubbles isMine picks which side is
        // flattened, TOP and BOTTOM each zero one corner on that side and MIDDLE zeroes both.
        float chatRoomImgCornerRadiusDp = controller.getMainTemplate().getChatRoomImgCornerRadiusDp(controller.getActivity());
        switch (backgroundType) {
            case SINGLE:
                imageView.setCornerRadiiDP(chatRoomImgCornerRadiusDp,
                        chatRoomImgCornerRadiusDp,
                        chatRoomImgCornerRadiusDp,
                        chatRoomImgCornerRadiusDp);
                break;

            case TOP:
                if (isMine) {
                    imageView.setCornerRadiiDP(chatRoomImgCornerRadiusDp, 0,
                            chatRoomImgCornerRadiusDp, chatRoomImgCornerRadiusDp);
                } else {
                    imageView.setCornerRadiiDP(0, chatRoomImgCornerRadiusDp,
                            chatRoomImgCornerRadiusDp, chatRoomImgCornerRadiusDp);
                }
                break;

            case BOTTOM:
                if (isMine) {
                    imageView.setCornerRadiiDP(chatRoomImgCornerRadiusDp, chatRoomImgCornerRadiusDp,
                            chatRoomImgCornerRadiusDp, 0);
                } else {
                    imageView.setCornerRadiiDP(chatRoomImgCornerRadiusDp, chatRoomImgCornerRadiusDp,
                            0, chatRoomImgCornerRadiusDp);
                }
                break;

            case MIDDLE:
                if (isMine) {
                    imageView.setCornerRadiiDP(chatRoomImgCornerRadiusDp, 0,
                            chatRoomImgCornerRadiusDp, 0);
                } else {
                    imageView.setCornerRadiiDP(0, chatRoomImgCornerRadiusDp,
                            0, chatRoomImgCornerRadiusDp);
                }
                break;
        }
    }

    public static void setupMessageBackground(final MenuController controller,
                                              BackgroundType backgroundType,
                                              View root,
                                              boolean isMine) {
        // Passes a null photo wrapper, so SINGLE and TOP skip the visibility change while BOTTOM
        // and MIDDLE hand null to the template.
        setupMessageBackground(controller, backgroundType, root, null, isMine);
    }

    public static void setupMessageBackground(final MenuController controller,
                    BackgroundType backgroundType,
                    View root,
                    final CardView photoWrapper,
                    boolean isMine) {

        AbstractMainTemplate mainTemplate = controller.getMainTemplate();
        switch (backgroundType) {

            case SINGLE:
                root.setBackgroundResource(isMine ?
                        mainTemplate.getChatRoomMineSingleBgDrawable() :
                        mainTemplate.getChatRoomOtherSingleBgDrawable());

                // SINGLE and TOP always show the sender photo when a wrapper is given; BOTTOM and
                // MIDDLE leave that choice to the template.
                if (photoWrapper != null) {
                    photoWrapper.setVisibility(View.VISIBLE);
                }
                break;

            case TOP:
                root.setBackgroundResource(isMine ?
                        mainTemplate.getChatRoomMineTopBgDrawable() :
                        mainTemplate.getChatRoomOtherTopBgDrawable());

                if (photoWrapper != null) {
                    photoWrapper.setVisibility(View.VISIBLE);
                }
                break;

            case BOTTOM:
                root.setBackgroundResource(isMine ?
                        mainTemplate.getChatRoomMineBottomBgDrawable() :
                        mainTemplate.getChatRoomOtherBottomBgDrawable());

                mainTemplate.setUserPhotoVisibility(isMine, photoWrapper);
                break;

            case MIDDLE:
                root.setBackgroundResource(isMine ?
                        mainTemplate.getChatRoomMineMiddleBgDrawable() :
                        mainTemplate.getChatRoomOtherMiddleBgDrawable());

                mainTemplate.setUserPhotoVisibility(isMine, photoWrapper);
                break;
        }
    }

    /**
     * The item at position must be a ChatMessage or the cast throws. A neighbour counts only if it
     * is a message with the same owner id. Cases: no neighbours gives SINGLE; first item gives TOP
     * if the next matches, else SINGLE; with both neighbours, matching both gives MIDDLE, only
     * before gives BOTTOM, only after gives TOP, neither gives SINGLE; a last item with a previous
     * neighbour gives TOP. Example: [m(owner 5), m(owner 5), DateItem]: position 0 is TOP,
     * position 1 is BOTTOM.
     */
    public static BackgroundType getMessageBackgroundType(List<ListItem> items, int position) {
        ListItem before = null;
        if (position - 1 >= 0) {
            before = items.get(position - 1);
        }

        ListItem after = null;
        if (position + 1 < items.size()) {
            after = items.get(position + 1);
        }

        int currentId = ((ChatMessage) items.get(position)).owner().id();

        boolean hasBefore = false, hasAfter = false;

        if (before != null) {
            if (before.getType() == MESSAGE_TYPE && ((ChatMessage) before).owner().id() == currentId) {
                hasBefore = true;
            }
        }

        if (after != null) {
            if (after.getType() == MESSAGE_TYPE && ((ChatMessage) after).owner().id() == currentId) {
                hasAfter = true;
            }
        }

        if (before == null) {
            if(after == null) {
                return BackgroundType.SINGLE;
            }

            if (hasAfter) {
                return BackgroundType.TOP;
            }
            return BackgroundType.SINGLE;
        }

        if (after != null) {
            if (hasBefore) {
                if (hasAfter) {
                    return BackgroundType.MIDDLE;
                } else {
                    return BackgroundType.BOTTOM;
                }
            } else {
                if (hasAfter) {
                    return BackgroundType.TOP;
                } else {
                    return BackgroundType.SINGLE;
                }
            }
        }

        return BackgroundType.TOP;
    }

    /**
     * Inserting the DateItem and then the message at index 0 yields [message, DateItem, older
     * items], the same shape consolidateMessages builds for a day holding one message.
     */
    public static void addNewDateGroup(ChatMessage message, List<ListItem> items) {
        DateItem dateItem = new DateItem();
        dateItem.setDate(TimeUtilsKt.getDate(message.createdOn()));
        items.add(0, dateItem);
        items.add(0, message);
    }

    /**
     * TreeMap keeps days in ascending Date order, which consolidateMessages walks backwards; each
     * day's list keeps the input order of its messages.
     */
    private static TreeMap<Date, List<ChatMessage>> groupDataIntoHashMap(List<ChatMessage> listOfChats) {
        TreeMap<Date, List<ChatMessage>> groupedHashMap = new TreeMap<>();

        for (ChatMessage chats : listOfChats) {
            Date messageDayDate = TimeUtilsKt.getDate(chats.createdOn());
            if (groupedHashMap.containsKey(messageDayDate)) {
                groupedHashMap.get(messageDayDate).add(chats);
            } else {
                List<ChatMessage> list = new ArrayList<>();
                list.add(chats);
                groupedHashMap.put(messageDayDate, list);
            }
        }
        return groupedHashMap;
    }
}

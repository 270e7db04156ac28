/*
 * Produces the preview text for a conversation's last message: the body when it is non-empty,
 * otherwise labels built from its attachments or its location. Attachments are counted per type
 * and the types are ordered by descending count. Then one localized label is appended for each
 * recognized type.
 */
package com.ralvevex.app4362.util;

import android.content.Context;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.Location;
import com.ralvevex.app4362.model.chat.search.ChatConversationModel;
import com.ralvevex.app4362.model.file.ServerAttachment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LastMessageBuilder {

    public static String getLastMessage(ChatConversationModel model, Context context) {
        String body = model.lastMessage().body();
        if (!Utils.isEmpty(body)) {
            return body;
        } else {
            return getLastMessageString(model, context);
        }
    }

    private static String getLastMessageString(ChatConversationModel model, Context context) {
        LinkedHashMap<Integer, Integer> attachments =
                getAttachmentsMessage(model.lastMessage().attachments());

        StringBuilder str = new StringBuilder();

        Location location = model.lastMessage().getLocation();

        // Attachment labels take precedence; the location label is used only when there are no
        // attachments at all.
        if (new ArrayList<>(attachments.entrySet()).size() > 0) {
            Iterator it = attachments.entrySet().iterator();

            // Labels are appended with no separator, one per distinct type. For types [0, 2, 0]
            // the counts are {0=2, 2=1}, so the image label comes before the audio label.
            while (it.hasNext()) {
                Map.Entry pairs = (Map.Entry) it.next();

                // keys are attachment types
                switch (((Integer) pairs.getKey()).intValue()) {
                    case 2:
                        str.append(context.getString(R.string.ATTACHMENT_AUDIO));
                        break;
                    case 0:
                        str.append(context.getString(R.string.ATTACHMENT_IMAGE));
                        break;
                    case 4:
                        str.append(context.getString(R.string.ATTACHMENT_FILE));
                        break;
                    case 1:
                        str.append(context.getString(R.string.ATTACHMENT_VIDEO));
                        break;
                    // Types other than 0, 1, 2 and 4 add nothing, so the result can be empty even
                    // when attachments exist.
                    default:
                        break;

                }
            }
        } else {
            if (location != null) {
                str.append(context.getString(R.string.LOCATION));
            }
        }

        // Returns an empty string when there are no recognized attachments and no location.
        return String.valueOf(str);
    }

    /**
     * Counts attachments per type in a LinkedHashMap, so keys keep first-seen order until they are
     * sorted.
     */
    private static LinkedHashMap<Integer, Integer> getAttachmentsMessage(List<ServerAttachment> attachments) {
        LinkedHashMap<Integer, Integer> countAttachments = new LinkedHashMap<Integer, Integer>();

        for (ServerAttachment attachment : attachments) {
            if (countAttachments.containsKey(attachment.getType())) {
                int count = countAttachments.get(attachment.getType());
                count++;
                countAttachments.put(attachment.getType(), count);
            } else {
                countAttachments.put(attachment.getType(), 1);
            }
        }

        return sortByComparator(countAttachments);
    }

    private static LinkedHashMap<Integer, Integer> sortByComparator(LinkedHashMap<Integer, Integer> map) {
        List<Map.Entry<Integer, Integer>> list = new LinkedList<Map.Entry<Integer, Integer>>(map.entrySet());

        // Sorts by count, highest first. Collections.sort is stable, so types with equal counts
        // keep their first-seen order.
        Collections.sort(list, (First, Second) -> ((Comparable<Integer>) (Second.getValue())).compareTo((Integer)First.getValue()));

        // A LinkedHashMap keeps the sorted order when the entries are copied back.
        LinkedHashMap<Integer, Integer> sortedMap = new LinkedHashMap<Integer, Integer>();
        for (Map.Entry<Integer, Integer> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }

        return sortedMap;
    }
}

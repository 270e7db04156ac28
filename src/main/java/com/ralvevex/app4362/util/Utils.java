/*
 * Static helpers for empty checks, equality checks, list copying, Rx unsubscription, color
 * parsing, reading file paths and names from URIs, and greying TextInputLayout hint colors by
 * reflection. The empty checks treat null as empty, and the equality checks treat two nulls as
 * equal.
 */
package com.ralvevex.app4362.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Subscription;

public class Utils {

    /**
     * Throws a NullPointerException without a message for null, and otherwise returns the argument
     * unchanged.
     */
    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static boolean isEmpty(String str) {
        return (str == null || str.isEmpty());
    }

    public static <T> boolean isEmpty(Collection<T> collection) {
        return (collection == null || collection.isEmpty());
    }

    public static boolean equalsObjects(Object obj1, Object obj2) {
        // Two nulls are equal and one null is not; otherwise the first object's equals decides.
        return (obj1 == null && obj2 == null) || (obj1 != null && obj2 != null && obj1.equals(obj2));
    }

    /**
     * Compares elements in order with equals. Both lists null gives true, and one null list or
     * differing sizes give false. A null element in list1 throws NullPointerException.
     */
    public static boolean equalsObjectLists(List list1, List list2) {
        boolean result;
        if (list1 == null && list2 == null) {
            result = true;
        } else if (list1 == null || list2 == null) {
            result = false;
        } else {
            if (list1.size() != list2.size()) {
                result = false;
            } else {
                for (int i = 0; i < list1.size(); ++i) {
                    if (!list1.get(i).equals(list2.get(i))) {
                        return false;
                    }
                }

                result = true;
            }
        }

        return result;
    }

    public static <T> List<T> cloneList(List<T> originList) {
        // Always returns a new mutable ArrayList, empty for null or empty input. The elements are
        // shared, not copied.
        return isEmpty(originList) ? new ArrayList<>() : new ArrayList<>(originList);
    }

    public static void tryRxUnsubscribe(Subscription subscription) {
        // Null and already-unsubscribed subscriptions are skipped.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Returns null for an empty code or for any exception from ColorHelper.parseColor, so callers
     * must handle null.
     */
    public static Integer parseColor(String colorCode) {
        if (isEmpty(colorCode)) {
            return null;
        }

        try {
            return ColorHelper.parseColor(colorCode);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Without a cursor, or without a first row or a DATA column, the URI path is returned as is.
     * Otherwise the first row's DATA column is read. The cursor is closed.
     */
    public static String getRealImagePathFromURI(Context context, Uri imageUri) {
        String result;
        Cursor cursor = context.getContentResolver().query(imageUri, null, null, null, null);

        if (cursor == null) {
            result = imageUri.getPath();
        } else {
            int imageIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.moveToFirst() && imageIndex != -1 ? cursor.getString(imageIndex) : imageUri.getPath();
            cursor.close();
        }

        return result;
    }

    public static String getFileName(Context context, Uri uri) {
        String result = null;

        // A URI without a scheme throws here, because getScheme() returns null.
        if (uri.getScheme().equals("content")) {
            // try-with-resources closes the cursor even if reading fails. DISPLAY_NAME is read
            // from the first row only.
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            }
        }

        // This is the fallback for non-content URIs or when no name was found: the part after the
        // last slash, so "/a/b/c.jpg" gives "c.jpg". A path with no slash is returned whole.
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }

        return result;
    }

    /**
     * Устанавливает один цвет для двух состояний текста: обычное и фокус
     */
    public static void setInputTextLayoutGrey(EditText... inputTextLayouts) {
        int colorGrey = Color.parseColor("#7f7f7f");

        for (EditText editText : inputTextLayouts) {
            // The EditText sits in the TextInputLayout's input frame, so the layout is the
            // grandparent. If any step fails, the error is printed and that EditText's remaining
            // field is left unchanged.
            TextInputLayout inputLayout = (TextInputLayout) editText.getParent().getParent();

            try {
                // The private field is looked up by name on TextInputLayout; if it does not exist,
                // the exception is caught below.
                Field defaultColorField = TextInputLayout.class.getDeclaredField("defaultHintTextColor");
                defaultColorField.setAccessible(true);
                defaultColorField.set(inputLayout, new ColorStateList(new int[][]{{0}}, new int[]{colorGrey}));

                Field focusedColorField = TextInputLayout.class.getDeclaredField("focusedTextColor");
                focusedColorField.setAccessible(true);
                focusedColorField.set(inputLayout, new ColorStateList(new int[][]{{0}}, new int[]{colorGrey}));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

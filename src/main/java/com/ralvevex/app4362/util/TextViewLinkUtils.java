/*
 * Linkifies a TextView in two passes: first every standard link type, then runs of 10 to 13 digits
 * with an optional leading plus as tel: links.
 */
package com.ralvevex.app4362.util;

import android.text.util.Linkify;
import android.widget.TextView;

import java.util.regex.Pattern;

public class TextViewLinkUtils {

    private static final String TEL_SCHEME = "tel:";

    private static Pattern PHONE_NUMBER_PATTERN = Pattern.compile("[+]?[0-9]{10,13}");

    public static void makeTextViewClickable(TextView textView) {
        Linkify.addLinks(textView, Linkify.ALL);

        // The transform returns the match unchanged, so "+1234567890" links to "tel:+1234567890".
        Linkify.addLinks(textView, PHONE_NUMBER_PATTERN, TEL_SCHEME, null, (match, url) -> match.group());
    }

}

/*
 * Pulls Open Graph properties out of raw HTML with regular expressions, with no DOM parser. Each
 * meta tag is matched first, then its og: name and its content attribute are searched inside that
 * one tag. The value is trimmed and entity-decoded before it is stored.
 */
package com.ralvevex.app4362.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the Open Graph meta tags of an HTML page: {@code <meta property="og:title" content="…">}
 * gives the entry "title" → "…". The first tag of each name wins.
 */
public class HtmlForOgTagParser {

    private static final Pattern META_TAG = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern OG_NAME =
            Pattern.compile("(?:property|name)\\s*=\\s*[\"']og:([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
    /**
     * Group 2 holds a double-quoted value and group 3 a single-quoted one, and a match sets
     * exactly one of them.
     */
    private static final Pattern CONTENT =
            Pattern.compile("content\\s*=\\s*(\"([^\"]*)\"|'([^']*)')", Pattern.CASE_INSENSITIVE);

    public Map<String, String> parseHtmlForOgTags(String html) {
        Map<String, String> ogTags = new HashMap<>();
        Matcher metaTag = META_TAG.matcher(html);
        while (metaTag.find()) {
            Matcher name = OG_NAME.matcher(metaTag.group());
            Matcher content = CONTENT.matcher(metaTag.group());
            // A meta tag without both attributes is skipped, and attribute order does not matter
            // because each pattern scans the whole tag.
            if (name.find() && content.find()) {
                String value = content.group(2) != null ? content.group(2) : content.group(3);
                // Keys are lower-cased, so og:Title and og:title collide and the first one stays.
                String key = name.group(1).trim().toLowerCase();
                if (!ogTags.containsKey(key)) {
                    ogTags.put(key, unescape(value.trim()));
                }
            }
        }
        return ogTags;
    }

    private static String unescape(String value) {
        // &amp; is replaced last so that &amp;lt; ends as the literal text &lt; and not as <.
        return value.replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&");
    }
}

/*
 * Looks up a value in a raw query string, returning it without URL-decoding.
 */
package com.ralvevex.app4362.util;

public class UrlParamsEncoder {

    /**
     * Splits on & and then on =, and returns the first matching key's value: "a=1&b=&c" gives "1"
     * for a and "" for b or c. A value that contains = is cut there, so "k=x=y" gives "x". An
     * empty query or no match returns null.
     */
    public static String findParameterByKey(String queryParams, String keyParam) {
        if (!Utils.isEmpty(queryParams)) {
            String[] params = queryParams.split("&");
            for (String param : params) {
                String[] paramPair = param.split("=");
                String key = paramPair[0];
                // parameters without a value ("key" or "key=") have no second part
                String value = paramPair.length > 1 ? paramPair[1] : "";
                if (key != null) {
                    if (key.equals(keyParam)) {
                        return value;
                    }
                }
            }
        }
        return null;
    }
}

/*
 * Returns a copy of a string map, ordered by ascending value.
 */
package com.ralvevex.app4362.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MapUtil {

    public static HashMap<String,String> sortByValues(HashMap<String,String> map) {
        List mapValues = new LinkedList(map.entrySet());

        // Compares values in natural String order, so the ordering is case-sensitive and a null
        // value would throw NullPointerException.
        Collections.sort(mapValues, (a, b) -> ((Comparable) ((Map.Entry<String, String>) a)
                .getValue()).compareTo(((Map.Entry<String, String>) b).getValue()));

        Map sortedMap = new LinkedHashMap();

        for (Map.Entry<String,String> sortKey : (List<Map.Entry>) mapValues) {
            sortedMap.put(sortKey.getKey(), sortKey.getValue());
        }

        // LinkedHashMap is a HashMap subclass, so the cast holds and callers iterating the result
        // see value order.
        return (HashMap<String,String>) sortedMap;
    }
}

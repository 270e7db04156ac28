/*
 * Joins strings into a delimited text that breaks into lines.
 */
package com.ralvevex.app4362.util;

import java.util.List;

public class StringUtils {

    /**
     * Adds a newline after every maxItemsInLine items, placed after the delimiter: [a,b,c] with ",
     * " and 2 gives "a, b, \nc". An item count that is a multiple of the maximum ends in a
     * newline, an empty list gives "", and a maximum of 0 throws ArithmeticException.
     */
    public static String concatAndSplitByLines(List<String> items, String delimeter, int maxItemsInLine) {
        StringBuilder strings = new StringBuilder();

        int size = items.size();

        for (int i = 0; i < size; i++) {
            strings.append(items.get(i));

            if (i != (size - 1)) {
                strings.append(delimeter);
            }

            if ((i + 1) % maxItemsInLine == 0) {
                strings.append("\n");
            }
        }

        return strings.toString();
    }
}

/*
 * Joins the first and last name with a space, or returns "Someone" when both are empty.
 */
package com.ralvevex.app4362.util;

public final class NameUtils {

    private static final String SOME_NAME = "Someone";

    public static String buildFullName(String firstName, String lastName) {
        boolean hasFirstName = !Utils.isEmpty(firstName);
        boolean hasLastName = !Utils.isEmpty(lastName);
        if (!hasFirstName && !hasLastName) {
            return SOME_NAME;
        } else {
            StringBuilder buildName = new StringBuilder();
            // With only a first name the trailing space stays, so "Ann" with an empty last name
            // gives "Ann ".
            if (hasFirstName) {
                buildName.append(firstName)
                        .append(' ');
            }
            if (hasLastName) {
                buildName.append(lastName);
            }

            return buildName.toString();
        }
    }
}

/*
 * Base for chat list rows; each subclass returns one of the two type constants to tell the rows
 * apart.
 */
package com.ralvevex.app4362.model.chat;

public abstract class ListItem {

    public static final int TYPE_DATE = 0;
    public static final int TYPE_MESSAGE = 1;

    public abstract int getType();

}

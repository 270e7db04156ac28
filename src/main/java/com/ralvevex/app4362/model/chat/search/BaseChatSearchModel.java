/*
 * Abstract base for chat search items; each subclass supplies an integer view type.
 */
package com.ralvevex.app4362.model.chat.search;

public abstract class BaseChatSearchModel {
    public abstract int getViewType();
}

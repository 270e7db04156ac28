/*
 * Holds one drawer entry with its icon, title, type, id and Runnable action, all fixed at
 * construction, plus a counter that setCounter may change later.
 */
package com.ralvevex.app4362.model;

public class DrawerItem {
    
    /**
     * A boxed Integer, so this value may be null.
     */
    private final Integer mIconId;
    private final String mTitle;
    private final int mType;
    private final int mItemId;
    private final Runnable mOnClickedListener;
    /**
     * The only mutable field; counter() returns whatever setCounter last stored.
     */
    private int mCounter;
    
    public DrawerItem(Integer iconId, String title, int type, int itemId, int counter, Runnable onClickedListener) {
        mIconId = iconId;
        mTitle = title;
        mType = type;
        mItemId = itemId;
        mCounter = counter;
        mOnClickedListener = onClickedListener;
    }
    
    public int type() {
        return mType;
    }
    
    public int counter() {
        return mCounter;
    }
    
    public void setCounter(int counter) {
        mCounter = counter;
    }
    
    public Integer iconId() {
        return mIconId;
    }
    
    public String title() {
        return mTitle;
    }
    
    public int itemId() {
        return mItemId;
    }
    
    public Runnable onClickListener() {
        return mOnClickedListener;
    }
}

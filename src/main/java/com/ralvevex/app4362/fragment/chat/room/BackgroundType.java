/*
 * Declares four constants, SINGLE, TOP, MIDDLE and BOTTOM, with no fields or behavior.
 */
package com.ralvevex.app4362.fragment.chat.room;

public enum BackgroundType {
    SINGLE,
    TOP,
    MIDDLE,
    BOTTOM
}

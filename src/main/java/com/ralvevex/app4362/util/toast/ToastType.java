/*
 * Toast styles; each one selects a different Toasty call in ShowToastHelper.
 */
package com.ralvevex.app4362.util.toast;

public enum ToastType {
    SIMPLE,
    ERROR,
    SUCCESS,
    INFO
}

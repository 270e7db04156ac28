/*
 * Display states of a picker value: selected, unselected or disabled.
 */
package com.ralvevex.app4362.fragment.shop.productdetails.bottompicker;

public enum PickerValueState {
    SELECTED,
    UNSELECTED,
    DISABLE;
}

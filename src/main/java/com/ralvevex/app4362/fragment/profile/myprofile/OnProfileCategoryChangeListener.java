/*
 * Callback receiving the position of a newly selected profile category.
 */
package com.ralvevex.app4362.fragment.profile.myprofile;

public interface OnProfileCategoryChangeListener {
    void onCategoryChanged(int position);
}

package com.ralvevex.app4362.model.eventbus

/**
 * A page section was checked (added to the share list) or unchecked (removed from it).
 */
class AddSectionToShareListEvent(val isChecked: Boolean, val sectionId: Int)

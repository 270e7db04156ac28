/*
 * Gives each notification kind a fixed integer id. nameById maps an id back to a string label; for
 * example, 7 gives NEW_FEED_BY_ADMIN_OR_SUPER.
 */
package com.ralvevex.app4362.component.notification

object NotificationIds {
    const val CHANGE_PURCHASE_STATUS_TO_RETURNED_ONLY_BY_CREDIT_CART = 0
    const val CHANGE_PURCHASE_STATUS_TO_IN_PROGRESS = 1
    const val CHANGE_PURCHASE_STATUS_TO_DELIVERED = 2
    const val CHANGE_PURCHASE_STATUS_TO_RETURNED = 3
    const val REMINDER_FOR_BOOKING = 4
    const val CANCEL_BOOKING = 5
    const val COMPLETED_BOOKING = 6
    const val NEW_FEED_BY_ADMIN_OR_SUPER = 7
    const val NEW_BOOKING_BY_ADMIN = 8
    /**
     * The ids skip 9, so nameById(9) returns null.
     */
    const val GEEK_TRACKER_MESSAGE = 10
    const val NEW_CHAT_MESSAGE = 11

    /**
     * Checks the id against the eleven constants, 0 to 8 plus 10 and 11, and returns null for
     * anything else, such as a negative number or 12.
     */
    fun nameById(id: Int): String? {
        return when (id) {
            CHANGE_PURCHASE_STATUS_TO_RETURNED_ONLY_BY_CREDIT_CART -> "CHANGE_PURCHASE_STATUS_TO_RETURNED_ONLY_BY_CREDIT_CART"
            CHANGE_PURCHASE_STATUS_TO_IN_PROGRESS -> "CHANGE_PURCHASE_STATUS_TO_IN_PROGRESS"
            CHANGE_PURCHASE_STATUS_TO_DELIVERED -> "CHANGE_PURCHASE_STATUS_TO_DELIVERED "
            CHANGE_PURCHASE_STATUS_TO_RETURNED -> "CHANGE_PURCHASE_STATUS_TO_RETURNED "
            REMINDER_FOR_BOOKING -> "REMINDER_FOR_BOOKING"
            CANCEL_BOOKING -> "CANCEL_BOOKING"
            COMPLETED_BOOKING -> "COMPLETED_BOOKING"
            NEW_FEED_BY_ADMIN_OR_SUPER -> "NEW_FEED_BY_ADMIN_OR_SUPER"
            NEW_BOOKING_BY_ADMIN -> "NEW_BOOKING_BY_ADMIN"
            GEEK_TRACKER_MESSAGE -> "GEEK_TRACKER_MESSAGE"
            NEW_CHAT_MESSAGE -> "NEW_CHAT_MESSAGE"
            else -> null
        }
    }
}

/*
 * Maps error codes sent by the server to Android string resource ids, so a caller can show a
 * localized message. Codes with no mapping yield null. The five public constants are the same
 * strings used as case labels for those codes, so other code can refer to those codes by name.
 */
package com.ralvevex.app4362.component.network;

import com.ralvevex.app4362.R;

public class ServerErrorConverter {
    
    /**
     * These are compile-time String constants, which is what lets them serve as case labels below;
     * changing a value changes both the public constant and the code that is matched.
     */
    public final static String ERROR_TIME_FOR_BOOKING_IS_NOT_FREE = "ERROR_TIME_FOR_BOOKING_IS_NOT_FREE";
    public final static String ERROR_TRIAL_PERIOD_IS_EXPIRED = "ERROR_TRIAL_PERIOD_IS_EXPIRED";
    public final static String ERROR_MONTHLY_FEE_IS_EXPIRED = "ERROR_MONTHLY_FEE_IS_EXPIRED";
    public final static String ERROR_APPLICATION_IS_STOPPED = "ERROR_APPLICATION_IS_STOPPED";
    public final static String ERROR_COUPON_HAS_BEEN_USED = "ERROR_COUPON_HAS_BEEN_USED";

    /**
     * Returns a boxed Integer so that null can signal an unmapped code, and callers must check for
     * null before resolving the resource. The argument must be non-null, because a switch on a
     * null String throws NullPointerException. Matching uses String.equals, so it is exact and
     * case-sensitive. For example, "ERROR_USER_IS_BLOCKED" returns R.string.ERROR_USER_IS_BLOCKED,
     * while "error_user_is_blocked" falls through to default and returns null.
     */
    public static Integer getResourceIdByErrorMessage(String errorMessage) {
        switch (errorMessage) {
            // Every other case returns a resource named exactly like the code; this one alone adds
            // an ERROR_ prefix to the server code.
            case "AN_INTERNAL_SERVER_ERROR": {
                return R.string.ERROR_AN_INTERNAL_SERVER_ERROR;
            }
            case "ERROR_USERNAME_OR_PASSWORD_IS_INVALID": {
                return R.string.ERROR_USERNAME_OR_PASSWORD_IS_INVALID;
            }
            case "ERROR_CONFIRMATION_CODE_IS_INVALID": {
                return R.string.ERROR_CONFIRMATION_CODE_IS_INVALID;
            }
            case "ERROR_CATEGORY_ID_IS_INCORRECT": {
                return R.string.ERROR_CATEGORY_ID_IS_INCORRECT;
            }
            case "ERROR_SERVICE_ID_IS_INCORRECT": {
                return R.string.ERROR_SERVICE_ID_IS_INCORRECT;
            }
            case "ERROR_STAFF_ID_IS_INCORRECT": {
                return R.string.ERROR_STAFF_ID_IS_INCORRECT;
            }
            case "ERROR_CATEGORY_PRODUCT_ID_IS_INCORRECT": {
                return R.string.ERROR_CATEGORY_PRODUCT_ID_IS_INCORRECT;
            }
            case "ERROR_PRODUCT_ID_IS_INCORRECT": {
                return R.string.ERROR_PRODUCT_ID_IS_INCORRECT;
            }
            case "ERROR_PARENT_PRODUCT_ID_IS_INCORRECT": {
                return R.string.ERROR_PARENT_PRODUCT_ID_IS_INCORRECT;
            }
            case "ERROR_ACCOUNT_ALREADY_EXISTS": {
                return R.string.ERROR_ACCOUNT_ALREADY_EXISTS;
            }
            // ERROR_APP_ID_IS_INVALID and ERROR_APP_ID_IS_INCORRECT (below) are separate codes
            // with separate resources.
            case "ERROR_APP_ID_IS_INVALID": {
                return R.string.ERROR_APP_ID_IS_INVALID;
            }
            case "ERROR_ACCOUNT_WITH_SAME_EMAIL_ALREADY_EXISTS": {
                return R.string.ERROR_ACCOUNT_WITH_SAME_EMAIL_ALREADY_EXISTS;
            }
            case "ERROR_ACCOUNT_WITH_SAME_PHONENUMBER_ALREADY_EXISTS": {
                return R.string.ERROR_ACCOUNT_WITH_SAME_PHONENUMBER_ALREADY_EXISTS;
            }
            case "ERROR_SUB_PRODUCT_ID_IS_INCORRECT": {
                return R.string.ERROR_SUB_PRODUCT_ID_IS_INCORRECT;
            }
            case "ERROR_DAY_OF_WEEK_IS_INCORRECT": {
                return R.string.ERROR_DAY_OF_WEEK_IS_INCORRECT;
            }
            case "ERROR_TIME_FOR_BOOKING_HAS_INTERSECTION_WITH_LUNCH_TIME": {
                return R.string.ERROR_TIME_FOR_BOOKING_HAS_INTERSECTION_WITH_LUNCH_TIME;
            }
            case "ERROR_TIME_FOR_BOOKING_IS_EXPIRED": {
                return R.string.ERROR_TIME_FOR_BOOKING_IS_EXPIRED;
            }
            case "ERROR_CLIENT_ID_IS_INCORRECT": {
                return R.string.ERROR_CLIENT_ID_IS_INCORRECT;
            }
            case "ERROR_BOOKING_ID_IS_INCORRECT": {
                return R.string.ERROR_BOOKING_ID_IS_INCORRECT;
            }
            case "ERROR_APP_ID_IS_INCORRECT": {
                return R.string.ERROR_APP_ID_IS_INCORRECT;
            }
            case "ERROR_FEED_ID_IS_INCORRECT": {
                return R.string.ERROR_FEED_ID_IS_INCORRECT;
            }
            case "ERROR_PURCHASE_ID_IS_INCORRECT": {
                return R.string.ERROR_PURCHASE_ID_IS_INCORRECT;
            }
            case "ERROR_CURRENCY_ID_IS_INCORRECT": {
                return R.string.ERROR_CURRENCY_ID_IS_INCORRECT;
            }
            case "ERROR_PASSWORD_IS_INVALID": {
                return R.string.ERROR_PASSWORD_IS_INVALID;
            }
            case "ERROR_PRODUCT_QUANTITY_IS_INCORRECT": {
                return R.string.ERROR_PRODUCT_QUANTITY_IS_INCORRECT;
            }
            case "ERROR_PHONE_NUMBER_FOR_PURCHASE_IS_REQUIRED": {
                return R.string.ERROR_PHONE_NUMBER_FOR_PURCHASE_IS_REQUIRED;
            }
            case "ERROR_PHONE_NUMBER_FOR_BOOKING_IS_REQUIRED": {
                return R.string.ERROR_PHONE_NUMBER_FOR_BOOKING_IS_REQUIRED;
            }
            case "ERROR_TIME_FOR_BOOKING_IS_NOT_AVAILABLE": {
                return R.string.ERROR_TIME_FOR_BOOKING_IS_NOT_AVAILABLE;
            }
            case "ERROR_COUPON_CODE_IS_INVALID": {
                return R.string.ERROR_COUPON_CODE_IS_INVALID;
            }
            case "ERROR_USER_IS_BLOCKED": {
                return R.string.ERROR_USER_IS_BLOCKED;
            }
            // From here on, some labels are the class constants rather than literals; they match
            // the same text as their names.
            case ERROR_TIME_FOR_BOOKING_IS_NOT_FREE: {
                return R.string.ERROR_TIME_FOR_BOOKING_IS_NOT_FREE;
            }
            case "ERROR_COUPON_IS_EXPIRED": {
                return R.string.ERROR_COUPON_IS_EXPIRED;
            }
            case ERROR_TRIAL_PERIOD_IS_EXPIRED: {
                return R.string.ERROR_TRIAL_PERIOD_IS_EXPIRED;
            }
            case ERROR_MONTHLY_FEE_IS_EXPIRED: {
                return R.string.ERROR_MONTHLY_FEE_IS_EXPIRED;
            }
            case ERROR_APPLICATION_IS_STOPPED: {
                return R.string.ERROR_APPLICATION_IS_STOPPED;
            }
            case ERROR_COUPON_HAS_BEEN_USED: {
                return R.string.ERROR_COUPON_HAS_BEEN_USED;
            }
            // Any code not listed returns null instead of a generic message, so the caller chooses
            // the fallback text.
            default: {
                return null;
            }
        }
    }
}

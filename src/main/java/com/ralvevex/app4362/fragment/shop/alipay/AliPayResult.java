/*
 * Parses the key-value map returned by the Alipay SDK and turns its status code into a success
 * flag or a localized message. The constructor copies the resultStatus, result and memo entries
 * into fields. isSuccess compares the status with the success code, and error picks a string
 * resource for each known status code.
 */
package com.ralvevex.app4362.fragment.shop.alipay;

import android.content.Context;
import android.text.TextUtils;

import com.ralvevex.app4362.R;

import java.util.Map;

public class AliPayResult {
    private static final String PAYMENT_RESULT_6001 = "6001";
    private static final String PAYMENT_RESULT_6002 = "6002";
    private static final String PAYMENT_RESULT_6004 = "6004";
    private static final String PAYMENT_RESULT_8000 = "8000";
    private static final String PAYMENT_RESULT_4000 = "4000";
    private static final String PAYMENT_SUCCESS_STATUS = "9000";

    private static final String MEMO = "memo";
    private static final String RESULT = "result";
    private static final String RESULT_STATUS = "resultStatus";

    private String mResultStatus;
    private String mResult;
    private String mMemo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves all fields null, so isSuccess returns false and error returns the
        // generic message.
        if (rawResult == null) {
            return;
        }

        // Keys other than the three known ones are ignored, and TextUtils.equals is null-safe, so
        // a null key matches none of them.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, RESULT_STATUS)) {
                mResultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, RESULT)) {
                mResult = rawResult.get(key);
            } else if (TextUtils.equals(key, MEMO)) {
                mMemo = rawResult.get(key);
            }
        }
    }

    public boolean isSuccess() {
        // The constant comes first, so a null status gives false instead of throwing.
        return PAYMENT_SUCCESS_STATUS.equals(mResultStatus);
    }

    public String error(Context context) {
        final String msg = context.getString(R.string.ALI_PAY_OTHER_ERROR_MSG);

        // A null or empty status falls back to the generic message; switching on a null String
        // would throw a NullPointerException.
        if (TextUtils.isEmpty(mResultStatus)) {
            return msg;
        }

        // Example: status "6001" returns ALI_PAY_CANCELED_BY_USER_MSG, "8000" and "6004" share the
        // unknown-result text, and an unlisted code such as "1234" falls through to the generic
        // message.
        switch (mResultStatus) {
            case PAYMENT_SUCCESS_STATUS: return context.getString(R.string.ALI_PAY_SUCCESS_MSG);
            case PAYMENT_RESULT_8000: return context.getString(R.string.ALI_PAY_UNKNOWN_PAYMENT_RESULT);
            case PAYMENT_RESULT_4000: return context.getString(R.string.ALI_PAY_FAIL_ORDER_MSG);
            case PAYMENT_RESULT_6001: return context.getString(R.string.ALI_PAY_CANCELED_BY_USER_MSG);
            case PAYMENT_RESULT_6002: return context.getString(R.string.ALI_PAY_ERROR_NETWORK_MSG);
            case PAYMENT_RESULT_6004: return context.getString(R.string.ALI_PAY_UNKNOWN_PAYMENT_RESULT);
        }

        return msg;
    }

    @Override
    public String toString() {
        return AliPayResult.class.getSimpleName() +
                ", mResultStatus<" + mResultStatus + ">" +
                ", mResult<" + mResult + ">" +
                ", mMemo<" + mMemo + ">";
    }
}

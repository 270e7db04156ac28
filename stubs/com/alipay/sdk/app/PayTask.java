// Stand-in for Alipay's PayTask (com.alipay.sdk.app.PayTask, com.alipay.sdk:alipaysdk-android), a billing service
// that cannot be reached here: every payment ends unpaid, as when the user leaves the payment without paying
// (resultStatus 6001, no result).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay is not available; the order was not paid.");
        return result;
    }
}

/*
 * Stand-in for PayTask of the Alipay client SDK (com.alipay.sdk.app, not served in the registry).
 * The payment service cannot be reached from here, so payV2 touches no network and always answers
 * "not paid": resultStatus "4000" (payment failed) with a memo saying why and an empty result.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers at once with the unpaid result map (keys resultStatus, memo, result). */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝支付不可用");
        result.put("result", "");
        return result;
    }
}

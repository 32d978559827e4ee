/*
 * Receives the result when the cashier page closes; ShowCashierActivity fills serverStatus and
 * isCancel.
 */
package com.lorvatia.sdllpaymer;

import org.json.JSONObject;

public interface PaymentCallback {
    void paymentResult(final JSONObject paramsJson);
}

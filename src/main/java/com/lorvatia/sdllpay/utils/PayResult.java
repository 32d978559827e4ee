/*
 * Copies the resultStatus, result and memo entries of a payment result map into fields, and prints
 * all three in toString.
 */
package com.lorvatia.sdllpay.utils;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus、result、memo
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null; toString then prints "null" inside each pair of
        // braces.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}

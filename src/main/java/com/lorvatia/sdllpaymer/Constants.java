/*
 * Base URL of the payment gateway; callers pass it through ServerSetting.apply before use.
 */
package com.lorvatia.sdllpaymer;

public class Constants {

    public interface Urls {
        String BASE_URL = "https://pay-gateway-test.example/";     //测试环境
    }

}

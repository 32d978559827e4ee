package cn.rallador.app.c.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Small helpers of the app: double-click guard, JSON check, phone masking.
 */
public class Utils {
    private static final long MIN_CLICK_DELAY = 800;
    private static long lastClickTime;

    /** True when called again within 800 ms of the last accepted click. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static synchronized void resetLastClickTime() {
        lastClickTime = 0;
    }

    /** The text is one JSON object. */
    public static boolean isJsonObject(String text) {
        if (TextUtils.isEmpty(text) || !text.trim().startsWith("{")) {
            return false;
        }
        try {
            return JSON.parse(text) instanceof JSONObject;
        } catch (Exception e) {
            return false;
        }
    }

    /** 13812345678 → 138****5678. */
    public static String processPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}

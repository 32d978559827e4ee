/*
 * Maps numeric Bluetooth door-opening error codes to message text. getOpenShowMsg gives a short
 * message for the user, and getOpenReportMsg gives a detailed one that pairs the display label
 * with the raw number, such as "I004=48". bleType picks the code family: 0 covers codes 1 to 6,
 * labelled F001 to F006, and 1 covers a sparse set labelled I001 to I014. Any other pair, and
 * every call to the two scan methods, returns "未知错误". Both open methods use the same code-to-label
 * pairing, so a change to one table needs the matching change in the other.
 */
package cn.rallador.app.c.bean;

public class BleErrorCode {

    /**
     * 蓝牙开门的错误码
     */
    public static String getOpenShowMsg(int type, int bleType) {
        // Returned unchanged when bleType is neither 0 nor 1, or when the code is not listed for
        // that family.
        String msg = "未知错误";

        if (bleType == 0) {
            if (type == 1 || type == 2 || type == 3 || type == 4 || type == 5) {
                // The label is built from the value, so type 3 gives "F003:请退出开门界面，再试一次"; this
                // works only because every code here is a single digit.
                msg = "F00" + type + ":请退出开门界面，再试一次";
            } else if (type == 6) {
                // Code 6 keeps the F006 label but gets its own message instead of the shared retry
                // text.
                msg = "F006:蓝牙未开启";
            }
        } else if (bleType == 1) {
            // These codes are not contiguous, and the I-number follows the order of the branches,
            // not the value: 7 is I001 and 48 is I004.
            if (type == 7) {
                msg = "I001:请退出开门界面后，再试一次";
            } else if (type == 8) {
                msg = "I002:请退出开门界面后，再试一次";
            } else if (type == 11) {
                msg = "I003:请退出开门界面后，再试一次";
            } else if (type == 48) {
                // Code 48 is the only one in this family whose advice differs from the retry text.
                msg = "I004:通信连接超时，超过3次请重启蓝牙";
            } else if (type == 49) {
                msg = "I005:请退出开门界面后，再试一次";
            } else if (type == 52) {
                msg = "I006:请退出开门界面后，再试一次";
            } else if (type == -1) {
                msg = "I007:请退出开门界面后，再试一次";
            } else if (type == -2) {
                msg = "I008:请退出开门界面后，再试一次";
            } else if (type == -3) {
                msg = "I009:请退出开门界面后，再试一次";
            } else if (type == -4) {
                msg = "I010:请退出开门界面后，再试一次";
            } else if (type == -100) {
                msg = "I011:当前手机不支持蓝牙功能";
            } else if (type == -101) {
                msg = "I012:蓝牙未开启";
            } else if (type == -105) {
                msg = "I013:请退出开门界面后，再试一次";
            } else if (type == -107) {
                msg = "I014:请退出开门界面后，再试一次";
            }
        }
        return msg;
    }

    /**
     * 蓝牙开门的错误码
     */
    public static String getOpenReportMsg(int type, int bleType) {
        String msg = "未知错误";

        if (bleType == 0) {
            if (type == 1) {
                // Report strings use the form label=raw code:description, so a logged message
                // shows both the user-facing label and the original number.
                msg = "F001=1:失败";
            } else if (type == 2) {
                msg = "F002=2:密钥错误";
            } else if (type == 3) {
                msg = "F003=3:无授权";
            } else if (type == 4) {
                msg = "F004=4:获取门禁信息失败";
            } else if (type == 5) {
                msg = "F005=5:超时";
            } else if (type == 6) {
                msg = "F006=6:蓝牙未开启";
            }
        } else if (bleType == 1) {
            if (type == 7) {
                msg = "I001=7:随机数检测错误";
            } else if (type == 8) {
                msg = "I002=8:获取随机数错误";
            } else if (type == 11) {
                msg = "I003=11:devKey 检测错误";
            } else if (type == 48) {
                msg = "I004=48:通信连接超时";
            } else if (type == 49) {
                msg = "I005=49:蓝牙服务未发现";
            } else if (type == 52) {
                msg = "I006=52:命令解析错误";
            } else if (type == -1) {
                msg = "I007=-1:卡号为空";
            } else if (type == -2) {
                msg = "I008=-2:Sn为空";
            } else if (type == -3) {
                msg = "I009=-3:Mac为空";
            } else if (type == -4) {
                msg = "I010=-4:E-key为空";
            } else if (type == -100) {
                msg = "I011=-100:不支持BLE";
            } else if (type == -101) {
                msg = "I012=-101:BLE未打开";
            } else if (type == -105) {
                msg = "I013=-105:设备未反应";
            } else if (type == -107) {
                msg = "I014=-107:设备正在操作中";
            }
        }
        return msg;
    }

    /**
     * scan 错误码
     */
    public static String getScanShowMsg(int type, int bleType) {
        // Both arguments are ignored, so every scan code gives the same text.
        return "未知错误";
    }

    /**
     * scan 错误码
     */
    public static String getScanReportMsg(int type, int bleType) {
        return "未知错误";
    }

}

/*
 * Groups the string constants used to call an external app: the package and launch activity that
 * identify its component, the method names it accepts, the keys for order data and card status,
 * and the result codes and keys read back from it.
 */
package com.lorvatia.sdllpaymer.config;

public class AppConfig {
    //其中比较关键的参数是componentName、mainActivty、method，componentName、mainActivty定义了pingan.apk所在的activity组件，APP组件名称、PackageName在pingan.apk，其中MainActivity是Android工程的启动Activity，
    //可以在Manifest文件中找到，method的值对应pingan.apk提供的方法名称；
    public static String componentName = "cn.pingan.national.bankcard.cardinfolink";
    public static String mainActivty = "cn.pingan.national.bankcard.cardinfolink.MainActivity";
    public static String CASHREGISTER = "cashRegister";

    public interface Parameter {
        //        参数定义
        String JsonData = "jsonData"; //订单Json
        String ORDERSTATUS = "orderStatus"; //刷卡返回状态
    }

    public interface MethodName {
        //        方法定义
        String Method = "method";
        String openScan = "openScan";  // 打开扫码页
        String printSmallTicket = "printSmallTicket"; // 打印小票
        String openPayCard = "openPayCard"; // 打开刷卡页
        String closeCashRegister = "closeCashRegister"; // 关闭收银台
    }

    /**
     * These codes are strings, so matching them takes string equality; an int 1 would not equal
     * Success.
     */
    public interface PayResult {
        //        支付结果:1:成功 2:撤销 0 失败
        String Success = "1";
        String Cancel = "2";
        String Fail = "0";
    }

    public interface PayResultParameter {
        //        参数定义
        String IsCancel = "isCancel"; // 是否是撤销返回 1是

        String ErrorMessage = "message"; // 错误信息

        String Status = "status"; // 成功标记

        String ServerStatus = "serverStatus"; // 服务器响应状态
    }
}

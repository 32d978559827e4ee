/*
 * Holds the bill-list request URL, built once from Network.BASE_URLS and the getBillList path
 * through ServerSetting.apply, plus a static Context stored by init.
 */
package wfc.network;

import android.content.Context;

import cn.aldevia.base.config.ServerSetting;
import com.solrotec.module.util.net.Network;

public class RequestHeader {
    //账单列表请求地址
    public static final String RequestHeaderUrlHf = ServerSetting.apply(Network.BASE_URLS + "/app/bill/getBillList");
    public static Context mContext ;

    public static void init(Context context) {
        RequestHeader.mContext = context;
    }
}

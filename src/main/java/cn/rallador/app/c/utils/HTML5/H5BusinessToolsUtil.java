/*
 * Builds a URL to a travel or housekeeping form under the mall H5 base URL, with the caller's
 * query data appended, and opens it through the "h5" router target.
 */
package cn.rallador.app.c.utils.HTML5;

import android.content.Context;
import android.text.TextUtils;

import cn.rallador.app.c.net.NetResource;

import com.privonia.modules.loaded.jsapi.RouterMaster;

public class H5BusinessToolsUtil {

    public static void toH5Tourism(Context context, String data) {
        String url = NetResource.BASE_SERVIVE_MALL_TO_H5_URL + "/travel/submitTravel?%data%";
        // The literal URL always contains the placeholder. When data is null or empty, the text
        // "%data%" stays in the URL that is opened.
        if (url.contains("%data%") && !TextUtils.isEmpty(data)) {
            url = url.replace("%data%", data);
        }
        RouterMaster.openTargetRouter(context, "h5", url, null, null, null, false, "");
    }

    public static void toH5Housekeeping(Context context, String data) {
        String url = NetResource.BASE_SERVIVE_MALL_TO_H5_URL + "/housekeep/submitHouse?%data%";
        if (url.contains("%data%") && !TextUtils.isEmpty(data)) {
            url = url.replace("%data%", data);
        }
        RouterMaster.openTargetRouter(context, "h5", url, null, null, null, false, "");
    }

}

/* Stand-in for the Youzan shop SDK (x5 flavour): event: asks the app to log the shop user in. */
package com.youzan.androidsdk.event;

import android.content.Context;

import com.youzan.androidsdk.model.goods.GoodsShareModel;

public abstract class AbsAuthEvent {
    public abstract void call(Context context, boolean needLogin);
}

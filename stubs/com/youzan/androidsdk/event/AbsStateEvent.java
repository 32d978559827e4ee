/* Stand-in for the Youzan shop SDK (x5 flavour): event: a page finished loading. */
package com.youzan.androidsdk.event;

import android.content.Context;

import com.youzan.androidsdk.model.goods.GoodsShareModel;

public abstract class AbsStateEvent {
    public abstract void call(Context context);
}

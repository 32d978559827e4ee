package cn.aldevia.sdk.core.java.inner;

import cn.aldevia.sdk.common.data.AbsManager;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;

/** Devices whose client is on the local broker, keyed by device tag. */
public class XLinkInnerLocalDeviceManager extends AbsManager<String, XLinkCoreDevice> {
    private static final XLinkInnerLocalDeviceManager INSTANCE = new XLinkInnerLocalDeviceManager();

    public static XLinkInnerLocalDeviceManager getInstance() {
        return INSTANCE;
    }

    private XLinkInnerLocalDeviceManager() {
    }
}

package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.SimpleEventBus;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.java.inner.SessionReadable;
import cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.model.XLinkCoreOpenLocalSessionResult;
import cn.aldevia.sdk.core.task.XLinkTask;
import cn.aldevia.sdk.task.Task;

/**
 * Closes the local session with a device: its session topics are dropped, the device gets the
 * disconnect packet on its client topic and its client is let go (a gateway's sub-device keeps the
 * client it shares with the gateway), the session is removed and the device's running local tasks
 * are told ("local_session_closed"). The result is the closed session.
 */
public class XLinkLocalCloseSessionTask extends XLinkTask<XLinkCoreOpenLocalSessionResult> {
    private static final String TAG = "XLinkLocalCloseSessionTask";

    private final XLinkCoreDevice coreDevice;

    private XLinkLocalCloseSessionTask(Builder builder) {
        super(builder);
        coreDevice = builder.coreDevice;
        setTaskName(TAG);
    }

    @Override
    public void execute() throws Exception {
        String devTag = coreDevice.getDeviceTag();
        SessionReadable session = XLinkCoreDeviceManager.getInstance().getReadableSession(devTag);
        if (session == null) {
            setError(new XLinkCoreException("local session is empty", 400312));
            return;
        }
        XLinkCoreDeviceManager.getInstance().disconnectDeviceByDevTag((byte) 0, devTag);
        XLinkCoreDeviceManager.getInstance().deleteSession(devTag);
        SimpleEventBus.getInstance().postEvent("local_session_closed", coreDevice);
        XLog.d(TAG, devTag + " close local session:" + session);
        setResult(new XLinkCoreOpenLocalSessionResult(session));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends Task.Builder<XLinkLocalCloseSessionTask, Builder, XLinkCoreOpenLocalSessionResult> {
        private XLinkCoreDevice coreDevice;

        private Builder() {
            // The timeout comes from the core config's local task timeout.
            setTimeout(XLinkCoreSDK.getInstance().getXLinkCoreConfig().getLocalTaskTimeout());
        }

        public Builder setCoreDevice(XLinkCoreDevice coreDevice) {
            this.coreDevice = coreDevice;
            return this;
        }

        @Override
        public XLinkLocalCloseSessionTask build() {
            return new XLinkLocalCloseSessionTask(this);
        }
    }
}

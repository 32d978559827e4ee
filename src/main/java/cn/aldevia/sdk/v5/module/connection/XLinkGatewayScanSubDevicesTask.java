/*
 * Searches a gateway for its sub-devices in repeated rounds, reports each round to a listener, and
 * can end with the last list found. Each execute() cancels any earlier one-shot search and starts
 * a new XLinkGatewaySearchSubDevicesOnceTask with a 10 s limit. Its onComplete filters devices by
 * product id, stores them in mScanResultDevs and hands them to the listener, then sets error
 * 300103, which onRetry answers with another round. Rounds are spaced by mInterval. On error
 * 300101 with devices found, that list becomes the result. onStop cancels the running round.
 */
package cn.aldevia.sdk.v5.module.connection;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.task.XLinkRetryUntilTimeoutTask;
import cn.aldevia.sdk.task.RetryUntilTimeoutTask;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import cn.aldevia.sdk.v5.util.DeviceHelper;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 扫描网关的子设备
 *
 */
public class XLinkGatewayScanSubDevicesTask extends XLinkRetryUntilTimeoutTask<List<XDevice>> {

    private static final String TAG = "XLinkGatewayScanSubDevicesTask";

    /**
     * Latest round's filtered list, overwritten on every completion, even with an empty list;
     * onRetry reads it when deciding whether error 300101 ends with a result.
     */
    private List<XDevice> mScanResultDevs;
    /**
     * Current one-shot search; it is cancelled both before a new round starts and in onStop, so
     * this task keeps at most one search running.
     */
    private Task mSearchTask;

    private Builder mBuilder;

    protected XLinkGatewayScanSubDevicesTask(Builder builder) {
        super(builder);
        this.mBuilder = builder;
        setTaskName(TAG);
    }

    @Override
    public void onStart(Task<List<XDevice>> task) {
        super.onStart(task);
        // A missing listener only logs a warning; rounds still run, but no per-round results are
        // delivered.
        if (mBuilder.mListener == null) {
            XLog.w(TAG, "search subdevices listener is null");
        }
    }

    @Override
    public void execute() throws Exception {
        if (mSearchTask != null) {
            mSearchTask.cancel();
            mSearchTask = null;
        }

        mSearchTask = XLinkGatewaySearchSubDevicesOnceTask.newBuilder()
                .setXDevice(mBuilder.mGatewayDevice)
                .setFlag(mBuilder.mFlag)
                .setTotalTimeout(10 * 1000)
                .setListener(new TaskListenerAdapter<List<XLinkCoreDevice>>() {
                    @Override
                    public void onError(final Task<List<XLinkCoreDevice>> task , final Throwable error) {
                        XLinkCoreException e = XLinkErrorCodeHelper.wrapXLinkCoreException(error);
                        // The child's 300101 is mapped to 300103, so onRetry starts another round
                        // instead of taking its 300101 branch.
                        if (e.getErrorCode() == 300101) {
                            e = new XLinkCoreException(300103);
                        }
                        setError(e);
                    }

                    @Override
                    public void onComplete(final Task<List<XLinkCoreDevice>> task, final List<XLinkCoreDevice> edpDevices) {
                        List<XDevice> devices = convertXLinkCoreDevice2XDevice(edpDevices);
                        mScanResultDevs = devices;
                        // After the total timeout, results are still stored in mScanResultDevs,
                        // but the listener is not called and no retry error is set.
                        if (!isTotalTimeout()) {
                            if (mBuilder.mListener != null) {
                                mBuilder.mListener.onSearchResult(devices);
                                // Signalling 300103 after each reported round is what makes
                                // onRetry start the next search; with no listener this error is
                                // never set.
                                setError(new XLinkCoreException(300103));
                            }
                        }
                    }
                })
                .build();

        XLinkSDK.startTask(mSearchTask);

    }

    @Override
    public void onStop(Task<List<XDevice>> task, Result<List<XDevice>> result) {
        if (mSearchTask != null) {
            mSearchTask.cancel();
            mSearchTask = null;
        }
        super.onStop(task, result);
    }

    @Override
    public boolean onRetry(Result<List<XDevice>> result) {
        XLinkCoreException e = XLinkErrorCodeHelper.wrapXLinkCoreException(result.error);
        int errorCode = e.getErrorCode();
        // 300103 always asks for another round, without consulting the base retry rule.
        if (errorCode == 300103) {
            return true;
        } else if (errorCode == 300101) {
            // 搜索超时
            if (mScanResultDevs != null && mScanResultDevs.size() > 0) {
                XLog.d(TAG, "scan subdevs task timeout with set result devices list");
                setResult(mScanResultDevs,true);
                return false;
            }
        }
        return super.onRetry(result);
    }

    @Override
    protected int onNextRetryInterval(int defaultInterval) {
        // Ignores the default and always uses the builder's interval, 5000 ms unless setInterval
        // changed it.
        return mBuilder.mInterval;
    }

    private @NotNull
    List<XDevice> convertXLinkCoreDevice2XDevice(@NotNull Collection<XLinkCoreDevice> edpDevices) {
        // With product ids set, only matching devices are kept: ids [A] and devices A, B, A give
        // two XDevices. With no ids, every device is converted.
        @NotNull List<XDevice> devices = new ArrayList<>(edpDevices.size());
        if (edpDevices.size() > 0) {
            if (mBuilder.mPids != null && mBuilder.mPids.size() > 0) {
                for (XLinkCoreDevice device : edpDevices) {
                    if (mBuilder.mPids.contains(device.getProductId())) {
                        devices.add(new XDevice(device));
                    }
                }
            } else {
                for (XLinkCoreDevice device : edpDevices) {
                    devices.add(new XDevice(device));
                }
            }
        }
        return devices;
    }

    /**
     * 创建Builder
     *
     * @return Builder
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends RetryUntilTimeoutTask.Builder<XLinkGatewayScanSubDevicesTask, Builder, List<XDevice>> {

        private XDevice mGatewayDevice;

        /**
         * Passed unchanged to each one-shot search; -1 unless setFlag is called.
         */
        private int mFlag = -1;

        private int mInterval = 5 * 1000;

        //网关下指定产品ID得到附属设备
        private List<String> mPids = new ArrayList<>();

        private SearchSubDevicesListener mListener;

        private Builder() {
            // Goes through the overridden setTotalTimeout, so both the plain and the total timeout
            // start at 45 s.
            setTotalTimeout(45 * 1000);
        }

        public Builder setProductIds(List<String> pids) {
            if (pids == null) {
                mPids = new ArrayList<>();
            } else {
                mPids = pids;
            }
            return this;
        }

        public Builder setProductIds(String... pids) {
            if (pids == null) {
                mPids = new ArrayList<>();
            } else {
                // A call with no arguments gives an empty list, which disables product id
                // filtering.
                mPids = Arrays.asList(pids);
            }

            return this;
        }

        /**
         * Does nothing; only setTotalTimeout changes the timeouts.
         */
        @Override
        @Deprecated
        public Builder setTimeout(int totalTimeout) {
            return this;
        }

        /**
         * 注意设置当前值为该任务的整体超时时间
         */
        @Override
        public Builder setTotalTimeout(int totalTimeout) {
            // Keeps the plain timeout equal to the total timeout.
            super.setTimeout(totalTimeout);
            return super.setTotalTimeout(totalTimeout);
        }

        public Builder setXDevice(XDevice gateway) {
            this.mGatewayDevice = DeviceHelper.getDeviceIfExistInDeviceMgr(gateway);
            return this;
        }

        /**
         * 循环搜索间隔默认5秒,只接受大于0的值
         */
        public Builder setInterval(int interval) {
            // Zero or negative values are ignored and the previous interval is kept.
            if (interval > 0) {
                mInterval = interval;
            }
            return this;
        }

        public Builder setFlag(int flag) {
            mFlag = flag;
            return this;
        }

        @Deprecated
        public Builder setLimitOffset(int limit, int offset) {
            // 已废弃，设置不生效
            return this;
        }

        /**
         * This listener receives each round's devices and is also needed for the 300103 signal
         * that starts the next round.
         */
        public Builder setSearchSubDevicesListener(@NotNull SearchSubDevicesListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public XLinkGatewayScanSubDevicesTask build() {
            return new XLinkGatewayScanSubDevicesTask(this);
        }
    }
}

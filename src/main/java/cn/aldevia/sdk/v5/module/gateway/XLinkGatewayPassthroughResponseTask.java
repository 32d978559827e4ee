/*
 * Sends a passthrough response for a gateway device through one route, local or cloud; each
 * subtask is given only the device and a listener. The builder records the route as an
 * XLinkSendDataPolicy, which defaults to local, and onStart rejects any policy other than
 * CLOUD_ONLY or LOCAL_ONLY with error 400601. Both routes report true on success, whatever Boolean
 * the subtask returns, and pass failures to setError. onRetry declines every retry.
 */
package cn.aldevia.sdk.v5.module.gateway;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.java.cloud.XLinkGatewayCloudPassThroughResponseTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalPassThroughResponseTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.manager.XLinkSendDataPolicy;
import cn.aldevia.sdk.v5.module.XLinkGatewaySendPolicyTask;

import org.jetbrains.annotations.NotNull;

/**
 * Sends a passthrough response by gateway (local) or cloud.
 *
 */
public class XLinkGatewayPassthroughResponseTask extends XLinkGatewaySendPolicyTask<Boolean> {
    private static final String TAG = "XLinkGatewayPassthroughResponseTask";
    /**
     * Holds the whole builder so that onStart can read its policy after construction.
     */
    Builder mBuilder;

    public XLinkGatewayPassthroughResponseTask(Builder builder) {
        super(builder);
        this.mBuilder = builder;
    }


    @Override
    public void onStart(Task<Boolean> task) {
        super.onStart(task);
        // The policy tested here is this Builder's own field, which setSendByCloud and
        // setSendByLocal set; the default LOCAL_ONLY passes the check.
        if(mBuilder.mPolicy != XLinkSendDataPolicy.CLOUD_ONLY && mBuilder.mPolicy != XLinkSendDataPolicy.LOCAL_ONLY) {
            setError(new XLinkCoreException("send type must be declared, cloud or local", 400601));
        }
    }

    @NotNull
    @Override
    protected Task doLocal(@NotNull XLinkCoreDevice device) {
        return XLinkGatewayLocalPassThroughResponseTask.newBuilder()
                .setCoreDevice(device)
                .setListener(new TaskListenerAdapter<Boolean>() {
                    @Override
                    public void onError(Task<Boolean> task, Throwable throwable) {
                        XLog.d(TAG, "Xlink passthrough response by local fail");
                        setError(throwable);
                    }
                    @Override
                    public void onComplete(Task<Boolean> task, Boolean aBoolean) {
                        // The subtask's Boolean is ignored; completion alone yields true.
                        XLog.d(TAG, "Xlink passthrough response by local success !!!!");
                        setResult(true);
                    }
                })
                .build();
    }

    @Override
    protected Task doCloud(@NotNull XLinkCoreDevice device) {
        return XLinkGatewayCloudPassThroughResponseTask.newBuilder()
                .setCoreDevice(device)
                .setListener(new TaskListenerAdapter<Boolean>() {
                    @Override
                    public void onError(Task<Boolean> task, Throwable throwable) {
                        // The cloud path logs under the cloud subtask's name rather than under
                        // TAG.
                        XLog.d("XLinkGatewayCloudPassThroughResponseTask", "Xlink passthrough response by cloud fail");
                        setError(throwable);
                    }
                    @Override
                    public void onComplete(Task<Boolean> task, Boolean aBoolean) {
                        XLog.d("XLinkGatewayCloudPassThroughResponseTask", "Xlink passthrough response by cloud success!!!");
                        setResult(true);
                    }
                })
                .build();
    }

    @Override
    public boolean onRetry(Result<Boolean> result) {
        return false;
    }

    public static Builder newBuilder() {
        return new Builder();
    }




    public static class Builder extends XLinkGatewaySendPolicyTask.Builder<XLinkGatewayPassthroughResponseTask, Builder, Boolean> {
        /**
         * Starts as LOCAL_ONLY, so a task built without either setter carries the local policy;
         * the last setter called wins.
         */
        private XLinkSendDataPolicy mPolicy = XLinkSendDataPolicy.LOCAL_ONLY;

        private Builder() {
        }

        public Builder setSendByCloud() {
            mPolicy = XLinkSendDataPolicy.CLOUD_ONLY;
            return this;
        }

        public Builder setSendByLocal() {
            mPolicy = XLinkSendDataPolicy.LOCAL_ONLY;
            return this;
        }

        @Override
        public XLinkGatewayPassthroughResponseTask build() {
            return new XLinkGatewayPassthroughResponseTask(this);
        }
    }
}

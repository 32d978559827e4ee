/*
 * Routes device operations for gateway sub devices through their parent gateway. Each handler
 * first maps the device tag to a gateway tag; a null tag sends the request to the parent handler
 * unchanged. Otherwise the gateway is looked up in XLinkDeviceManager and, if it is locally
 * connected, a gateway task that targets the sub device is stored in response.task; if not,
 * response.exception is set. The data point handlers also return to the parent handler when a
 * connected gateway lacks the proxy communication flag. Sub devices are refused cloud tickets, and
 * client info requests always go to the gateway task.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.bridge.OperationRequest;
import cn.aldevia.sdk.core.bridge.OperationResponse;
import cn.aldevia.sdk.core.java.inner.GatewayCoreDeviceHelper;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalGetClientInfoTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalGetDataPointTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalOpenSessionTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalProbeDataPointTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalSetDataPointTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.model.XLinkCoreOpenLocalSessionResult;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.module.connection.XLinkGatewayPairSubDeviceTask;
import cn.aldevia.sdk.v5.util.XLinkGatewayDeviceHelper;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class XLinkGatewayOperationHandlerInterceptor extends XLinkCoreOperationHandlerInterceptor {
    private static final String TAG = "XLinkGatewayOperationHandlerInterceptor";

    @Override
    protected void handleLocalOpenSession(@NotNull OperationRequest request, @NotNull OperationResponse response) {
        XLinkCoreDevice device = request.getXLinkCoreDevice();
        // A null tag means no gateway is recorded for this device, so the else branch hands the
        // whole request to the parent handler.
        String gatewayTag = XLinkGatewayDeviceHelper.getGatewayDevTagBySubDevTag(device.getDeviceTag());
        if (gatewayTag != null) {
            XLog.d(TAG, "device="+device.getDeviceTag() + " is sub device and try local session via gateway="+gatewayTag);
            XLinkInnerDevice gateway = XLinkDeviceManager.getInstance().getInnerDevice(gatewayTag);
            // The task is built only over an existing local link to the gateway; a gateway that is
            // merely cloud connected takes the exception branch.
            if (gateway != null && gateway.isLocalConnected()) {
                // The gateway is the core device the task talks through, and the sub device is
                // passed separately as the target of the session.
                response.task = XLinkGatewayLocalOpenSessionTask.newBuilder()
                        .setCoreDevice(gateway)
                        .setTargetDevice(device)
                        .setListener(request.getSingleTypeTaskListener(XLinkCoreOpenLocalSessionResult.class))
                        .build();
            } else {
                // This branch sets only the exception and leaves response.task unset, so the
                // caller receives an error instead of a task.
                response.exception = new XLinkCoreException("gateway not exist", 400405);
            }
        } else {
            super.handleLocalOpenSession(request, response);
        }
    }

    @Override
    protected void handlePairingDevice(@NotNull OperationRequest request, @NotNull OperationResponse response) {
        XLinkCoreDevice device = request.getXLinkCoreDevice();
        String gatewayTag = XLinkGatewayDeviceHelper.getGatewayDevTagBySubDevTag(device.getDeviceTag());
        if (gatewayTag != null) {
            XLog.d(TAG, "device="+device.getDeviceTag() + " is sub device and try local pair via gateway="+gatewayTag);
            XLinkInnerDevice gateway = XLinkDeviceManager.getInstance().getInnerDevice(gatewayTag);
            // Resolved before the gateway check, so a sub device with no XDevice record fails here
            // with the exception set by getXDevice, whatever the gateway state.
            XDevice xDevice = getXDevice(device, response);
            if (xDevice == null) {
                return;
            }
            if(gateway != null && gateway.isLocalConnected()) {
                // The builder names are swapped in meaning here: setXDevice receives the gateway
                // and setTargetDevice receives the sub device being paired.
                response.task = XLinkGatewayPairSubDeviceTask.newBuilder()
                        .setTargetDevice(xDevice)
                        .setXDevice(gateway)
                        .setListener(request.getSingleTypeTaskListener(XDevice.class))
                        .build();
            } else {
                // The code differs from the one used by the open-session path for the same missing
                // or offline gateway.
                response.exception = new XLinkCoreException(400401);
            }
        } else {
            super.handlePairingDevice(request, response);
        }
    }

    @Override
    protected void handleLocalGetDataPoint(@NotNull OperationRequest request, @NotNull OperationResponse response) {
        XLinkCoreDevice device = request.getXLinkCoreDevice();
        // Records whether this method wrote either a task or an exception; if it stays false the
        // parent's ordinary local handling runs.
        boolean isHandle = false;
        String gatewayTag = XLinkGatewayDeviceHelper.getGatewayDevTagBySubDevTag(device.getDeviceTag());
        if (gatewayTag != null) {
            XLinkInnerDevice gateway = XLinkDeviceManager.getInstance().getInnerDevice(gatewayTag);
            if(gateway != null && gateway.isLocalConnected()) {
                // A connected gateway without proxy support leaves isHandle false, so the request
                // falls through to the parent, which treats the sub device as a directly reachable
                // device.
                if (isGatewaySupportProxyCommunication(gateway)) {
                    response.task = XLinkGatewayLocalGetDataPointTask.newBuilder()
                            .setTargetDevice(device)
                            .setCoreDevice(gateway)
                            .setListener(request.getListTypeTaskListener(XLinkDataPoint.class))
                            .build();
                    isHandle = true;
                }
            } else {
                // An absent or offline gateway is answered with an error here and never reaches
                // the parent handler.
                response.exception = new XLinkCoreException(400401);
                isHandle = true;
            }
        }
        if (!isHandle) {
            super.handleLocalGetDataPoint(request, response);
        }
    }

    @Override
    protected void handleLocalSetDataPoint(@NotNull OperationRequest request, @NotNull OperationResponse response) {
        XLinkCoreDevice device = request.getXLinkCoreDevice();
        boolean isHandle = false;
        String gatewayTag = XLinkGatewayDeviceHelper.getGatewayDevTagBySubDevTag(device.getDeviceTag());
        if (gatewayTag != null) {
            XLinkInnerDevice gateway = XLinkDeviceManager.getInstance().getInnerDevice(gatewayTag);
            if(gateway != null && gateway.isLocalConnected()) {
                if (isGatewaySupportProxyCommunication(gateway)) {
                    // The request's single object must be a List of data points; any other type
                    // makes the cast throw ClassCastException while the task is built.
                    response.task = XLinkGatewayLocalSetDataPointTask.newBuilder()
                            .setTargetDevice(device)
                            .setCoreDevice(gateway)
                            .setDataPoints((List<XLinkDataPoint>) request.getSingleObject())
                            .setListener(request.getSingleTypeTaskListener(XLinkCoreDevice.class))
                            .build();
                    isHandle = true;
                }
            } else {
                response.exception = new XLinkCoreException(400401);
                isHandle = true;
            }
        }
        if (!isHandle) {
            super.handleLocalSetDataPoint(request, response);
        }
    }

    @Override
    protected void handleLocalProbeDataPoint(@NotNull OperationRequest request, @NotNull OperationResponse response) {
        XLinkCoreDevice device = request.getXLinkCoreDevice();
        boolean isHandle = false;
        String gatewayTag = XLinkGatewayDeviceHelper.getGatewayDevTagBySubDevTag(device.getDeviceTag());
        if (gatewayTag != null) {
            XLinkInnerDevice gateway = XLinkDeviceManager.getInstance().getInnerDevice(gatewayTag);
            if(gateway != null && gateway.isLocalConnected()) {
                if (isGatewaySupportProxyCommunication(gateway)) {
                    response.task = XLinkGatewayLocalProbeDataPointTask.newBuilder()
                            .setTargetDevice(device)
                            .setCoreDevice(gateway)
                            .setDpIndexs((int[]) request.getSingleObject())
                            .setDpTemplate(request.arg == 1)
                            .setListener(request.getListTypeTaskListener(XLinkDataPoint.class))
                            .build();
                    isHandle = true;
                }
            } else {
                response.exception = new XLinkCoreException(400401);
                isHandle = true;
            }
        }
        if (!isHandle) {
            super.handleLocalProbeDataPoint(request, response);
        }
    }

    @Override
    protected void handleGetClientInfo(@NotNull OperationRequest request, @NotNull OperationResponse response) {
        // No sub device lookup happens here, so every client info request becomes a gateway task
        // keyed by the client address string.
        response.task = XLinkGatewayLocalGetClientInfoTask.newBuilder()
                .setClientAddress((String) request.getSingleObject())
                .setListener(request.getSingleTypeTaskListener(XLinkCoreDevice.class))
                .build();
    }

    @Override
    protected void handleCloudGetTicket(@NotNull OperationRequest request, @NotNull OperationResponse response) {
        XLinkCoreDevice device = request.getXLinkCoreDevice();
        String gatewayTag = XLinkGatewayDeviceHelper.getGatewayDevTagBySubDevTag(device.getDeviceTag());
        if (gatewayTag != null) {
            XLog.d(TAG, "sub device needn't get ticket for pairing just wait gateway local connected");
            // Sub devices get an exception rather than a ticket; only devices without a gateway
            // tag reach the parent's ticket request.
            response.exception = new XLinkCoreException("unsupport excetion", 400105);
        } else {
            super.handleCloudGetTicket(request, response);
        }
    }

    /**
     * Uses the request's device directly when it is already an XDevice, otherwise looks it up by
     * tag; on a null result it writes the exception into the response so the caller only needs to
     * return.
     */
    private XDevice getXDevice(XLinkCoreDevice device, @NotNull OperationResponse response) {
        XDevice xDevice;
        if(device instanceof XDevice) {
            xDevice = (XDevice) device;
        } else {
            xDevice = XLinkDeviceManager.getInstance().getDevice(device.getDeviceTag());
        }
        if (xDevice == null) {
            response.exception = new XLinkCoreException(400405);
        }
        return xDevice;
    }

    /**
     * The communication flag is extracted from the device's supported flags; only a value of 1
     * counts as support, so 0 or any other value makes the data point handlers defer to the
     * parent.
     */
    private boolean isGatewaySupportProxyCommunication(@NotNull XLinkCoreDevice device) {
        return GatewayCoreDeviceHelper.getSupportedFlag4Communication(device.getSupportedFlag()) == 1;
    }
}

/*
 * Fills in data-point metadata on trigger definitions using product templates. For every trigger
 * it visits two kinds of entries. In data-point actions, each data point is matched to the
 * template for the action's product id and its own index. In linkage conditions, the left and
 * right values get the template for the condition's product id. Templates are applied onto the
 * existing objects, so the input list is changed in place and nothing is returned.
 */
package cn.aldevia.sdk.v5.util;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.java.inner.GatewayCoreDeviceHelper;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.core.model.XLinkLinkageCondition;
import cn.aldevia.sdk.core.model.XLinkTrigger;
import cn.aldevia.sdk.core.model.XLinkTriggerAction;
import cn.aldevia.sdk.core.model.XLinkTriggerCondition;
import cn.aldevia.sdk.core.model.XLinkTriggerDataPointAction;
import cn.aldevia.sdk.v5.manager.XLinkDataPointManager;

import java.util.Collection;
import java.util.List;

public class XLinkGatewayDeviceHelper extends GatewayCoreDeviceHelper {

    private static final String TAG = "XLinkGatewayDeviceHelper";

    /**
     * A null or empty list does nothing. Triggers with null actions or conditions skip that part.
     * Actions and conditions of other types are left as they are.
     */
    public static void applyTriggerDataPointsInfo(List<XLinkTrigger> result) {
        if (result != null && result.size() > 0) {
            // Reused for each template lookup; it only carries the latest template into applyInfo.
            XLinkDataPoint xDataPoint;
            for (XLinkTrigger trigger: result) {
                if (trigger.getActions() != null) {
                    for (XLinkTriggerAction action : trigger.getActions()) {
                        if (action instanceof XLinkTriggerDataPointAction) {
                            XLinkTriggerDataPointAction dpAction = (XLinkTriggerDataPointAction) action;
                            if (dpAction.getDataPoints() != null) {
                                for (XLinkDataPoint xdp : dpAction.getDataPoints()) {
                                    // Looks up by the action's product id, not the trigger's. For
                                    // example, an action for product P with point index 3 gets P's
                                    // template for index 3.
                                    xDataPoint = XLinkDataPointManager.getInstance().getTemplate(dpAction.getDevicePid(), xdp.getIndex());
                                    xdp.applyInfo(xDataPoint);
                                }
                            }
                        }
                    }
                }

                if (trigger.getConditions() != null) {
                    Collection<XLinkTriggerCondition> conditions = trigger.getConditions();
                    for (XLinkTriggerCondition condition : conditions) {
                        // Only linkage conditions hold data points to enrich; other condition
                        // types are passed over.
                        if (condition instanceof XLinkLinkageCondition) {
                            XLinkLinkageCondition linkageCondition = (XLinkLinkageCondition) condition;

                            XLinkDataPoint leftValue = linkageCondition.getLeftValue();
                            XLinkDataPoint rightValue = linkageCondition.getRightValue();
                            if (leftValue != null) {
                                xDataPoint = XLinkDataPointManager.getInstance().getTemplate(linkageCondition.getDevicePid(), leftValue.getIndex());
                                leftValue.applyInfo(xDataPoint);
                                // The log concatenation has no separator before "datapoint", so
                                // the type and the index appear run together.
                                XLog.d(TAG, "merge XLinkLinkageCondition left value: condition=" + condition.getConditionType() + "datapoint index=" + leftValue.getIndex());
                            }
                            if (rightValue != null) {
                                xDataPoint = XLinkDataPointManager.getInstance().getTemplate(linkageCondition.getDevicePid(), rightValue.getIndex());
                                rightValue.applyInfo(xDataPoint);
                                XLog.d(TAG, "merge XLinkLinkageCondition right value: condition=" + condition.getConditionType() + "datapoint index=" + rightValue.getIndex());
                            }
                        }
                    }
                }
            }
        }
    }

}

/*
 * Immutable pairing of a display label with the SDK compare operator it stands for, so a list can
 * show the text and hand back the operator.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.model;

import cn.aldevia.home.sdk.restful.XGRestfulEnum;

/** One entry of the compare-operator list: its label and operator. */
public class CompareType {
    private final String text;
    private final XGRestfulEnum.ConditionCompareType type;

    public CompareType(String text, XGRestfulEnum.ConditionCompareType type) {
        this.text = text;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public XGRestfulEnum.ConditionCompareType getType() {
        return type;
    }
}

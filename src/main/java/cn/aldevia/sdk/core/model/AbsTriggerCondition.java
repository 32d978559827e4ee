package cn.aldevia.sdk.core.model;

/** Base of the trigger conditions: a JSON model with a condition type. */
public abstract class AbsTriggerCondition<T extends AbsTriggerCondition<T>> extends AbsTransmitModel<T> implements XLinkTriggerCondition {
    @Override
    public abstract int getConditionType();
}

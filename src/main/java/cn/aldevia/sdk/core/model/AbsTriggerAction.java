package cn.aldevia.sdk.core.model;

/** Base of the trigger actions: a JSON model with an action type. */
public abstract class AbsTriggerAction<T extends AbsTriggerAction<T>> extends AbsTransmitModel<T> implements XLinkTriggerAction {
    @Override
    public abstract int getActionType();
}

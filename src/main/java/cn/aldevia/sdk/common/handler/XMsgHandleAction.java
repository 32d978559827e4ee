/*
 * Takes a handler and one of its messages and returns a boolean.
 */
package cn.aldevia.sdk.common.handler;

public interface XMsgHandleAction {
    boolean handleMessage(XHandlerable handlerable, XMessageable message);
}

/*
 * Listener given a platform string and an EventNotify, attached through UserRepository.
 */
package cn.aldevia.home.sdk.module.user;

import cn.aldevia.sdk.v5.model.EventNotify;

/**
 * 平台事件通知
 */
public interface EventObserver {

    void onEventNotify(String platform, EventNotify eventNotify);
}

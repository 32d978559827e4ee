/*
 * Event carrying the updated UserInfo.
 */
package cn.aldevia.mine.event;

import cn.aldevia.user.UserInfo;

/**
 * 用户信息已更新
 */
public class UpdateUserInfoEvent {
    public UserInfo userInfo;

    public UpdateUserInfoEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}

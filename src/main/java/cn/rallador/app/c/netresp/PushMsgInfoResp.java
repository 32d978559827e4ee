/*
 * Response envelope for the combined unread count of system and custom messages, with one
 * PushMsgInfo in data.
 */
package cn.rallador.app.c.netresp;

import cn.rallador.app.c.dto.PushMsgInfo;

import java.io.Serializable;

/**
 * 描述：返回所有未读的系统消息+自定义消息的个数
 *
 */
public class PushMsgInfoResp extends BaseResp implements Serializable {
    private PushMsgInfo data;

    public PushMsgInfo getData() {
        return data;
    }

    public void setData(PushMsgInfo data) {
        this.data = data;
    }
}

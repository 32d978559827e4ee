package cn.aldevia.message.events;

/**
 * 消息状态刷新事件：type 为消息分类（0 社区服务，1 智能告警，2 消息通知），from 为来源页面
 */
public class RefreshMessageEvent {
    public int type;
    public String from;

    public RefreshMessageEvent(int type, String from) {
        this.type = type;
        this.from = from;
    }
}

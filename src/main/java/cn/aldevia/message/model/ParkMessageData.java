/*
 * Bundles one page of messages with the total count and the unread count that came back with it.
 */
package cn.aldevia.message.model;

import java.util.List;

/**
 * 一页消息及其总数、未读数
 */
public class ParkMessageData {
    private List<ParkMessage> list;
    private int count;
    private int unreadCount;

    public List<ParkMessage> getList() {
        return list;
    }

    public void setList(List<ParkMessage> list) {
        this.list = list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}

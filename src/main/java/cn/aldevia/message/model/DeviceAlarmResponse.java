/*
 * Holds the unread device alarm total together with one page of alarm messages.
 */
package cn.aldevia.message.model;

import java.util.List;

/**
 * 未读设备告警：服务器给的未读总数和当前页
 */
public class DeviceAlarmResponse {
    public int count;
    public List<ParkMessage> list;

    public DeviceAlarmResponse(int count, List<ParkMessage> list) {
        this.count = count;
        this.list = list;
    }
}

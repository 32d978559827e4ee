/*
 * Converts a paged API InformationData into a ParkMessageData: it copies the totals and converts
 * the item list.
 */
package cn.aldevia.message.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.estate.api.models.informationapi.InformationData;
import cn.aldevia.message.model.ParkMessageData;

/**
 * 消息数据转换类
 * InformationData => ParkMessageData
 */

public class ParkMessageDataConverter extends EntityConverter<InformationData, ParkMessageData> {
    @Override
    public ParkMessageData convert(InformationData apiModel) {
        ParkMessageData parkMessageData = new ParkMessageData();
        parkMessageData.setCount(apiModel.count);
        parkMessageData.setUnreadCount(apiModel.unreadCount);
        // The items are converted by ParkMessageConverter, fetched by class from EntityConverter.
        // This is the same class MessageAppDelegate registers at startup.
        parkMessageData.setList(EntityConverter.getConverter(ParkMessageConverter.class).convertList(apiModel.list));
        return parkMessageData;
    }
}

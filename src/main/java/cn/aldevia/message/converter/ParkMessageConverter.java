/*
 * Copies one API Information record into an app-level ParkMessage, field by field.
 */
package cn.aldevia.message.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.estate.api.models.informationapi.Information;
import cn.aldevia.message.model.ParkMessage;

/**
 * 消息转换类
 * Information => ParkMessage
 */

public class ParkMessageConverter extends EntityConverter<Information, ParkMessage> {
    @Override
    public ParkMessage convert(Information apiModel) {
        // Title, intro, content and time go through the constructor with a fixed first argument of
        // 0. The remaining fields are copied through setters. A null apiModel throws
        // NullPointerException.
        ParkMessage parkMessage = new ParkMessage(0, apiModel.messageTitle, apiModel.messageIntro, apiModel.messageContent, apiModel.time);
        parkMessage.setCreator(apiModel.creator);
        parkMessage.setProjectRange(apiModel.projectRange);
        parkMessage.setRead(apiModel.isRead);
        parkMessage.setContentSource(apiModel.contentSource);
        parkMessage.setMessageId(apiModel.messageId);
        parkMessage.setMessageImg(apiModel.messageImg);
        return parkMessage;
    }
}

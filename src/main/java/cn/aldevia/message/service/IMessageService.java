/*
 * Declares the message component's contract for other modules: home banners and social notices,
 * unread device alarms and message counts, read-marking, and article navigation. Results come back
 * asynchronously through OnResponseCallback. The exception is navigate2ArticleDetail, which
 * returns whether it could open anything. Nested interfaces hold the int codes shared by callers.
 */
package cn.aldevia.message.service;

import android.app.Activity;

import cn.aldevia.api.model.userapi.message.response.ResponseUserGetMessages;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.component.base.IComponentProvider;
import cn.aldevia.message.model.ParkMessage;
import cn.aldevia.message.model.ParkMessageData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface IMessageService extends IComponentProvider {

    /**
     * Message category codes. Notice tagging and InfoManager refreshes use TYPE_SOCIAL_NOTICE, and
     * MessageCommonUtil treats a message type of 3, TYPE_ADVERTISEMENT, specially.
     */
    interface MessageType {
        int TYPE_SOCIAL_NOTICE    = 0 ;
        int TYPE_DEVICE_ALARM     = 1 ;
        int TYPE_MESSAGE_NOTICE   = 2 ;
        int TYPE_ADVERTISEMENT    = 3 ;

        /**
         * A source-retained marker that is discarded at compile time. It has no members.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface MessageTypeInt {
        }
    }

    /**
     * Content-type codes kept apart from MessageType. The social notice kind is 0 on the home page
     * and 10 in the message center, and MessageCommonUtil passes 1 or 10 to
     * InfoManager.hasMessageContent.
     */
    interface Constants {

        /**
         * 首页图文  {@link MessageType#TYPE_SOCIAL_NOTICE}
         */
        int TYPE_HOME_SOCIAL_NOTICE = 0;


        /**
         * 首页广告 {@link MessageType#TYPE_ADVERTISEMENT}
         */
        int TYPE_HOME_ADVERTISEMENT = 1;


        /**
         * 消息页文章 {@link MessageType#TYPE_SOCIAL_NOTICE}
         */
        int TYPE_CENTER_SOCIAL_NOTICE = 10;
    }

    /**
     * 获取广告Banner列表
     *
     * @param projectId
     * @param page
     * @param size
     */
    void getAdvertisements(String projectId, int page, int size, OnResponseCallback<ParkMessageData> callback);

    /**
     * 获取首页图文通知
     *
     * @param projectId
     * @param page
     * @param size
     */
    void getSocialNoticeList(String projectId, int page, int size, OnResponseCallback<ParkMessageData> callBack);

    /**
     * 获取未读设备告警
     * @param page
     * @param size
     * @param callback
     */
    void getUnreadDeviceAlarmList(int page, int size, OnResponseCallback<ResponseUserGetMessages> callback);

    /**
     * 检查未读告警信息，并显示告警弹窗
     */
    void showDeviceAlarmDialog(OnResponseCallback<Boolean> callback);

    /**
     * 获取未读的消息数目
     *
     * @param callBack
     */
    void getUnreadMessageNoticeCount(OnResponseCallback<Integer> callBack);

    /**
     * 设置消息为已读
     * @param projectId
     * @param articleIds
     * @param callback
     */
    void setArticleRead(String projectId, List<String> articleIds, OnResponseCallback<String> callback);

    /**
     * 跳转到新旧数据参数解析结果
     */
    boolean navigate2ArticleDetail(Activity act, String projectId, int msgType, ParkMessage parkMessage);


}

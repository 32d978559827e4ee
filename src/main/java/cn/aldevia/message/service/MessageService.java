/*
 * Implements IMessageService by delegating each call to a singleton or static helper. InfoManager
 * serves banners, home notices and read-marking; DeviceAlarmModel serves alarms;
 * MessageNoticeModel serves unread counts; and MessageCommonUtil handles navigation. Most methods
 * pass the caller's callback straight through. Only the unread alarm list adapts an API observer
 * into OnResponseCallback.
 */
package cn.aldevia.message.service;

import android.app.Activity;

import cn.aldevia.api.model.userapi.message.response.ResponseUserGetMessages;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.message.manager.InfoManager;
import cn.aldevia.message.model.DeviceAlarmModel;
import cn.aldevia.message.model.MessageNoticeModel;
import cn.aldevia.message.model.ParkMessage;
import cn.aldevia.message.model.ParkMessageData;
import cn.aldevia.message.utils.MessageCommonUtil;

import java.util.List;

public class MessageService implements IMessageService {

    /**
     * 获取广告Banner列表
     *
     * @param projectId
     * @param page
     * @param size
     */
    @Override
    public void getAdvertisements(String projectId, int page, int size, OnResponseCallback<ParkMessageData> callback) {
        // Uses the home-page advertisement list, not a message-center one.
        InfoManager.getInstance().getHomeAdvertisementList(projectId, page, size, callback);
    }

    /**
     * 获取首页图文通知
     *
     * @param projectId
     * @param page
     * @param size
     */
    @Override
    public void getSocialNoticeList(String projectId, int page, int size, OnResponseCallback<ParkMessageData> callBack) {
        // Home-page notice list; the message center presenter calls getCenterSocialNoticeList
        // instead.
        InfoManager.getInstance().getHomeSocialNoticeList(projectId, page, size, callBack);
    }

    @Override
    public void getUnreadDeviceAlarmList(int page, int size, OnResponseCallback<ResponseUserGetMessages> onResponseCallback) {
        // Subscribes to the raw alarm response and forwards it. The callback may be null, in which
        // case the request still runs but its result is dropped.
        DeviceAlarmModel.getInstance().getUnreadDeviceAlarmListOriginal(page, size).subscribe(new DefaultApiObserver<ResponseUserGetMessages>() {
            @Override
            public void onSuccess(ResponseUserGetMessages result) {
                if (onResponseCallback != null)
                    onResponseCallback.onSuccess(result);
            }

            @Override
            public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                // The API error's code and description string become onFailed's int and message.
                if (onResponseCallback != null)
                    onResponseCallback.onFailed(error.getErrorCode(), error.getErrorDescStr());
            }
        });
    }

    @Override
    public void showDeviceAlarmDialog(OnResponseCallback<Boolean> callback) {
        DeviceAlarmModel.getInstance().checkUnreadDeviceAlarmWithShowDialog(callback);
    }

    /**
     * 获取未读的消息数目
     */
    @Override
    public void getUnreadMessageNoticeCount(OnResponseCallback<Integer> callBack) {
        MessageNoticeModel.getInstance().getUnreadMessageNoticeCount(callBack);
    }

    /**
     * 设置消息为已读
     *
     * @param projectId
     * @param articleIds
     * @param callback
     */
    @Override
    public void setArticleRead(String projectId, List<String> articleIds, OnResponseCallback<String> callback) {
        // Articles and messages share InfoManager.setMessageRead, so this is the same request the
        // social service presenter sends.
        InfoManager.getInstance().setMessageRead(projectId, articleIds, callback);
    }

    /**
     * 跳转到新旧数据参数解析结果
     *
     * @param act
     * @param projectId
     * @param messageType
     * @param parkMessage
     */
    @Override
    public boolean navigate2ArticleDetail(Activity act, String projectId, int messageType, ParkMessage parkMessage) {
        // The Activity is passed on as a Context. MessageCommonUtil uses it for routing and, when
        // it is a BaseActivity, for tip messages.
        return MessageCommonUtil.navigate2ArticleDetail(act, projectId, messageType, parkMessage);
    }
}

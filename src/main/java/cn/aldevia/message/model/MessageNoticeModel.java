/*
 * Fetches, counts and marks read the home event messages through HomeApiRepository, turning each
 * server message into a ParkMessage of item type 2 so the notice list can show it. The one shared
 * instance is created lazily by the holder class. Every request is asynchronous: results arrive on
 * the passed OnResponseCallback, and failures go through BaseModel's onCommonError with the
 * server's code and message.
 */
package cn.aldevia.message.model;

import cn.aldevia.api.model.common.Error;
import cn.aldevia.api.model.common.IQuery;
import cn.aldevia.api.model.common.RequestQuery;
import cn.aldevia.api.model.homeapi.HomeEventMessage;
import cn.aldevia.api.model.homeapi.response.ResponseHomeGetEventMessageCount;
import cn.aldevia.api.model.homeapi.response.ResponseHomeGetEventMessages;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.model.BaseModel;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.modules.home.HomeApiRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知（家庭事件消息，含家庭邀请）
 */
public class MessageNoticeModel extends BaseModel {

    /**
     * Holder idiom: the JVM creates sInstance only when getInstance first touches Holder, and
     * class initialization makes that creation happen once.
     */
    private static class Holder {
        private static final MessageNoticeModel sInstance = new MessageNoticeModel();
    }

    private MessageNoticeModel() {
    }

    public static MessageNoticeModel getInstance() {
        return Holder.sInstance;
    }

    /**
     * Requests one page starting at offset, newest first by create_date. A null response or null
     * list yields an empty list rather than null.
     */
    public void getMessageNotices(int offset, int limit, final OnResponseCallback<List<ParkMessage>> callback) {
        RequestQuery query = new RequestQuery().withOffset(offset).withLimit(limit).withDESCOrder("create_date");
        HomeApiRepository.getInstance().postHomeGetEventMessages(query).subscribe(new DefaultApiObserver<ResponseHomeGetEventMessages>() {
            @Override
            public void onSuccess(ResponseHomeGetEventMessages response) {
                List<ParkMessage> list = new ArrayList<>();
                if (response != null && response.list != null) {
                    for (HomeEventMessage message : response.list) {
                        list.add(convert(message));
                    }
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFail(Error error, Throwable throwable) {
                onCommonError(error.code, error.msg, callback);
            }
        });
    }

    /**
     * Counts only messages whose is_read field equals false. A null response reports 0.
     */
    public void getUnreadMessageNoticeCount(final OnResponseCallback<Integer> callback) {
        RequestQuery query = new RequestQuery().withQuery(IQuery.Equal.class, "is_read", false);
        HomeApiRepository.getInstance().postHomeGetEventMessageCount(query).subscribe(new DefaultApiObserver<ResponseHomeGetEventMessageCount>() {
            @Override
            public void onSuccess(ResponseHomeGetEventMessageCount response) {
                callback.onSuccess(response != null ? response.count : 0);
            }

            @Override
            public void onFail(Error error, Throwable throwable) {
                onCommonError(error.code, error.msg, callback);
            }
        });
    }

    public void setNoticesRead(List<String> messageIds, final OnResponseCallback<String> callback) {
        setRead(false, messageIds, callback);
    }

    public void setAllMessageRead(final OnResponseCallback<String> callback) {
        setRead(true, null, callback);
    }

    /**
     * Shared by both public read calls. With readAll true and null ids, the server is asked to
     * mark every message read; with readAll false, only the listed ids are sent. The server's
     * string reply goes straight to the callback.
     */
    private void setRead(Boolean readAll, List<String> messageIds, final OnResponseCallback<String> callback) {
        HomeApiRepository.getInstance().putHomeSetEventMessageRead(readAll, messageIds).subscribe(new DefaultApiObserver<String>() {
            @Override
            public void onSuccess(String s) {
                callback.onSuccess(s);
            }

            @Override
            public void onFail(Error error, Throwable throwable) {
                onCommonError(error.code, error.msg, callback);
            }
        });
    }

    /**
     * Maps a server message to a ParkMessage of type 2 with no intro, copying across the id, read
     * flag, home id, associate id and status.
     */
    private ParkMessage convert(HomeEventMessage message) {
        ParkMessage parkMessage = new ParkMessage(2, message.title, null, message.content, message.createDate);
        parkMessage.setMessageId(message.id);
        parkMessage.setRead(message.isRead);
        parkMessage.setHomeId(message.homeId);
        parkMessage.setAssociateId(message.associateId);
        parkMessage.setStatus(message.status);
        return parkMessage;
    }
}

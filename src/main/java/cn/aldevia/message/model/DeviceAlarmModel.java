/*
 * Reads the current user's device alarm messages from the user API, converts them into ParkMessage
 * items, marks them read, and shows a one-time alert dialog for the newest unread alarm. Requests
 * filter on message type 1, sort by create_date descending, and are keyed by the app id from
 * XLinkSDK's user manager. checkUnreadDeviceAlarmWithShowDialog compares the newest unread alarm
 * with an id kept in SharedPreferences. After showing the dialog it stores that id, so the same
 * alarm is not shown twice for that app id.
 */
package cn.aldevia.message.model;

import android.app.Activity;
import android.text.TextUtils;

import cn.aldevia.api.model.common.Error;
import cn.aldevia.api.model.common.IQuery;
import cn.aldevia.api.model.userapi.message.UserMessage;
import cn.aldevia.api.model.userapi.message.request.RequestUserGetMessages;
import cn.aldevia.api.model.userapi.message.request.RequestUserSetAlertMessageRead;
import cn.aldevia.api.model.userapi.message.response.ResponseUserGetMessages;
import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.model.BaseModel;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.SharedPreferencesUtil;
import cn.aldevia.base.widgets.AlertDialog;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.message.IDeviceAlarmActivityService;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.modules.user.EstateUserRepository;
import cn.aldevia.message.R;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceAlarmModel extends BaseModel {
    /**
     * Prefix of the SharedPreferences key that holds the last alarm id shown in a dialog. The app
     * id is appended, so each app id keeps its own value.
     */
    private static final String ALERTED_PREFIX = "ALERTED_";

    private static class Holder {
        private static final DeviceAlarmModel sInstance = new DeviceAlarmModel();
    }

    private DeviceAlarmModel() {
    }

    public static DeviceAlarmModel getInstance() {
        return Holder.sInstance;
    }


    /**
     * Fetches one page of device alarms, read or unread. A null response gives onSuccess(null),
     * and a missing list gives an empty list. Failures go to BaseModel's onCommonError with the
     * error code and message.
     */
    public void getDeviceAlarmList(int offset, int limit, final OnResponseCallback<List<ParkMessage>> callback) {
        RequestUserGetMessages requestModel = new RequestUserGetMessages();
        requestModel.offset = offset;
        requestModel.limit = limit;
        Map<String, String> order = new HashMap<>();
        order.put("create_date", "desc");
        requestModel.order = order;
        Map<String, IQuery> query = new HashMap<>();
        query.put("type", new IQuery.Equal<>(1));
        // Casting through Map<?, ?> lets the IQuery map be assigned to the Map<String, Object>
        // field. The cast is unchecked, and the same map object is assigned.
        requestModel.query = (Map<String, Object>) (Map<?, ?>) query;

        EstateUserRepository.getInstance().postUserGetMessages(String.valueOf(XLinkSDK.getUserManager().getAppId()), requestModel).subscribe(new DefaultApiObserver<ResponseUserGetMessages>() {
            @Override
            public void onSuccess(ResponseUserGetMessages userGetMessagesResponse) {
                if (userGetMessagesResponse != null) {
                    callback.onSuccess(convertList(userGetMessagesResponse.list));
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFail(Error error, Throwable throwable) {
                onCommonError(error.code, error.msg, callback);
            }
        });
    }

    /**
     * Works like getDeviceAlarmList but returns only unread alarms, and pairs the server's count
     * with the converted page. Failures go straight to the callback with the error code and
     * description.
     */
    public void getUnreadDeviceAlarmList(int offset, int limit, final OnResponseCallback<DeviceAlarmResponse> callback) {
        getUnreadDeviceAlarmListOriginal(offset, limit).subscribe(new DefaultApiObserver<ResponseUserGetMessages>() {
            @Override
            public void onSuccess(ResponseUserGetMessages userGetMessagesResponse) {
                if (userGetMessagesResponse != null) {
                    callback.onSuccess(new DeviceAlarmResponse(userGetMessagesResponse.count, convertList(userGetMessagesResponse.list)));
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFail(Error error, Throwable throwable) {
                callback.onFailed(error.getErrorCode(), error.getErrorDescStr());
            }
        });
    }

    /**
     * Asks for the single newest unread alarm. If there is one and its id differs from the stored
     * id, the dialog is shown and the callback gets true. Every other outcome, including a request
     * failure, reaches onFail and reports false. The callback may be null.
     */
    public void checkUnreadDeviceAlarmWithShowDialog(final OnResponseCallback<Boolean> callback) {
        getUnreadDeviceAlarmListOriginal(0, 1)
                .map(new Function<ResponseUserGetMessages, UserMessage>() {
                    @Override
                    public UserMessage apply(ResponseUserGetMessages userGetMessagesResponse) throws Exception {
                        if (!CommonUtil.isCollectionEmpty(userGetMessagesResponse.list)) {
                            UserMessage userMessage = userGetMessagesResponse.list.get(0);
                            if (!TextUtils.equals(getAlertedMessageId(), userMessage.id)) {
                                return userMessage;
                            }
                        }
                        // Throwing inside map ends the stream on the failure path, so an empty
                        // list or an alarm that was already shown is reported as false.
                        throw new Error("", 4041017);//发出错误 后续可以退出rx流程
                    }
                }).subscribe(new DefaultApiObserver<UserMessage>() {
            @Override
            public void onSuccess(UserMessage userMessage) {

                // The callback still gets true when showDeviceAlarmDialog returns early because
                // there is no live activity. In that case the id is not saved, so the next check
                // offers the same alarm again.
                showDeviceAlarmDialog(userMessage);

                if (callback != null) {
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onFail(Error error, Throwable throwable) {
                if (callback != null) {
                    callback.onSuccess(false);
                }
            }
        });
    }

    /**
     * Builds the unread query (type 1 and is_read false) and returns the Observable without
     * subscribing, so callers decide how to consume it.
     */
    public Observable<ResponseUserGetMessages> getUnreadDeviceAlarmListOriginal(int offset, int limit) {
        RequestUserGetMessages requestModel = new RequestUserGetMessages();
        requestModel.offset = offset;
        requestModel.limit = limit;
        Map<String, String> order = new HashMap<>();
        order.put("create_date", "desc");
        requestModel.order = order;
        Map<String, IQuery> query = new HashMap<>();
        query.put("type", new IQuery.Equal<>(1));
        query.put("is_read", new IQuery.Equal<>(false));
        requestModel.query = (Map<String, Object>) (Map<?, ?>) query;
        return EstateUserRepository.getInstance().postUserGetMessages(String.valueOf(XLinkSDK.getUserManager().getAppId()), requestModel);
    }

    /**
     * Passing null makes setMessageRead send the request built with no ids.
     */
    public void setAllMessageRead(final OnResponseCallback<String> callback) {
        setMessageRead(null, callback);
    }

    public void setMessageRead(List<String> messageIds, final OnResponseCallback<String> callback) {
        RequestUserSetAlertMessageRead requestModel;
        // A null list and an empty list both take the no-argument request, so an empty list acts
        // the same as setAllMessageRead.
        if (messageIds == null || messageIds.isEmpty()) {
            requestModel = new RequestUserSetAlertMessageRead();
        } else {
            requestModel = new RequestUserSetAlertMessageRead(messageIds);
        }

        EstateUserRepository.getInstance().putUserSetAlertMessageRead(String.valueOf(XLinkSDK.getUserManager().getAppId()), requestModel).subscribe(new DefaultApiObserver<String>() {
            @Override
            public void onSuccess(String s) {
                if (callback != null)
                    callback.onSuccess(s);
            }

            @Override
            public void onFail(Error error, Throwable throwable) {
                onCommonError(error.code, error.msg, callback);
            }
        });
    }

    /**
     * Copies the alarm's name as the title, along with content, create date, read flag and id.
     * Every alarm is built with 1 as the ParkMessage constructor argument.
     */
    public ParkMessage convert(UserMessage userMessage) {
        ParkMessage parkMessage = new ParkMessage(1);
        parkMessage.setMessageTitle(userMessage.alertName);
        parkMessage.setMessageContent(userMessage.content);
        parkMessage.setTime(userMessage.createDate);
        parkMessage.setRead(userMessage.isRead);
        parkMessage.setMessageId(userMessage.id);
        return parkMessage;
    }

    /**
     * Never returns null: a null input gives an empty list.
     */
    public List<ParkMessage> convertList(List<UserMessage> userMessageList) {
        List<ParkMessage> parkMessageList = new ArrayList<>();

        if (userMessageList != null) {
            for (UserMessage userMessage : userMessageList) {
                parkMessageList.add(convert(userMessage));
            }
        }

        return parkMessageList;
    }

    private void saveAlertedMessageId(String alertedMessageId) {
        SharedPreferencesUtil.keepShared(ALERTED_PREFIX + String.valueOf(XLinkSDK.getUserManager().getAppId()), alertedMessageId);
    }

    private String getAlertedMessageId() {
        return SharedPreferencesUtil.queryValue(ALERTED_PREFIX + String.valueOf(XLinkSDK.getUserManager().getAppId()), "");
    }

    /**
     * Uses the current activity only while it is still alive; otherwise it returns before anything
     * is shown or saved. The button opens the target of IDeviceAlarmActivityService when that
     * service is registered, and dismisses the dialog either way.
     */
    private void showDeviceAlarmDialog(UserMessage alarmMsg) {
        final Activity act = BaseApplication.getInstance().getCurrentActivity();
        if (act == null || act.isFinishing() || act.isDestroyed()) {
            return; //不显示dialog
        }

        String alertContent = alarmMsg.alertName + "\n" + alarmMsg.content;
        AlertDialog alertDialog = new AlertDialog.Builder()
                .setContext(act)
                .setAlertTypeName(CommonUtil.getString(R.string.title_device_alarm))
                .setAlertContent(alertContent)
                .setIconRes(R.drawable.icon_warning_n)
                .setBackgroundRes(R.drawable.img_popup_warn)
                .setButtonContent(CommonUtil.getString(R.string.common_view))
                .setOnButtonClickListener(new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        IDeviceAlarmActivityService deviceAlarmActivityService = ComponentServiceFactory.getInstance().getComponentService(IDeviceAlarmActivityService.class);
                        if (deviceAlarmActivityService != null) {
                            act.startActivity(deviceAlarmActivityService.createTargetIntent());
                        }
                        dialog.dismiss();
                    }
                }).build();
        alertDialog.show();
        // Saved after show, so later checkUnreadDeviceAlarmWithShowDialog calls skip this alarm
        // for as long as it stays the newest unread one.
        saveAlertedMessageId(alarmMsg.id);
    }
}

package cn.aldevia.message.presenter;

import android.text.TextUtils;
import android.util.SparseArray;

import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.message.R;
import cn.aldevia.message.contract.InfoContract;
import cn.aldevia.message.manager.InfoManager;
import cn.aldevia.message.model.DeviceAlarmModel;
import cn.aldevia.message.model.DeviceAlarmResponse;
import cn.aldevia.message.model.MessageNoticeModel;
import cn.aldevia.message.model.MessageType;
import cn.aldevia.message.model.ParkMessage;
import cn.aldevia.message.model.ParkMessageData;
import cn.aldevia.message.utils.MessageCommonUtil;
import cn.aldevia.message.view.MessageCenterFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageCenterPresenterImpl extends BasePresenter<MessageCenterFragment> implements InfoContract.MessageCenterPresenter{

    // message types keyed by type: 0 social service, 1 device alarm, 2 message notice
    private SparseArray<MessageType> mMessageTypeSparseArray = new SparseArray<>();

    public MessageCenterPresenterImpl(MessageCenterFragment view) {
        super(view);
    }

    @Override
    public void getMessageTypeList() {

        if (mMessageTypeSparseArray.size() == 0) {
            if (getView().isShownSocialService()) {
                MessageType socialService = new MessageType(0,
                        MessageCommonUtil.getResourceId("DRAWABLE_COMMUNITY_NOR"),
                        getView().getString(R.string.title_social_service),
                        getView().getString(R.string.no_message),
                                0);
                mMessageTypeSparseArray.put(0, socialService);
            }

            if (getView().isShownDeviceAlarm()) {
                MessageType deviceAlarm = new MessageType(1,
                        R.drawable.icon_warning_nor,
                        getView().getString(R.string.title_device_alarm),
                        getView().getString(R.string.no_message),
                                0);
                mMessageTypeSparseArray.put(1, deviceAlarm);
            }

            if (getView().isShownMessageNotice()) {
                MessageType messageNotice = new MessageType(2,
                        MessageCommonUtil.getResourceId("DRAWABLE_MSN_NOR"),
                        getView().getString(R.string.title_message_notification),
                        getView().getString(R.string.no_message),
                        0);
                mMessageTypeSparseArray.put(2, messageNotice);
            }
            ((MessageCenterFragment) getView()).setMessageTypeList(convertToTypeList(mMessageTypeSparseArray));
        }

        if (getView().isShownSocialService()) {
            getSocialServiceList();
            InfoManager.getInstance().refreshMessageState(0, "FROM_MESSAGE_CENTER");
        }

        if (getView().isShownMessageNotice()) {
            getMessageNoticeList();
            InfoManager.getInstance().refreshMessageState(2, "FROM_MESSAGE_CENTER");
        }

        if (getView().isShownDeviceAlarm()) {
            getDeviceAlarmList();
            InfoManager.getInstance().refreshMessageState(1, "FROM_MESSAGE_CENTER");
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getSocialServiceList() {
        if(TextUtils.isEmpty(getView().getProjectId())) {
            return;
        }

        InfoManager.getInstance().getHomeSocialNoticeList(getView().getProjectId(), 0, 1, new OnResponseCallback<ParkMessageData>() {
            @Override
            public void onSuccess(ParkMessageData result) {
                if (getView() == null || result == null || result.getList() == null ||
                        result.getList().isEmpty()) {
                    return;
                }
                List<ParkMessage> parkMessageList = result.getList();
                for (int i = 0; i < parkMessageList.size(); i++) {
                    parkMessageList.get(i).setMessageType(0);
                }
                ParkMessage parkMessage = parkMessageList.get(0);
                MessageType messageType = mMessageTypeSparseArray.get(0);
                messageType.setUnreadCount(result.getUnreadCount());
                messageType.setTitle(parkMessage.getMessageTitle());
                getView().setMessageTypeList(convertToTypeList(mMessageTypeSparseArray));
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showTipMsg(errorMsg);
                }
            }
        });
    }

    @Override
    public void getDeviceAlarmList() {

        DeviceAlarmModel.getInstance().getDeviceAlarmList(0, 1, new OnResponseCallback<List<ParkMessage>>() {
            @Override
            public void onSuccess(List<ParkMessage> parkMessageList) {
                if (getView() == null || parkMessageList == null || parkMessageList.size() <= 0) {
                    return;
                }
                for (int i = 0; i < parkMessageList.size(); i++) {
                    parkMessageList.get(i).setMessageType(1);
                }
                ParkMessage parkMessage = parkMessageList.get(0);
                MessageType messageType = mMessageTypeSparseArray.get(1);
                messageType.setTitle(parkMessage.getMessageTitle());
                getView().setMessageTypeList(convertToTypeList(mMessageTypeSparseArray));
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showTipMsg(errorMsg);
                }
            }
        });

        DeviceAlarmModel.getInstance().getUnreadDeviceAlarmList(0, 1, new OnResponseCallback<DeviceAlarmResponse>() {
            @Override
            public void onSuccess(DeviceAlarmResponse result) {
                if (getView() == null || result == null) {
                    return;
                }
                MessageType messageType = mMessageTypeSparseArray.get(1);
                messageType.setUnreadCount(result.count);
                getView().setMessageTypeList(convertToTypeList(mMessageTypeSparseArray));
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showTipMsg(errorMsg);
                }
            }
        });
    }

    @Override
    public void getMessageNoticeList() {
        MessageNoticeModel.getInstance().getMessageNotices(0, 1, new OnResponseCallback<List<ParkMessage>>() {
            @Override
            public void onSuccess(List<ParkMessage> messageList) {
                if (getView() == null || messageList == null || messageList.size() <= 0) {
                    return;
                }

                for (int i = 0; i < messageList.size(); i++) {
                    messageList.get(i).setMessageType(2);
                }
                ParkMessage parkMessage = messageList.get(0);
                MessageType messageType = mMessageTypeSparseArray.get(2);
                messageType.setTitle(parkMessage.getMessageTitle());
                getView().setMessageTypeList(convertToTypeList(mMessageTypeSparseArray));
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showTipMsg(errorMsg);
                }
            }
        });

        MessageNoticeModel.getInstance().getUnreadMessageNoticeCount(new OnResponseCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                MessageType messageType = mMessageTypeSparseArray.get(2);
                messageType.setUnreadCount(result);

                if (getView() != null) {
                    getView().setMessageTypeList(convertToTypeList(mMessageTypeSparseArray));
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showTipMsg(errorMsg);
                }
            }
        });
    }

    private List<MessageType> convertToTypeList(SparseArray<MessageType> messageTypeSparseArray) {
        List<MessageType> messageTypeList = new ArrayList<>(messageTypeSparseArray.size());
        for (int i = 0; i < messageTypeSparseArray.size(); i++) {
            messageTypeList.add(messageTypeSparseArray.valueAt(i));
        }

        Collections.sort(messageTypeList, new Comparator<MessageType>() {
            @Override
            public int compare(MessageType o1, MessageType o2) {
                return o1.getType() - o2.getType();
            }
        });
        return messageTypeList;
    }
}

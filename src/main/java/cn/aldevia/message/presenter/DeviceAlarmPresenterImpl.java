/*
 * Presenter for the device alarm list. It loads pages and the unread count through
 * DeviceAlarmModel, marks alarms read and reports results to DeviceAlarmActivity. Each callback
 * checks isViewValid before touching the view, since replies can arrive after the screen is gone.
 * After a successful read change, it calls InfoManager.refreshMessageState with category 1 and the
 * FROM_DEVICE_ALARM tag.
 */
package cn.aldevia.message.presenter;

import cn.aldevia.base.contract.Result;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.message.contract.InfoContract;
import cn.aldevia.message.manager.InfoManager;
import cn.aldevia.message.model.DeviceAlarmModel;
import cn.aldevia.message.model.DeviceAlarmResponse;
import cn.aldevia.message.model.ParkMessage;
import cn.aldevia.message.view.DeviceAlarmActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备告警列表
 */
public class DeviceAlarmPresenterImpl extends BasePresenter<DeviceAlarmActivity> implements InfoContract.DeviceAlarmPresenter {

    public DeviceAlarmPresenterImpl(DeviceAlarmActivity view) {
        super(view);
    }

    @Override
    public void getAlarmInfoList(int offset, int limit) {
        // Two independent requests start here and may finish in either order: the page itself, and
        // a one-item unread query used only for its total.
        DeviceAlarmModel.getInstance().getDeviceAlarmList(offset, limit, new OnResponseCallback<List<ParkMessage>>() {
            @Override
            public void onSuccess(List<ParkMessage> result) {
                if (isViewValid()) {
                    getView().hideLoading();
                    getView().showAlarmList(result);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isViewValid()) {
                    getView().hideLoading();
                    getView().showTipMsg(errorMsg);
                }
            }
        });

        // Only result.count is used, and asking for offset 0 with limit 1 keeps the reply small. A
        // failure here leaves the previous unread state on screen.
        DeviceAlarmModel.getInstance().getUnreadDeviceAlarmList(0, 1, new OnResponseCallback<DeviceAlarmResponse>() {
            @Override
            public void onSuccess(DeviceAlarmResponse result) {
                if (isViewValid() && result != null) {
                    getView().setAllMessageReadState(new Result<>(result.count));
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
            }
        });
    }

    @Override
    public void setMessageRead(List<ParkMessage> parkMessages) {
        // Sends only the ids of messages not yet read. For three messages of which one is read,
        // two ids go out; if none remain, no request is made.
        if (parkMessages == null) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (ParkMessage message : parkMessages) {
            if (!message.isRead()) {
                ids.add(message.getMessageId());
            }
        }
        if (ids.isEmpty()) {
            return;
        }
        DeviceAlarmModel.getInstance().setMessageRead(ids, new OnResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Success is announced only through InfoManager; the view is not touched on this
                // path.
                InfoManager.getInstance().refreshMessageState(1, "FROM_DEVICE_ALARM");
            }

            @Override
            public void onFailed(int code, String errorMsg) {
            }
        });
    }

    @Override
    public void setAllMessageRead() {
        DeviceAlarmModel.getInstance().setAllMessageRead(new OnResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (isViewValid()) {
                    // Reports zero unread after a full mark-read. A failure instead passes the
                    // server code and message in the Result.
                    getView().setAllMessageReadState(new Result<>(0));
                }
                InfoManager.getInstance().refreshMessageState(1, "FROM_DEVICE_ALARM");
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isViewValid()) {
                    getView().setAllMessageReadState(new Result<Integer>(code, errorMsg));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        detachView();
    }
}

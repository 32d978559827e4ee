package cn.aldevia.message.presenter;

import cn.aldevia.api.model.homeapi.request.RequestHomeAcceptInvite;
import cn.aldevia.api.model.homeapi.request.RequestHomeDenyInvite;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.modules.home.HomeApiRepository;
import cn.aldevia.message.contract.InfoContract;
import cn.aldevia.message.manager.InfoManager;
import cn.aldevia.message.model.MessageNoticeModel;
import cn.aldevia.message.model.ParkMessage;
import cn.aldevia.message.view.MessageNotificationActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageNoticePresenterImpl extends BasePresenter<MessageNotificationActivity> implements InfoContract.MessageNoticePresenter {


    public MessageNoticePresenterImpl(MessageNotificationActivity view) {
        super(view);
    }

    @Override
    public void getMessageNoticeList(int offset, int limit) {
        MessageNoticeModel.getInstance().getMessageNotices(offset, limit, new OnResponseCallback<List<ParkMessage>>() {
            @Override
            public void onSuccess(List<ParkMessage> result) {
                if (getView() == null || result == null) {
                    return;
                }

                getView().hideLoading();
                getView().setMessageNoticeList(result);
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
                if (isViewValid()) {
                    getView().setAllMessageReadState(new Result<>(result));
                }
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
    public void setMessageNoticesRead(List<ParkMessage> parkMessageList) {
        List<String> readIds = new ArrayList<>();

        if (parkMessageList != null) {
            for (int i = 0; i < parkMessageList.size(); i++) {
                if (!parkMessageList.get(i).isRead()) {
                    readIds.add(parkMessageList.get(i).getMessageId());
                }
            }

            if (readIds.size() > 0) {
                MessageNoticeModel.getInstance().setNoticesRead(readIds, new OnResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        InfoManager.getInstance().refreshMessageState(2, "FROM_MESSAGE_NOTICE");
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {

                    }
                });
            }
        }
    }

    @Override
    public void setAllMessageRead() {
        MessageNoticeModel.getInstance().setAllMessageRead(new OnResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null) {
                    getView().setAllMessageReadState(new Result<>(0));
                }
                InfoManager.getInstance().refreshMessageState(2, "FROM_MESSAGE_NOTICE");
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (getView() != null) {
                    getView().setAllMessageReadState(new Result<Integer>(code, errorMsg));
                }
            }
        });

    }

    @Override
    public void acceptHomeInvite(String homeId, String inviteId) {
        RequestHomeAcceptInvite request = new RequestHomeAcceptInvite();
        request.inviteId = inviteId;
        HomeApiRepository.getInstance().postHomeAcceptInvite(homeId, request).subscribe(new DefaultApiObserver<String>() {
            @Override
            public void onSuccess(String result) {
                if (isViewValid()) {
                    getView().acceptHomeInviteResult(new Result<>(true));
                }
            }

            @Override
            public void onFail(cn.aldevia.api.model.common.Error error, Throwable e) {
                if (isViewValid()) {
                    getView().acceptHomeInviteResult(new Result<Boolean>(error));
                }
            }
        });
    }

    @Override
    public void refuseHomeInvite(String homeId, String inviteId) {
        RequestHomeDenyInvite request = new RequestHomeDenyInvite();
        request.inviteId = inviteId;
        HomeApiRepository.getInstance().postHomeDenyInvite(homeId, inviteId, null).subscribe(new DefaultApiObserver<String>() {
            @Override
            public void onSuccess(String result) {
                if (isViewValid()) {
                    getView().refuseHomeInviteResult(new Result<>(true));
                }
            }

            @Override
            public void onFail(cn.aldevia.api.model.common.Error error, Throwable e) {
                if (isViewValid()) {
                    getView().refuseHomeInviteResult(new Result<Boolean>(error));
                }
            }
        });
    }
}

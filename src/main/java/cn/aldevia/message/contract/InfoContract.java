/*
 * Declares view/presenter pairs for five message screens: the message center, the social service
 * list, the social service detail, device alarms and message notices. In each pair, the presenter
 * issues requests and later delivers the results back through callbacks on its view. Views also
 * supply inputs such as the project ID and which message types to show.
 */
package cn.aldevia.message.contract;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;
import cn.aldevia.message.model.MessageType;
import cn.aldevia.message.model.ParkMessage;

import java.util.List;

/**
 * {@link BaseContract}
 * 消息模块 Presenter & View 的接口定义
 */
public interface InfoContract {

    interface MessageCenterView extends BaseContract.BaseView {
        /**
         * Receives the latest message of each enabled type after the presenter has fetched them.
         */
        void setMessageTypeList(List<MessageType> list);

        /**
         * Supplies the project the presenter should query messages for.
         */
        String getProjectId();

        /**
         * 是否显示 设备告警类型 消息
         *
         * @return 若需要, 则返回 true
         */
        boolean isShownDeviceAlarm();

        /**
         * 是否显示 物业信息类型 消息
         *
         * @return 若需要, 则返回 true
         */
        boolean isShownMessageNotice();

        /**
         * 是否显示 社区服务类型 消息
         *
         * @return 若需要, 则返回 true
         */
        boolean isShownSocialService();
    }

    /**
     * The three per-type requests correspond to the view's three isShown flags.
     */
    interface MessageCenterPresenter extends BaseContract.BasePresenter {
        /**
         * 请求 所有类型的最新消息
         */
        void getMessageTypeList();

        /**
         * 请求 设备告警的最新消息
         */
        void getDeviceAlarmList();

        /**
         * 请求 物业信息的最新消息
         */
        void getMessageNoticeList();

        /**
         * 请求 社区服务的最新消息
         */
        void getSocialServiceList();

        /**
         * Lets the presenter release its work when the view is torn down.
         */
        void onDestroy();

    }


    //======================================================================================================================

    interface SocialServiceView extends BaseContract.BaseView {
        String getProjectId();

        /**
         * The page index is passed back with the list, so the view knows which page the results
         * belong to.
         */
        void showServiceList(int pageIndex, List<ParkMessage> list);
    }

    interface SocialServicePresenter extends BaseContract.BasePresenter {

        /**
         * Marks the given messages as read.
         */
        void setMessageRead(List<ParkMessage> parkMessages);

        /**
         * Requests one page of social service messages. The result arrives through showServiceList
         * with the same page index.
         */
        void getSocialServiceList(int pageIndex, int pageSize);

        /**
         * Marks every social service message as read.
         */
        void setAllMessageRead();
    }


    //=========================================社区服务 详情

    interface SocialServiceDetailView extends BaseContract.BaseView {
        String getProjectId();
    }

    interface SocialServiceDetailPresenter extends BaseContract.BasePresenter {
        /**
         * Marks a single message, identified by its ID, as read.
         */
        void setMessageRead(String messageId);
    }

    //======================================================================================================================

    interface DeviceAlarmView extends BaseContract.BaseView {
        /**
         * Receives the alarm messages fetched by getAlarmInfoList.
         */
        void showAlarmList(List<ParkMessage> list);

        /**
         * Receives the outcome of setAllMessageRead, wrapped in a Result carrying an Integer.
         */
        void setAllMessageReadState(Result<Integer> integerResult);
    }

    interface DeviceAlarmPresenter extends BaseContract.BasePresenter {
        /**
         * Fetches one page of alarm messages, selected by page index and size.
         */
        void getAlarmInfoList(int pageIndex, int pageSize);

        void setMessageRead(List<ParkMessage> parkMessages);

        void setAllMessageRead();

        void onDestroy();
    }

    interface MessageNoticeView extends BaseContract.BaseView {

        void setMessageNoticeList(List<ParkMessage> list);

        /**
         * 设置全部读取状态返回结果
         *
         * @param integerResult
         */
        void setAllMessageReadState(Result<Integer> integerResult);

        /**
         * The outcome of acceptHomeInvite. The result for refuseHomeInvite comes back through
         * refuseHomeInviteResult.
         */
        void acceptHomeInviteResult(Result<Boolean> result);

        void refuseHomeInviteResult(Result<Boolean> result);
    }

    interface MessageNoticePresenter extends BaseContract.BasePresenter {
        /**
         * Fetches one page of notices and delivers them through setMessageNoticeList.
         */
        void getMessageNoticeList(int pageIndex, int pageSize);

        void setMessageNoticesRead(List<ParkMessage> parkMessages);

        void setAllMessageRead();

        /**
         * Both invite calls identify the invite by project and invite ID, and each reports back
         * through its own view callback.
         */
        void acceptHomeInvite(String projectId, String inviteId);

        void refuseHomeInvite(String projectId, String inviteId);
    }
}

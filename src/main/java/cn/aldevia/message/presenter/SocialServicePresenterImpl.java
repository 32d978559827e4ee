/*
 * Loads the social notice list for the current project into SocialServiceActivity and marks
 * notices read through the InfoManager singleton. Every request reads the project id from the
 * view. Listing with an empty id skips the network call and shows an unidentified-house tip with
 * an empty result. Results arrive asynchronously, so the callbacks check the view before touching
 * it. A successful load tags each notice with the social-notice type, and a successful load or
 * read-marking asks InfoManager to refresh message state under the "FROM_SOCIAL_NOTICE" source.
 */
package cn.aldevia.message.presenter;

import android.text.TextUtils;

import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.message.R;
import cn.aldevia.message.contract.InfoContract;
import cn.aldevia.message.manager.InfoManager;
import cn.aldevia.message.model.ParkMessage;
import cn.aldevia.message.model.ParkMessageData;
import cn.aldevia.message.service.IMessageService.MessageType;
import cn.aldevia.message.view.SocialServiceActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SocialServicePresenterImpl extends BasePresenter<SocialServiceActivity> implements InfoContract.SocialServicePresenter {

    /**
     * Hands the view to BasePresenter, from which getView() later returns it.
     */
    public SocialServicePresenterImpl(SocialServiceActivity view) {
        super(view);
    }

    //获取社区通知列表
    @Override
    public void getSocialServiceList(int page, int size) {
        // With no project id, the view stops loading, shows a tip and receives a null list with
        // count 0, and no request is sent.
        if (TextUtils.isEmpty(getView().getProjectId())) {
            getView().hideLoading();
            getView().showTipMsg(getView().getString(R.string.house_unidentify_content));
            getView().showServiceList(0, null);
            return;
        }
        InfoManager.getInstance().getCenterSocialNoticeList(getView().getProjectId(), page, size, new OnResponseCallback<ParkMessageData>() {
            @Override
            public void onSuccess(ParkMessageData socialNoticeList) {
                // Defaults to an empty list, so a null response or a null inner list still reaches
                // the view as an empty list with unread count 0 rather than null.
                List<ParkMessage> list = Collections.emptyList();
                if (socialNoticeList != null && socialNoticeList.getList() != null) {
                    list = socialNoticeList.getList();
                    // Items are changed in place, so the same objects handed to the view carry
                    // TYPE_SOCIAL_NOTICE.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setMessageType(MessageType.TYPE_SOCIAL_NOTICE);
                    }
                    // A refresh is requested only when a list actually arrived.
                    InfoManager.getInstance().refreshMessageState(MessageType.TYPE_SOCIAL_NOTICE, "FROM_SOCIAL_NOTICE");
                }
                // The view may have gone away while the request ran, so it is updated only while
                // still valid.
                if (isViewValid()) {
                    getView().hideLoading();
                    getView().showServiceList(socialNoticeList != null ? socialNoticeList.getUnreadCount() : 0, list);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                if (getView() != null) {
                    getView().hideLoading();
                    // On failure the view gets a null list with count 0, then the server message s
                    // as a tip.
                    getView().showServiceList(0,null);
                    getView().showTipMsg(s);
                }
            }
        });
    }


    //批量设置消息为已读
    @Override
    public void setMessageRead(List<ParkMessage> list) {
        // Only unread messages are collected, and an empty result sends no request. For example,
        // three messages with one unread send a single id.
        if (list != null) {
            List<String> messageIdList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).isRead())
                    messageIdList.add(list.get(i).getMessageId());
            }
            if (messageIdList.size() > 0) {
                InfoManager.getInstance().setMessageRead(getView().getProjectId(), messageIdList, new OnResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // 0 is the value of MessageType.TYPE_SOCIAL_NOTICE, so this refresh
                        // matches the one after loading the list.
                        InfoManager.getInstance().refreshMessageState(0, "FROM_SOCIAL_NOTICE");
                    }

                    // Failures are ignored and nothing is refreshed.
                    @Override
                    public void onFailed(int i, String s) {

                    }
                });
            }
        }
    }

    @Override
    public void setAllMessageRead() {
        // Marks every message of the current project read in one call, without the project-id
        // check used when listing. It refreshes social notice state only on success.
        InfoManager.getInstance().setAllMessageRead(getView().getProjectId(), new OnResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                InfoManager.getInstance().refreshMessageState(MessageType.TYPE_SOCIAL_NOTICE, "FROM_SOCIAL_NOTICE");
            }

            @Override
            public void onFailed(int i, String s) {

            }
        });
    }

}

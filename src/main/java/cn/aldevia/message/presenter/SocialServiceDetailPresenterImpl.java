package cn.aldevia.message.presenter;

import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.message.contract.InfoContract;
import cn.aldevia.message.manager.InfoManager;
import cn.aldevia.message.view.SocialServiceDetailActivity;

import java.util.Arrays;

public class SocialServiceDetailPresenterImpl extends BasePresenter<SocialServiceDetailActivity> implements InfoContract.SocialServiceDetailPresenter{

    public SocialServiceDetailPresenterImpl(SocialServiceDetailActivity view) {
        super(view);
    }

    @Override
    public void setMessageRead(String id) {
        String projectId = getView().getProjectId();
        InfoManager.getInstance().setMessageRead(projectId, Arrays.asList(id), new OnResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                InfoManager.getInstance().refreshMessageState(0, "FROM_SOCIAL_NOTICE_DETAIL");
            }

            @Override
            public void onFailed(int code, String errorMsg) {

            }
        });
    }
}

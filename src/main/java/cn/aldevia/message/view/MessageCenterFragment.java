/*
 * Shows a list of message categories and opens the matching detail screen when one is tapped. The
 * project id and three show flags travel from newInstance through the fragment arguments into
 * fields, which the presenter reads through the getters. The presenter's result comes back through
 * setMessageTypeList, which stores the list and feeds the adapter. EventBus is registered in
 * initView and unregistered in onDestroyView, so RefreshMessageEvent can trigger a reload for a
 * single category while a view exists.
 */
package cn.aldevia.message.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.DisplayUtils;
import cn.aldevia.base.widgets.SpaceItemDecoration;
import cn.aldevia.message.R2;
import cn.aldevia.message.contract.InfoContract;
import cn.aldevia.message.events.RefreshMessageEvent;
import cn.aldevia.message.model.MessageType;
import cn.aldevia.message.presenter.MessageCenterPresenterImpl;
import cn.aldevia.message.utils.MessageCommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageCenterFragment extends BaseFragment<MessageCenterPresenterImpl> implements InfoContract.MessageCenterView, SwipeRefreshLayout.OnRefreshListener  {

    /**
     * Both views are assigned by MessageCenterFragment_ViewBinding after inflation, and the
     * binding requires each id in the layout.
     */
    @BindView(R2.id.refresh_message)
    SwipeRefreshLayout mRefreshMessage;
    @BindView(R2.id.type_recycler)
    RecyclerView mRecycler;

    /**
     * Stays null until the first result arrives and outlives the fragment's view, so a recreated
     * view reuses it instead of loading again; the click handler indexes it by adapter position,
     * so it must be the same list the adapter holds.
     */
    private List<MessageType> mMessageTypeList;
    private MessageCenterAdapter mAdapter;

    private String mProjectId;
    /**
     * These defaults of true apply only when the fragment has no arguments; with arguments, a
     * missing key reads as false.
     */
    private boolean mIsShownSocialService = true;
    private boolean mIsShownDeviceAlarm = true;
    private boolean mIsShownMessageNotice = true;

    /**
     * Puts every value into the argument Bundle rather than fields so the system can restore them
     * when it recreates the fragment; the keys must match the ones read in initView.
     */
    public static MessageCenterFragment newInstance(String projectId,
                                                    boolean isShownSocialService,
                                                    boolean isShownDeviceAlarm,
                                                    boolean isShownMessageNotice) {

        MessageCenterFragment fragment = new MessageCenterFragment();

        Bundle bundle = new Bundle();
        bundle.putString("TAG_PROJECT_ID", projectId);
        bundle.putBoolean("TAG_IS_SHOWN_SOCIAL_SERVICE", isShownSocialService);
        bundle.putBoolean("TAG_IS_SHOWN_DEVICE_ALARM", isShownDeviceAlarm);
        bundle.putBoolean("TAG_IS_SHOWN_MESSAGE_NOTICE", isShownMessageNotice);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return MessageCommonUtil.getLayoutId("LAYOUT_FRAGMENT_MESSAGE_CENTER");
    }

    @Override
    protected MessageCenterPresenterImpl createPresenter() {
        return new MessageCenterPresenterImpl(this);
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Registration happens once per created view and is undone in onDestroyView, which keeps
        // the subscriber from being registered twice with EventBus when the view is rebuilt.
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            mProjectId = getArguments().getString("TAG_PROJECT_ID");
            mIsShownSocialService = getArguments().getBoolean("TAG_IS_SHOWN_SOCIAL_SERVICE");
            mIsShownDeviceAlarm = getArguments().getBoolean("TAG_IS_SHOWN_DEVICE_ALARM");
            mIsShownMessageNotice = getArguments().getBoolean("TAG_IS_SHOWN_MESSAGE_NOTICE");
        }

        mAdapter = new MessageCenterAdapter(new ArrayList<>());
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // 10 dp of spacing, converted to pixels for the current screen density.
        mRecycler.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dip2px(10), 0));
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Chooses the screen by the category's type code; only type 0 needs the project
                // id, and any code other than 0, 1 or 2 does nothing.
                switch (mMessageTypeList.get(position).getType()) {
                    case 0://社区服务
                        startActivity(SocialServiceActivity.buildIntent(getActivity(), mProjectId));
                        break;
                    case 1://智能告警
                        startActivity(DeviceAlarmActivity.buildIntent(getActivity()));
                        break;
                    case 2://消息通知
                        startActivity(MessageNotificationActivity.buildIntent(getActivity()));
                        break;
                }
            }
        });

        // On the first view the list is null, so a spinner is shown and the presenter fetches; on
        // a rebuilt view the cached list is pushed straight back into the new adapter.
        if (mMessageTypeList == null) {
            showLoading();
            mPresenter.getMessageTypeList();
        } else {
            setMessageTypeList(mMessageTypeList);
        }

        mRefreshMessage.setOnRefreshListener(this);
    }

    /**
     * Failures also end a pull-to-refresh, so the spinner is stopped here before the base class
     * shows the message; the null check covers calls made while the view is not bound.
     */
    @Override
    public void showTipMsg(String tipMsg) {
        if (mRefreshMessage != null) {
            mRefreshMessage.setRefreshing(false);
        }
        super.showTipMsg(tipMsg);
    }

    @Override
    public void setMessageTypeList(List<MessageType> messageTypeList) {

        if (mRefreshMessage != null) {
            mRefreshMessage.setRefreshing(false);
        }

        // Stores the list before handing it to the adapter so that click positions map to the same
        // entries.
        hideLoading();
        this.mMessageTypeList = messageTypeList;
        mAdapter.setNewData(messageTypeList);
    }

    @Override
    public String getProjectId() {
        return mProjectId;
    }

    @Override
    public boolean isShownSocialService() {
        return mIsShownSocialService;
    }

    @Override
    public boolean isShownDeviceAlarm() {
        return mIsShownDeviceAlarm;
    }

    @Override
    public boolean isShownMessageNotice() {
        return mIsShownMessageNotice;
    }

    /**
     * Reloads the whole category list; the spinner is stopped by setMessageTypeList on success or
     * by showTipMsg on failure.
     */
    @Override
    public void onRefresh() {
        mPresenter.getMessageTypeList();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The presenter is released after the unsubscribe so that no event can reach it once it is
        // destroyed.
        mPresenter.onDestroy();
    }

    /**
     * Runs on the main thread because it drives the presenter, which updates the UI. Events whose
     * from equals "FROM_MESSAGE_CENTER" are skipped; any other event reloads only the category
     * given by type, so type 1 calls only getDeviceAlarmList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMessageEvent(RefreshMessageEvent event) {

        Log.d("zbj", "center onRefreshMessageEvent: " + event.from);

        if (!"FROM_MESSAGE_CENTER".equals(event.from)) {
            switch (event.type) {
                case 0: //社区服务
                    mPresenter.getSocialServiceList();
                    break;
                case 1: // 智能告警
                    mPresenter.getDeviceAlarmList();
                    break;
                case 2: // 消息通知
                    mPresenter.getMessageNoticeList();
                    break;
            }
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of device alarm messages and keeps track of how many are
 * unread. initView sets up the list and asks the presenter for the first page. The presenter
 * answers through showAlarmList, setAllMessageReadState or showTipMsg, which update the adapter,
 * the empty view, the toolbar button and the load-more state. mOffset is shared between the
 * request side and showAlarmList: zero means the reply replaces the list, and any other value
 * means it is appended.
 */
package cn.aldevia.message.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.message.R;
import cn.aldevia.message.R2;
import cn.aldevia.message.contract.InfoContract;
import cn.aldevia.message.manager.NotificationManager;
import cn.aldevia.message.model.ParkMessage;
import cn.aldevia.message.presenter.DeviceAlarmPresenterImpl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DeviceAlarmActivity extends BaseActivity<DeviceAlarmPresenterImpl> implements InfoContract.DeviceAlarmView , SwipeRefreshLayout.OnRefreshListener {
    /**
     * Page size for load-more requests and also the threshold in showAlarmList: a reply with fewer
     * rows than this ends paging.
     */
    private static final int LOAD_MORE_LIMIT = 10;
    private static final String DATA_LIST = "DATA_LIST";
    @BindView(R2.id.message_toolbar)
    CustomerToolBar mToolbar;
    @BindView(R2.id.refresh_message)
    SwipeRefreshLayout mRefreshMessage;
    @BindView(R2.id.type_recycler)
    RecyclerView mRecycler;
    @BindView(R2.id.view_common_empty)
    CommonEmptyView mViewEmpty;

    private MessageAdapter mAdapter;
    private int mOffset = 0;
    /**
     * Unread count last reported by the presenter, lowered locally as single unread items are
     * opened; it drives whether the all-read toolbar item is shown.
     */
    private AtomicInteger mUnReadCount = new AtomicInteger(0);

    public static Intent buildIntent(Context context) {
        return new Intent(context, DeviceAlarmActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_notification_list;
    }

    @Override
    public void initView() {
        mToolbar.setCenterText(getResources().getString(R.string.title_device_alarm));
        mToolbar.setRightItemText(getString(R.string.message_all_read));
        // The all-read item stays hidden until setAllMessageReadState reports a positive unread
        // count.
        mToolbar.setRightItemVisibility(false);
        mToolbar.setOnRightItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are marked read locally right after the request is sent, without waiting
                // for its result.
                presenter.setAllMessageRead();
                for (ParkMessage message : mAdapter.getData()) {
                    message.setRead(true);
                }
                mAdapter.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mRefreshMessage.setOnRefreshListener(this);
        mAdapter = new MessageAdapter(new ArrayList<ParkMessage>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ParkMessage parkMessage = (ParkMessage) adapter.getItem(position);
                if (parkMessage != null) {
                    // Only unread messages are reported, marked read and have their expanded state
                    // flipped; a row that is already read is just redrawn.
                    if (!parkMessage.isRead()) {
                        presenter.setMessageRead(Collections.singletonList(parkMessage));
                        parkMessage.setRead(true);
                        parkMessage.setExpand(!parkMessage.isExpand());
                        // Sends the new local count through the same path as presenter results, so
                        // reaching zero marks all rows read and hides the all-read item.
                        setAllMessageReadState(new Result<Integer>(mUnReadCount.decrementAndGet()));
                    }
                    adapter.notifyItemChanged(position);
                }
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The offset is the adapter's item count minus one, e.g. a count of 10 requests from
            // offset 9.
            mOffset = mAdapter.getItemCount() - 1;
            presenter.getAlarmInfoList(mOffset, LOAD_MORE_LIMIT);
        });
        // The first load starts at offset 0, so showAlarmList replaces the list instead of
        // appending.
        showLoading();
        mOffset = 0;
        presenter.getAlarmInfoList(mOffset, LOAD_MORE_LIMIT);
    }

    @Override
    protected DeviceAlarmPresenterImpl createPresenter() {
        return new DeviceAlarmPresenterImpl(this);
    }

    @Override
    public void onRefresh() {
        mOffset = 0;
        // Load-more is paused during a refresh so a scroll cannot send an append request with the
        // reset offset; showAlarmList turns it back on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().loadMoreComplete();
        // A refresh asks for up to 100 rows in one request instead of the 10-row page.
        presenter.getAlarmInfoList(mOffset, 100);
    }

    @Override
    public void showAlarmList(List<ParkMessage> warningInfos) {
        mRefreshMessage.setRefreshing(false);
        if (mOffset == 0) {
            if (warningInfos == null || warningInfos.size() == 0) {
                showNoMessage();
                mAdapter.replaceData(new ArrayList<>());
            } else {
                hideNoMessage();
                mAdapter.replaceData(warningInfos);
            }
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        } else if (warningInfos != null) {
            mAdapter.addData(warningInfos);
        }
        // Decides whether more pages may exist: 10 or more rows keep load-more active, while a
        // refresh returning 7 rows, or a null list, ends it.
        if (warningInfos != null && warningInfos.size() >= LOAD_MORE_LIMIT) {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }


    @Override
    public void setAllMessageReadState(Result<Integer> result) {
        if (result.isSuccess()) {
            // A count of zero or below marks every loaded row read and hides the all-read item.
            mUnReadCount.set(result.result);
            if (mUnReadCount.get() <= 0) {
                for (ParkMessage parkMessage : mAdapter.getData()) {
                    parkMessage.setRead(true);
                }
                mAdapter.notifyDataSetChanged();
                mToolbar.setRightItemVisibility(false);
            } else {
                mToolbar.setRightItemVisibility(true);
            }
        } else {
            showTipMsg("设置消息全部已读失败");
        }
    }

    @Override
    public void showTipMsg(String tipMsg) {
        // Also serves as the error path: it stops the refresh spinner, re-enables load-more and
        // flags it as failed so the user can retry.
        mRefreshMessage.setRefreshing(false);
        super.showTipMsg(tipMsg);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().loadMoreFail();
    }

    private void showNoMessage() {
        mToolbar.setRightItemVisibility(false);
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyTipStyle(R.string.no_message, R.drawable.img_empty_nor);
    }

    private void hideNoMessage() {
        mViewEmpty.setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
        //进入消息后，消除通知
        NotificationManager.getInstance().cancelWarning();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class teardown.
        presenter.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to an existing instance shows the loading indicator and reloads from offset
        // 0.
        showLoading();
        onRefresh();
    }
}

/*
 * Shows a paged list of message notices, ten per request, with pull-to-refresh and load-more.
 * mOffset chooses the result handling: 0 replaces the list and updates the empty view, and any
 * other value appends. Tapping an item's accept or refuse button sends a home-invite answer, and
 * tapping any other child view toggles the item's expansion; both mark an unread item as read and
 * lower the local unread count. The toolbar's all-read button is shown only while
 * setAllMessageReadState holds a count above zero.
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
import cn.aldevia.message.model.ParkMessage;
import cn.aldevia.message.presenter.MessageNoticePresenterImpl;
import cn.aldevia.message.utils.MessageCommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MessageNotificationActivity extends BaseActivity<MessageNoticePresenterImpl> implements InfoContract.MessageNoticeView, SwipeRefreshLayout.OnRefreshListener{
    private static final String DATA_LIST = "DATA_LIST";

    /**
     * Page size for every request; a reply with fewer items than this ends load-more.
     */
    private static final int LOAD_MORE_LIMIT = 10;

    @BindView(R2.id.message_toolbar)
    CustomerToolBar mToolbar;
    @BindView(R2.id.type_recycler)
    RecyclerView mRecycler;
    @BindView(R2.id.refresh_message)
    SwipeRefreshLayout mRefreshMessage;
    @BindView(R2.id.view_common_empty)
    CommonEmptyView mViewEmpty;

    private MessageAdapter mAdapter;
    /**
     * The item whose invite answer is in flight; the accept and refuse callbacks update its
     * status. A second tap before the reply arrives replaces it, so only the latest item is
     * updated.
     */
    private ParkMessage inviteMessage;
    /**
     * 0 marks a first-page or refresh request; any other value marks an append.
     */
    private int mOffset = 0;
    /**
     * Unread total taken from the presenter and decremented locally each time a single item is
     * read.
     */
    private AtomicInteger mUnReadCount = new AtomicInteger(0);

    public static Intent buildIntent(Context context) {
        return new Intent(context, MessageNotificationActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return MessageCommonUtil.getLayoutId("LAYOUT_MESSAGE_LIST");
    }

    @Override
    public void initView() {
        mToolbar.setCenterText(R.string.title_message_notification);
        mToolbar.setRightItemText(getString(R.string.message_all_read));
        // Hidden until setAllMessageReadState receives a count above zero.
        mToolbar.setRightItemVisibility(false);

        mToolbar.setOnRightItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setAllMessageRead();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mRefreshMessage.setOnRefreshListener(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MessageAdapter(new ArrayList<>());
        mRecycler.setAdapter(mAdapter);

        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ParkMessage item = (ParkMessage) adapter.getItem(position);
                if (item != null) {
                    // Both invite buttons send the item's home and associate ids; the loading view
                    // stays up until acceptHomeInviteResult or refuseHomeInviteResult hides it.
                    if (view.getId() == R.id.btn_message_agree || view.getId() == R.id.btn_message_refuse) {
                        inviteMessage = item;
                        if (view.getId() == R.id.btn_message_agree) {
                            getPresenter().acceptHomeInvite(inviteMessage.getHomeId(), inviteMessage.getAssociateId());
                        } else {
                            getPresenter().refuseHomeInvite(inviteMessage.getHomeId(), inviteMessage.getAssociateId());
                        }
                        showLoading();
                    } else {
                        item.setExpand(!item.isExpand());

                    }
                    // Marks the item read on the server and locally, then sends the lowered count
                    // through setAllMessageReadState so the same toolbar rules apply. For example,
                    // a count of 1 drops to 0, which can mark every loaded item read and hide the
                    // all-read button.
                    if (!item.isRead()) {
                        presenter.setMessageNoticesRead(Collections.singletonList(item));
                        item.setRead(true);
                        setAllMessageReadState(new Result<>(mUnReadCount.decrementAndGet()));
                    }
                    adapter.notifyItemChanged(position);
                }
            }
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {

            // The adapter's item count also includes the load-more footer row, so subtracting one
            // gives the number of loaded notices; for example, 20 notices give a count of 21 and
            // an offset of 20.
            mOffset = mAdapter.getItemCount() - 1;
            presenter.getMessageNoticeList(mOffset, LOAD_MORE_LIMIT);

        });

        // The first page is requested at offset 0, which makes setMessageNoticeList replace the
        // list.
        showLoading();
        mOffset = 0;
        presenter.getMessageNoticeList(mOffset, LOAD_MORE_LIMIT);
    }

    @Override
    protected MessageNoticePresenterImpl createPresenter() {
        return new MessageNoticePresenterImpl(this);
    }

    @Override
    public void setMessageNoticeList(List<ParkMessage> infoList) {
        mRefreshMessage.setRefreshing(false);
        // For a first page, an empty or null reply clears the adapter and shows the empty view.
        // Load-more is enabled again here because onRefresh turned it off.
        if (mOffset == 0) {
            if (infoList == null || infoList.size() == 0) {
                showNoMessage();
                mAdapter.replaceData(new ArrayList<>());
            } else {
                hideNoMessage();
                mAdapter.replaceData(infoList);
            }
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            mAdapter.addData(infoList);
        }

        // A full page of 10 or more may have more behind it, so load-more stays open; a short or
        // null reply ends it.
        if(infoList !=null && infoList.size() >= LOAD_MORE_LIMIT){
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }else{
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void setAllMessageReadState(Result<Integer> result) {
        // On success the server count replaces the local one. At zero or below, every loaded item
        // is marked read and the all-read button is hidden; above zero, the button is shown.
        if (result.isSuccess()) {
            mUnReadCount.set(result.result);
            if (mUnReadCount.get() <= 0) {
                List<ParkMessage> list = mAdapter.getData();
                for (ParkMessage message : list) {
                    message.setRead(true);
                }
                mAdapter.notifyDataSetChanged();
                mToolbar.setRightItemVisibility(false);

            }else{
                mToolbar.setRightItemVisibility(true);
            }
        } else {
            showTipMsg("设置消息全部已读失败");
        }
    }

    /**
     * On success the stored invite item gets status 1 and the list is redrawn; on failure the
     * reply's message is shown.
     */
    @Override
    public void acceptHomeInviteResult(Result<Boolean> result) { //接受邀请
        hideLoading();
        if (result.isSuccess()) {
            if (inviteMessage != null) {
                inviteMessage.setStatus(1);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            showTipMsg(result.msg);
        }
    }

    /**
     * Same as accepting, but a successful reply sets status 2.
     */
    @Override
    public void refuseHomeInviteResult(Result<Boolean> result) { //拒绝邀请
        hideLoading();
        if (result.isSuccess()) {
            if (inviteMessage != null) {
                inviteMessage.setStatus(2);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            showTipMsg(result.msg);
        }
    }

    /**
     * Handles every error path. It stops the refresh spinner, turns load-more back on because a
     * failed refresh leaves it off, and marks load-more as failed so the user can retry.
     */
    @Override
    public void showTipMsg(String tipMsg) {
        mRefreshMessage.setRefreshing(false);
        super.showTipMsg(tipMsg);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * Also hides the all-read button, since there is nothing to mark.
     */
    private void showNoMessage() {
        mToolbar.setRightItemVisibility(false);

        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyTipStyle(R.string.no_message, R.drawable.img_empty_nor);
    }


    private void hideNoMessage() {
        mViewEmpty.setVisibility(View.GONE);
    }

    /**
     * Restarts at offset 0 and turns load-more off so that no load-more can change mOffset while
     * the refresh is running; setMessageNoticeList or showTipMsg turns it back on.
     */
    @Override
    public void onRefresh() {
        mOffset = 0;
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().loadMoreComplete();
        presenter.getMessageNoticeList(mOffset, LOAD_MORE_LIMIT);
    }


}

/*
 * Activity that lists social-service messages for a project, with paging, pull-to-refresh,
 * per-item read marking and a toolbar action that marks everything read. initView sets up the
 * toolbar and adapter, then requests the first page through the presenter when a project id is
 * present. showServiceList replaces rows for offset 0, appends them otherwise, and ends paging on
 * a short page. showTipMsg is the failure path that stops the spinners and marks load-more as
 * failed. mOffset is shared between the request side and the response side to decide between
 * replacing and appending.
 */
package cn.aldevia.message.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.utils.DisplayUtils;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.SpaceItemDecoration;
import cn.aldevia.message.R;
import cn.aldevia.message.R2;
import cn.aldevia.message.contract.InfoContract;
import cn.aldevia.message.model.ParkMessage;
import cn.aldevia.message.presenter.SocialServicePresenterImpl;
import cn.aldevia.message.utils.MessageCommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SocialServiceActivity extends BaseActivity<SocialServicePresenterImpl> implements InfoContract.SocialServiceView,
        SwipeRefreshLayout.OnRefreshListener {

    private final static String DATA_LIST = "DATA_LIST";
    /**
     * Page size; a page with fewer messages, or a null page, ends loading.
     */
    private static final int LOAD_MORE_LIMIT = 8;

    public static Intent buildIntent(Context context, String projectId) {
        Intent intent = new Intent(context, SocialServiceActivity.class);
        intent.putExtra("TAG_PROJECT_ID", projectId);
        return intent;
    }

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
    private String[] mIds;
    private String mProjectId;
    private Intent mIntent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mIntent = getIntent();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mProjectId = getIntent().getStringExtra("TAG_PROJECT_ID");
        // The mark-all-read action starts hidden; hideNoMessage shows it only when the unread
        // count is above zero.
        mToolbar.setRightItemVisibility(false);
        mToolbar.setCenterText(getResources().getString(R.string.title_social_service));
        mToolbar.setRightItemText(getString(R.string.message_all_read));
        mToolbar.setOnRightItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local items are marked read and redrawn right after the presenter call, without
                // waiting for its result.
                presenter.setAllMessageRead();
                for (ParkMessage message : mAdapter.getData()) {
                    message.setRead(true);
                }
                mAdapter.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mAdapter = new MessageAdapter(new ArrayList<ParkMessage>());
        mRecycler.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dip2px(8), 0));
        mRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ParkMessage parkMessage = (ParkMessage) adapter.getItem(position);
                if(parkMessage != null) {
                    // The message is marked read locally after its detail is opened, and only that
                    // row is redrawn.
                    MessageCommonUtil.navigate2ArticleDetail(SocialServiceActivity.this, mProjectId, 0, parkMessage);
                    parkMessage.setRead(true);
                    adapter.notifyItemChanged(position);
                }
            }
        });

        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(()->{
            // The next offset is one less than the adapter's item count; for example, an item
            // count of 9 gives offset 8.
            mOffset = mAdapter.getItemCount() - 1;
            presenter.getSocialServiceList(mOffset, LOAD_MORE_LIMIT);
        });

        // Without a project id nothing is requested and no refresh listener is attached.
        if(TextUtils.isEmpty(mProjectId)) {
            showNoMessage();
        } else {
            showLoading();
            mOffset = 0;
            presenter.getSocialServiceList(mOffset, LOAD_MORE_LIMIT);
            mRefreshMessage.setOnRefreshListener(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return MessageCommonUtil.getLayoutId("LAYOUT_MESSAGE_LIST");
    }

    @Override
    protected SocialServicePresenterImpl createPresenter() {
        return new SocialServicePresenterImpl(this);
    }

    @Override
    public void showTipMsg(String tipMsg) {
        // Errors reach this override too: it stops the refresh spinner, keeps load-more enabled
        // and marks the pending page as failed.
        mRefreshMessage.setRefreshing(false);
        super.showTipMsg(tipMsg);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void showServiceList(int mUnReadNum, final List<ParkMessage> mMsgList) {
        mRefreshMessage.setRefreshing(false);
        // Offset 0 means a first page or a refresh, so the rows are replaced, with an empty list
        // when nothing came back.
        if(mOffset == 0) {
            if (mMsgList == null || mMsgList.size() == 0) {
                showNoMessage();
                mAdapter.replaceData(new ArrayList<>());
            } else {
                hideNoMessage(mUnReadNum);
                mAdapter.replaceData(mMsgList);
            }
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            if(mMsgList != null) {
                mAdapter.addData(mMsgList);
            }
        }

        if(mMsgList == null || mMsgList.size() < LOAD_MORE_LIMIT) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public String getProjectId() {
        return mProjectId;
    }

    @Override
    public void onRefresh() {
        // With no project id, a refresh requests nothing and only settles the load-more state.
        if(TextUtils.isEmpty(mProjectId)) {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            mOffset = 0;
            // Load-more stays off until the first page arrives and showServiceList turns it back
            // on.
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
            mAdapter.getLoadMoreModule().loadMoreComplete();
            presenter.getSocialServiceList(mOffset, LOAD_MORE_LIMIT);
        }
    }

    /**
     * Along with hiding the list, this also hides the mark-all-read action, since there is nothing
     * to mark.
     */
    private void showNoMessage() {
        mRecycler.setVisibility(View.GONE);
        mToolbar.setRightItemVisibility(false);
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyTipStyle(R.string.no_message, R.drawable.img_empty_nor);
    }

    private void hideNoMessage(int unreadNum) {
        // The mark-all-read action is shown only when there are unread messages.
        mToolbar.setRightItemVisibility(unreadNum > 0);
        mRecycler.setVisibility(View.VISIBLE);
        mViewEmpty.setVisibility(View.GONE);
    }
}

/*
 * Shows the scene execution logs for the home id passed in the intent, loaded in pages of ten with
 * pull-to-refresh and load-more. Without a home id, only the empty view is shown and refresh is
 * disabled. Each reply is filtered to entries that have at least one action log before it reaches
 * the adapter, while the unfiltered entries are kept in mSceneLogList to work out the next offset.
 * The toolbar's right item asks for confirmation and then has the presenter clear the home's logs.
 */
package cn.aldevia.message.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.message.R;
import cn.aldevia.message.R2;
import cn.aldevia.message.contract.SceneLogContract;
import cn.aldevia.message.model.SHSceneLogDetail;
import cn.aldevia.message.presenter.SceneLogPresenterImpl;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SceneLogActivity extends BaseActivity<SceneLogPresenterImpl> implements SceneLogContract.View, SwipeRefreshLayout.OnRefreshListener {

    private static final int LOAD_MORE_LIMIT = 10;

    @BindView(R2.id.rv_scene_log)
    RecyclerView mRvSceneLog;
    @BindView(R2.id.top_toolbar)
    CustomerToolBar mTopToolbar;
    @BindView(R2.id.refresh_scene_log)
    SwipeRefreshLayout mRefreshSceneLog;
    @BindView(R2.id.view_common_empty)
    CommonEmptyView mViewEmpty;

    private SceneLogAdapter mAdapter;
    private int mOffset = 0;

    /**
     * Every entry received from the server, including those filtered out of the adapter; its size
     * is the offset of the next page.
     */
    private List<SHSceneLogDetail> mSceneLogList;

    private String mHomeId;

    public static Intent buildIntent(Context context) {
        return new Intent(context, SceneLogActivity.class);
    }

    /**
     * Supplies the home id that initView requires; the overload without one leads to the empty
     * view.
     */
    public static Intent buildIntent(Context context, String homeId) {
        Intent intent = new Intent(context, SceneLogActivity.class);
        intent.putExtra("homeId", homeId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_log;
    }

    @Override
    protected SceneLogPresenterImpl createPresenter() {
        return new SceneLogPresenterImpl(this);
    }

    @Override
    public void initView() {
        // Turns a null extra into an empty string. When no home id exists, initView returns before
        // the adapter is created or any request is made.
        mHomeId = TextUtils.isEmpty(getIntent().getStringExtra("homeId")) ? "" : getIntent().getStringExtra("homeId");
        if (TextUtils.isEmpty(mHomeId)) {
            showNoLog();
            mRefreshSceneLog.setEnabled(false);
            return;
        }

        mRefreshSceneLog.setOnRefreshListener(this);
        // Hidden until hideNoLog shows it for a non-empty first page.
        mTopToolbar.setRightItemVisibility(false);
        mTopToolbar.setOnRightItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirmation dialog whose first listener is null; only the second listener,
                // paired with the ensure label, sends the clear request for this home.
                DialogUtil.alert(SceneLogActivity.this, R.string.alert, R.string.clear_log, R.string.cancel, R.string.ensure, null
                        , new CocoaDialogAction.OnClickListener() {
                            @Override
                            public void onClick(CocoaDialog cocoaDialog) {
                                presenter.clearSceneLog(mHomeId);
                            }
                        }).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mAdapter = new SceneLogAdapter(new ArrayList<>());
        mRvSceneLog.setLayoutManager(new LinearLayoutManager(this));
        mRvSceneLog.setAdapter(mAdapter);

        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The offset counts raw entries, not displayed ones; for example, 10 received with 7
            // shown still gives an offset of 10.
            mOffset = mSceneLogList.size();
            presenter.getSceneLogList(mHomeId, mOffset, LOAD_MORE_LIMIT);
        });

        showLoading();
        mOffset = 0;
        // The raw list and adapter are reset before the first request so that offsets start from
        // zero.
        mSceneLogList = new ArrayList<>();
        mAdapter.setNewData(new ArrayList<>());
        presenter.getSceneLogList(mHomeId, mOffset, LOAD_MORE_LIMIT);

    }


    @Override
    public void showSceneLogList(List<SHSceneLogDetail> sceneLogList) {
        hideLoading();
        mRefreshSceneLog.setRefreshing(false);

        List<SHSceneLogDetail> filterLogList = new ArrayList<>();
        // Only entries with a non-empty action log list are kept for display.
        for (SHSceneLogDetail log : sceneLogList) {
            if (log.getActionLogs() != null && log.getActionLogs().size() > 0) {
                filterLogList.add(log);
            }
        }

        if (mOffset == 0) {
            // The empty check uses the filtered reply. A page whose entries are all filtered out
            // shows the empty view.
            if (filterLogList.size() == 0) {
                showNoLog();
            } else {
                hideNoLog();
                mAdapter.replaceData(filterLogList);
            }
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            mAdapter.addData(filterLogList);
        }

        // All raw entries are appended, including filtered-out ones, so the next offset matches
        // the server's count.
        mSceneLogList.addAll(sceneLogList);

        // The end of paging is judged by the raw reply size; 10 received with 3 kept still leaves
        // load-more open.
        if (sceneLogList.size() < LOAD_MORE_LIMIT) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Ends the loading view and the refresh spinner, and marks load-more as failed so it can be
     * retried.
     */
    @Override
    public void showErrorMsg(String msg) {
        showTipMsg(msg);
        hideLoading();
        mRefreshSceneLog.setRefreshing(false);

        mAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void showTipMsg(String tipMsg) {

    }

    /**
     * Clears the raw list and adapter and restarts at offset 0. Load-more is disabled until
     * showSceneLogList receives the first page and turns it back on.
     */
    @Override
    public void onRefresh() {

        mOffset = 0;
        mSceneLogList = new ArrayList<>();
        mAdapter.setNewData(new ArrayList<>());

        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().loadMoreComplete();
        presenter.getSceneLogList(mHomeId, mOffset, LOAD_MORE_LIMIT);

    }

    /**
     * Hides the list and the clear-log button along with showing the empty view.
     */
    @Override
    public void showNoLog() {

        mRvSceneLog.setVisibility(View.GONE);
        mTopToolbar.setRightItemVisibility(false);

        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyTipStyle(R.string.no_log, R.drawable.ic_sift_empty);
    }

    private void hideNoLog() {

        mRvSceneLog.setVisibility(View.VISIBLE);
        mViewEmpty.setVisibility(View.GONE);
        mTopToolbar.setRightItemVisibility(true);

    }
}

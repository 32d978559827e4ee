/*
 * Fragment that lists a home's scene logs page by page, with pull-to-refresh and load-more.
 * initView and onRefresh reset the offset and request the first page through the presenter. The
 * load-more listener requests the next page at the count of logs received so far, and
 * showSceneLogList either replaces or appends the rows. Only logs with at least one action log are
 * shown, but paging counts every log the presenter returned. EventBus events can trigger a refresh
 * or a clear through the presenter; registration in initView is paired with unregistering in
 * onDestroyView.
 */
package cn.aldevia.message.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.aldevia.base.event.CommonEvent;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.message.R;
import cn.aldevia.message.R2;
import cn.aldevia.message.contract.SceneLogContract;
import cn.aldevia.message.model.SHSceneLogDetail;
import cn.aldevia.message.presenter.SceneLogPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneLogFragment extends BaseFragment<SceneLogPresenterImpl> implements SceneLogContract.View
            ,SwipeRefreshLayout.OnRefreshListener{
    /**
     * Page size for each request; a page shorter than this marks the end of the list.
     */
    private static final int LOAD_MORE_LIMIT = 10;

    @BindView(R2.id.refresh_scene_log)
    SwipeRefreshLayout mRefreshSceneLog;
    @BindView(R2.id.rv_scene_log)
    RecyclerView mRvSceneLog;
    @BindView(R2.id.view_common_empty)
    CommonEmptyView mEmptyView;

    private String mHomeId;
    /**
     * Every log received since the last reset, including ones filtered out of the adapter; its
     * size is the next page offset.
     */
    private List<SHSceneLogDetail> mSceneLogList;
    private SceneLogAdapter mAdapter;
    private int mOffset = 0;

    public static SceneLogFragment newInstance(String homeId) {
        return newInstance(homeId, false);
    }

    /**
     * A true flag, stored under TAG_ENABLE_REFRESH, turns pull-to-refresh off in initView.
     */
    public static SceneLogFragment newInstance(String homeId, boolean mDisableRefresh) {
        SceneLogFragment sceneLogFragment = new SceneLogFragment();
        Bundle args = new Bundle();
        args.putString("TAG_HOME_ID", homeId);
        args.putBoolean("TAG_ENABLE_REFRESH", mDisableRefresh);
        sceneLogFragment.setArguments(args);
        return sceneLogFragment;
    }

    @Override
    public void onRefresh() {
        if(mAdapter != null) {
            mOffset = 0;
            mSceneLogList = new ArrayList<>();
            mAdapter.setNewData(new ArrayList<>());
            // Load-more stays off while the first page reloads; showSceneLogList turns it back on
            // when offset 0 data arrives.
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
            mAdapter.getLoadMoreModule().loadMoreComplete();
            mPresenter.getSceneLogList(mHomeId, mOffset, LOAD_MORE_LIMIT);
        }
    }

    @Override
    protected SceneLogPresenterImpl createPresenter() {
        return new SceneLogPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_log;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registration happens before the early return below, so the unregister in onDestroyView
        // always has a matching register.
        EventBus.getDefault().register(this);
        mHomeId = getArguments().getString("TAG_HOME_ID");
        boolean mDisableRefresh = getArguments().getBoolean("TAG_ENABLE_REFRESH", false);
        mRefreshSceneLog.setEnabled(!mDisableRefresh);
        // With no home id nothing is loaded, refresh is disabled and the adapter is never created.
        if(TextUtils.isEmpty(mHomeId)) {
            mRefreshSceneLog.setEnabled(false);
            return;
        }
        // The empty-log state is stored under this key, and showNoLog shows it by the same key.
        mEmptyView.addState(2147483645, CommonEmptyView.State.createNoActionState(getActivity(), R.string.no_log, R.drawable.ic_sift_empty));
        mRefreshSceneLog.setOnRefreshListener(this);
        mAdapter = new SceneLogAdapter(new ArrayList<SHSceneLogDetail>());
        mRvSceneLog.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvSceneLog.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(()->{
            // The offset counts all logs received, not the rows shown: after a first page of 10
            // with 3 lacking actions, 7 rows show but the next request uses offset 10.
            mOffset = mSceneLogList.size();
            mPresenter.getSceneLogList(mHomeId, mOffset, LOAD_MORE_LIMIT);
        });

        showLoading();
        mOffset = 0;
        mSceneLogList = new ArrayList<>();
        mAdapter.setNewData(new ArrayList<>());
        mPresenter.getSceneLogList(mHomeId, mOffset, LOAD_MORE_LIMIT);
    }

    @Override
    public void showSceneLogList(List<SHSceneLogDetail> sceneLogList) {
        hideLoading();
        mRefreshSceneLog.setRefreshing(false);
        List<SHSceneLogDetail> actionSceneLog = new ArrayList<>();
        for(SHSceneLogDetail log : sceneLogList) {
            if(log.getActionLogs() != null && log.getActionLogs().size() > 0) {
                actionSceneLog.add(log);
            }
        }
        // At offset 0 the rows are replaced; the empty view is chosen from the raw page size, not
        // the filtered one.
        if(mOffset == 0) {
            if(sceneLogList.size() == 0) {
                showNoLog();
            } else {
                hideNoLog();
                mAdapter.replaceData(actionSceneLog);
            }
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            mAdapter.addData(actionSceneLog);
        }
        mSceneLogList.addAll(sceneLogList);
        // End detection also uses the raw size: with a limit of 10, a page of 6 ends loading,
        // while a page of 10 allows another request.
        if(sceneLogList.size() < LOAD_MORE_LIMIT) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }

    }

    @Override
    public void showNoLog() {
        mRvSceneLog.setVisibility(View.GONE);
        mEmptyView.changedState(2147483645).setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMsg(String msg) {
        showTipMsg(msg);
        hideLoading();
        mRefreshSceneLog.setRefreshing(false);
        // Marks the pending page load as failed in the load-more footer.
        mAdapter.getLoadMoreModule().loadMoreFail();
    }

    private void hideNoLog() {
        mRvSceneLog.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSceneLogEvent(CommonEvent event){
        switch (event.getEvent()){
            // Refresh and clear requests arrive as CommonEvent strings, delivered on the main
            // thread.
            case "REFRESH_SCENE_LOG":
                onRefresh();
                break;
            case "clearSceneLog":
                mPresenter.clearSceneLog(mHomeId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}

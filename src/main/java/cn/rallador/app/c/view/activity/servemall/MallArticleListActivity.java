/*
 * Shows a two-column staggered list of service-mall articles for the current project, paged with
 * pull-to-refresh and load-more on a SmartRefreshLayout. Each gesture calls loadData with a
 * load-type tag and a page number, and onGetMallIndexListSuccess gets the same tag back. That
 * callback replaces the shared smarbs list on refresh or appends to it on load-more. An empty
 * refresh swaps the list for the empty view, and every success or failure closes the refresh
 * indicator. The nav bar title comes from the "name" intent extra.
 */
package cn.rallador.app.c.view.activity.servemall;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.rallador.app.c.BaseActivity;
import cn.rallador.app.c.R;
import cn.rallador.app.c.adapter.MallArticleListAdapter;
import cn.rallador.app.c.dto.AdConfigBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.netresp.ServiceMallArticleListResultBean;
import cn.rallador.app.c.netresp.ServiceMallArticleResultBean;
import cn.rallador.app.c.presenter.ServiceMallIndexItemPresenter;
import cn.rallador.app.c.utils.GridSpaceItemDecoration;
import cn.rallador.app.c.view.iview.IServiceMallIndexItemView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.engine.utils.DensityUtils;
import com.privonia.modules.engine.view.XEngineNavBar;

import java.util.ArrayList;

/**
 * @desc 服务商城 文章列表
 */
public class MallArticleListActivity extends BaseActivity implements IServiceMallIndexItemView {
    private LinearLayout emptyView;

    private String name;
    private String businessTypeId;

    private SmartRefreshLayout mrfl;
    private RecyclerView mRecyclerView;

    private MallArticleListAdapter mAdapter;
    private ServiceMallIndexItemPresenter presenter;
    /**
     * The adapter is given this same list, so clearing or adding to it, followed by
     * notifyDataSetChanged, updates what is shown.
     */
    private ArrayList<ServiceMallArticleResultBean> smarbs = new ArrayList<>();
    private String classId;
    /**
     * Number of the last page shown. Refresh resets it to 1, and load-more asks for nextPage + 1.
     */
    private int nextPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_article_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        initView();
        initData();
    }

    private void initIntent() {
        name = getIntent().getStringExtra("name");
        businessTypeId = getIntent().getStringExtra("businessType");
        classId = getIntent().getStringExtra("classId");
    }

    private void initView() {
        presenter = new ServiceMallIndexItemPresenter(this);

        XEngineNavBar mNavBar = findViewById(R.id.nav_service_mall_article_list);
        mNavBar.getLeftIv().setVisibility(View.VISIBLE);
        mNavBar.setLeftListener(view -> {
            finish();

            /** $AppClick */
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mNavBar.setTitle(name, "#121212", null);

        emptyView = findViewById(R.id.empty_ll);

        mrfl = findViewById(R.id.refresh_home);
        mrfl.setOnRefreshListener(refreshLayout -> {
            // Reset before the request so that the next load-more continues from page 2.
            nextPage = 1;
            loadData("pull_to_refresh", 1);
        });
        // The new page number is passed here but only stored once a non-empty, in-range result
        // comes back.
        mrfl.setOnLoadMoreListener(refreshLayout -> loadData("load_more", nextPage + 1));

		mRecyclerView = findViewById(R.id.rv_content);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(2, DensityUtils.dipToPixels(this, 8)));

		mAdapter = new MallArticleListAdapter(this, smarbs);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // autoRefresh fires the refresh listener, so the first page loads through the same path as
        // a pull.
        mrfl.autoRefresh();
    }

    private void loadData(String loadType, int pageNum) {
        // Without a current project no request is sent, and the indicator is closed right away so
        // it does not spin.
        if (ConfigStore.getInstance().getCurrentProject() != null) {
            String projectId = ConfigStore.getInstance().getCurrentProject().getProjectId();
            presenter.getMallIndexList(projectId, loadType, pageNum);
        } else {
            mrfl.closeHeaderOrFooter();
        }
    }

    @Override
    public void onGetMallIndexListSuccess(String loadType, ServiceMallArticleListResultBean smarlrb) {
        ArrayList<ServiceMallArticleResultBean> records = smarlrb.getRecords();

        if (records != null && records.size() > 0) {
            if ("pull_to_refresh".equals(loadType)) {
                smarbs.clear();
                smarbs.addAll(records);
                mAdapter.notifyDataSetChanged();
            } else if ("load_more".equals(loadType)) {
                // Example with 3 pages: after a refresh nextPage is 1. Load-more asks for page 2,
                // 1 < 3, so it becomes 2 and appends. The next asks for page 3, 2 < 3, so it
                // becomes 3 and appends. A further non-empty reply finds 3 < 3 false and marks no
                // more data.
                if (nextPage < smarlrb.getPages()) {
                    nextPage++;
                    smarbs.addAll(records);
                    mAdapter.notifyDataSetChanged();
                } else {
					mrfl.setNoMoreData(true);
                }
            }
        } else {
            // A load-more response with no records marks no more data; any other response with no
            // records hides the list and shows the empty view.
            if ("load_more".equals(loadType)) {
                mrfl.setNoMoreData(true);
            } else {
                mrfl.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }

        // Closes whichever of the header or footer was active, after either branch.
        mrfl.closeHeaderOrFooter();
    }

    @Override
    public void onGetMallIndexListFail() {
        // On failure only the indicator is closed; the current list is left as it is.
        mrfl.closeHeaderOrFooter();
    }

    @Override
    public void onGetMallIndexBannerSuccess(ArrayList<AdConfigBean> acbs) {
    }

    @Override
    public void onGetMallIndexBannerFail() {
    }
}

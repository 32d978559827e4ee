/*
 * Shows a paged, pull-to-refresh list of mall products for the project currently held in
 * ConfigStore, filtered by the business type and class passed in the intent. Refresh and load-more
 * gestures both go through loadData to the presenter. The presenter answers through
 * onGetMallProductListSuccess or onGetMallProductListFail and passes back the same type string, so
 * a result either replaces or extends the product list. The first page is fetched by triggering a
 * refresh as soon as the views are set up.
 */
package cn.rallador.app.c.view.activity.servemall;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallador.app.c.BaseActivity;
import cn.rallador.app.c.R;
import cn.rallador.app.c.adapter.MallProductListAdapter;
import cn.rallador.app.c.dto.ProjectBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.netresp.ServiceMallProductListBean;
import cn.rallador.app.c.netresp.ServiceMallProductListResultBean;
import cn.rallador.app.c.presenter.ServiceMallArticleItemPresenter;
import cn.rallador.app.c.view.iview.IServiceMallArticleListView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.engine.view.XEngineNavBar;

import java.util.ArrayList;

public class MallProductListActivity extends BaseActivity implements IServiceMallArticleListView {
    private MallProductListAdapter mAdapter;
    private ServiceMallArticleItemPresenter presenter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mrfl;
    private LinearLayout emptyView;

    /**
     * All three come from intent extras and are null when an extra is missing; name becomes the
     * nav bar title, and the two ids go into every list request.
     */
    private String name, businessTypeId, classId;

    /**
     * Handed to the adapter on creation and afterwards only cleared and appended to, never
     * reassigned; notifyDataSetChanged follows each change.
     */
    private ArrayList<ServiceMallProductListBean> smplbs = new ArrayList<>();

    // 当前第几页
    private int nextPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_product_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initIntent must run before initView, which uses name for the title and businessTypeId
        // for the adapter.
        initIntent();
        initView();
        initData();
    }

    private void initIntent() {
        name = getIntent().getStringExtra("name");
        businessTypeId = getIntent().getStringExtra("businessTypeId");
        classId = getIntent().getStringExtra("classId");
    }

    private void initView() {
        presenter = new ServiceMallArticleItemPresenter(this);

        XEngineNavBar mNavBar = findViewById(R.id.nav_service_mall_article_list);
        mNavBar.getLeftIv().setVisibility(View.VISIBLE);
        mNavBar.setLeftListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mNavBar.setTitle(name, "#121212", null);
        emptyView =  findViewById(R.id.empty_ll);
        mrfl = findViewById(R.id.refresh_home);
        mrfl.setOnRefreshListener(refreshLayout -> {
            // Reset before the request so that a later load-more asks for page 2 again.
            nextPage = 1;
            loadData("pull_to_refresh", 1);
        });
        // Asks for the page after nextPage but leaves nextPage unchanged until a success response
        // advances it, so a failed load-more requests the same page next time.
        mrfl.setOnLoadMoreListener(refreshLayout -> loadData("load_more", nextPage + 1));
        mRecyclerView = findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MallProductListAdapter(this, smplbs, businessTypeId);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // autoRefresh fires the refresh listener above, which loads page 1 with the
        // pull_to_refresh type.
        mrfl.autoRefresh();
    }

    private void loadData(final String type, final int pageNum) {
        // Without a current project no request is made, and the header or footer is closed so the
        // spinner stops.
        if (ConfigStore.getInstance().getCurrentProject() != null) {
            ProjectBean currentProjectBean = ConfigStore.getInstance().getCurrentProject();

            presenter.getMallProductList(type, businessTypeId, currentProjectBean.getProjectId(), classId, pageNum);
        } else {
            mrfl.closeHeaderOrFooter();
        }
    }

    // 商品列表返回
    @Override
    public void onGetMallProductListSuccess(final String type, ServiceMallProductListResultBean smplrb) {
        // This local list shadows the field; this.smplbs is the list shown on screen.
        ArrayList<ServiceMallProductListBean> smplbs = smplrb.getRecords();
        if (smplbs != null && smplbs.size() > 0) {
            if ("pull_to_refresh".equals(type)) {
                this.smplbs.clear();
                this.smplbs.addAll(smplbs);
            } else if ("load_more".equals(type)) {
                // nextPage is compared before it is advanced. With getPages() 3, the page-2
                // response sees 1 < 3 and the page-3 response sees 2 < 3, so both are appended and
                // nextPage ends at 3. A further non-empty load-more response is not appended and
                // only marks no more data.
                if (nextPage < smplrb.getPages()) {
                    nextPage++;
                    this.smplbs.addAll(smplbs);
                } else {
                    mrfl.setNoMoreData(true);
                }
            }
            emptyView.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        } else if (this.smplbs.isEmpty()) {
            mrfl.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else if ("load_more".equals(type)) {
            mrfl.setNoMoreData(true);
        }
        // Runs on every success path so the header or footer animation always ends.
        mrfl.closeHeaderOrFooter();
    }

    @Override
    public void onGetMallProductListFail() {
        mrfl.closeHeaderOrFooter();
        // The empty view is shown only if nothing has been loaded; unlike the empty-success case,
        // the refresh layout stays visible here.
        if(smplbs==null||(smplbs!=null&&smplbs.isEmpty())) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

}

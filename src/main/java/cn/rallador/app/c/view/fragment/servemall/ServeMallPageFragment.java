/*
 * Service mall home page: a refresh layout wraps a tab strip bound to a ViewPager2 of per-topic
 * fragments, plus a two-column staggered list of recommended articles. loadData runs on view
 * creation and on pull-to-refresh. It asks for an access token, the current project's topic
 * template, and page 1 of recommendations; load-more asks for the page after nextPage. A template
 * result rebuilds the tabs through setTab. A list result either replaces or appends records
 * depending on the type string it echoes back, and each of the four list and template callbacks
 * closes the refresh header or footer.
 */
package cn.rallador.app.c.view.fragment.servemall;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.rallador.app.c.BaseFragment;
import cn.rallador.app.c.R;
import cn.rallador.app.c.adapter.MallNeighTuijianListAdapter;
import cn.rallador.app.c.dto.MessageEvent;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.netresp.ServeMallIndexResultBean;
import cn.rallador.app.c.netresp.ServiceMallArticleListResultBean;
import cn.rallador.app.c.netresp.ServiceMallArticleResultBean;
import cn.rallador.app.c.netresp.TplTopicVo;
import cn.rallador.app.c.presenter.ServiceMallIndexPresenter;
import cn.rallador.app.c.utils.GridSpaceItemDecoration;
import cn.rallador.app.c.view.iview.IServiceMallIndexView;
import cn.rallador.app.c.view.wdget.refreshlayout.HsRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.engine.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 服务广场
 */
public class ServeMallPageFragment extends BaseFragment implements IServiceMallIndexView {

    private HsRefreshLayout refreshServeMall;


    private ServiceMallIndexPresenter presenter;
    private TabLayout tlCheckTitle;
    private ViewPager2 vpCheckContainer;
    private TabLayoutMediator mediator;
    MallNeighTuijianListAdapter adapterTJ;
    RecyclerView tuijianRv;
    /**
     * The last recommendation page held in dataTJ. loadData resets it to 1, and it only advances
     * when a load-more page is actually appended.
     */
    private int nextPage = 1;


    /**
     * The backing list shared with adapterTJ; the list callbacks change it in place and then
     * notify the adapter.
     */
    ArrayList<ServiceMallArticleResultBean> dataTJ = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page_serve_mall;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        loadData();
    }

    private void initView(View view) {
        presenter = new ServiceMallIndexPresenter(this);
        refreshServeMall = view.findViewById(R.id.refresh_serve_mall);
        tlCheckTitle = view.findViewById(R.id.tl_check_title);
        vpCheckContainer = view.findViewById(R.id.vp_check_container);
        refreshServeMall.setOnRefreshListener((refreshLayout -> loadData()));
        // nextPage is not changed here. It only advances in the success callback, so a failed
        // load-more asks for the same page again next time.
        refreshServeMall.setOnLoadMoreListener((refreshLayout -> loadMallIndexListData("load_more", nextPage + 1)));
        //  添加 TabLayout 监听器
        tlCheckTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restyles the tab before the analytics helper records the selection.
                updateTabView(tab, true);
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tuijianRv = view.findViewById(R.id.rv_tuijian);
        tuijianRv.setHasFixedSize(true);
        // Two columns, each item keeping its own height.
        tuijianRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The 8dp gap between cells is converted to pixels for the current screen density.
        GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(2, DensityUtils.dipToPixels(getContext(), 8.0F));
        //  设置最后一排的底部边距
        itemDecoration.setLastPositionMargin(200);
        tuijianRv.addItemDecoration(itemDecoration);

        adapterTJ = new MallNeighTuijianListAdapter(getActivity(), dataTJ);
        tuijianRv.setAdapter(adapterTJ);
    }

    private void initData() {
        refreshServeMall.autoRefresh();
    }

    private void loadData() {
        // The token request is independent of the project check below and is made on every load.
        presenter.getAccesstoken();
        //  获取广场首页tab
        if (ConfigStore.getInstance().getCurrentProject() != null) {
            String projectId = ConfigStore.getInstance().getCurrentProject().getProjectId();
            presenter.getMallIndexTemplateByAreaId(projectId);
        }

        // Reset before requesting page 1, so a later load-more asks for page 2.
        nextPage = 1;
        loadMallIndexListData("pull_to_refresh", 1);

    }

    /**
     * articleType comes back as the type argument of onGetMallIndexListSuccess, where it decides
     * replace versus append. Nothing is requested without a current project.
     */
    private void loadMallIndexListData(String articleType, int pageNumber) {
        if (ConfigStore.getInstance().getCurrentProject() != null) {
            String projectId = ConfigStore.getInstance().getCurrentProject().getProjectId();

            presenter.getMallIndexList(projectId, articleType, pageNumber);
        }
    }

    @Override
    @Subscribe
    public void onMessage(MessageEvent messageEvent) {

    }

    @Override
    public void onGetMallIndexListSuccess(String type, ServiceMallArticleListResultBean smarlrb) {
        //  请求成功
        ArrayList<ServiceMallArticleResultBean> records = smarlrb.getRecords();
        // A null or empty page leaves the list untouched. The header or footer is still closed
        // below. An empty load-more page sets the no-more-data flag.
        if (records != null && records.size() > 0) {
            // A refresh discards every earlier page and keeps only this first page.
            if ("pull_to_refresh".equals(type)) {
                //  清空数据
                dataTJ.clear();
                dataTJ.addAll(records);
                adapterTJ.notifyDataSetChanged();
            } else if ("load_more".equals(type)) {
                // The check compares the last page held with the total page count. Example with
                // pages = 3: holding 1, page 2 arrives and 1 < 3, so nextPage becomes 2 and the
                // records are appended; page 3 arrives and 2 < 3, so nextPage becomes 3; a request
                // for page 4 then gets 3 < 3 false, and no more data is flagged.
                if (nextPage < smarlrb.getPages()) {
                    //  缓存页数
                    nextPage++;
                    dataTJ.addAll(records);
                    adapterTJ.notifyDataSetChanged();
                } else {
                    //  设置无数据标志
                    refreshServeMall.setNoMoreData(true);
                }

            }
        } else if ("load_more".equals(type)) {
            //  设置无数据标志
            refreshServeMall.setNoMoreData(true);
        }

        //  关闭刷新
        refreshServeMall.closeHeaderOrFooter();
    }

    @Override
    public void onGetMallIndexListFail() {
        //  关闭刷新
        refreshServeMall.closeHeaderOrFooter();
    }

    @Override
    public void onGetMallIndexTemplateSuccess(ServeMallIndexResultBean smirb) {
        //  请求成功
        if (!smirb.getTplTopicVoList().isEmpty()) {
            ArrayList<TplTopicVo> ttvs = smirb.getTplTopicVoList();
            setTab(ttvs);
        }

        //  关闭刷新
        refreshServeMall.closeHeaderOrFooter();
    }

    @Override
    public void onGetMallIndexTemplateFail() {
        //  关闭刷新
        refreshServeMall.closeHeaderOrFooter();
    }

    /**
     * Builds one ServeMallNeighGoFragment per topic, in list order, each with its TplTopicVo under
     * "data". The title at index i labels the page at index i.
     */
    public void setTab(ArrayList<TplTopicVo> ttvs) {
        List<Fragment> mFragments = new ArrayList<>();
        ArrayList<String> title = new ArrayList<>();

        for (TplTopicVo ttv : ttvs) {
            ServeMallNeighGoFragment neighGoFragment = new ServeMallNeighGoFragment();
            Bundle bundle = new Bundle();

            bundle.putSerializable("data", ttv);
            neighGoFragment.setArguments(bundle);
            title.add(ttv.getTopicName());
            mFragments.add(neighGoFragment);
        }
        //  初始化 Adapter
        if (mediator != null) {
            // The previous mediator is detached before a new one is bound, so only one keeps the
            // tabs and pager in sync.
            mediator.detach();
        }
        // A new adapter with new fragments replaces the old pages on each template result.
        MYFragmentStateAdapter2 mAdapter = new MYFragmentStateAdapter2(this, mFragments);
        vpCheckContainer.setAdapter(mAdapter);
        // The pager saves no instance state, so an old page list is not restored over the one set
        // here.
        vpCheckContainer.setSaveEnabled(false);
        // Up to two pages on each side of the current page are kept created.
        vpCheckContainer.setOffscreenPageLimit(2);
        //  将 TabLayout 与 ViewPager2 绑定
        mediator = new TabLayoutMediator(tlCheckTitle, vpCheckContainer, (tab, position) -> {

            tab.setCustomView(R.layout.layout_serve_mall_tab_view);
            if (tab.getCustomView() == null) {
                return;
            }

            TextView textView = tab.getCustomView().findViewById(R.id.tv_tab);

            textView.setText(title.get(position));
        });
        mediator.attach();
    }

    /**
     * The selected tab is 20 sp text in #FFFFFF and unselected tabs are 18 sp in #FCECEE; tabs
     * without a custom view are skipped.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
        if (tab.getCustomView() == null) {
            return;
        }

        TextView textView = tab.getCustomView().findViewById(R.id.tv_tab);
        if (isSelect) {
            textView.setTextSize(20);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            textView.setTextSize(18);
            textView.setTextColor(Color.parseColor("#FCECEE"));
        }
    }

    /**
     * Returns the prebuilt fragments by position, and its item count is the list size, so the page
     * count matches the title count used by the mediator.
     */
    class MYFragmentStateAdapter2 extends FragmentStateAdapter {

        List<Fragment> mFragments;

        public MYFragmentStateAdapter2(Fragment fragment, List<Fragment> mFragments) {
            super(fragment);
            this.mFragments = mFragments;
        }

        @Override
        public Fragment createFragment(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }

    }
}

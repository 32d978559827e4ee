/*
 * Shows the service-mall order list as tabs, one for each entry in titles, and each tab is backed
 * by its own ServeMallMyOrderFragment page in a ViewPager2. initView finds the tab strip and pager
 * and then calls setTab. setTab builds the fragments, installs the adapter and links tabs to pages
 * through a TabLayoutMediator. Tab labels are read from titles by position, and the fragment list
 * is built from the same array, so both always have the same length.
 */
package cn.rallador.app.c.view.activity.servemall;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.rallador.app.c.BaseActivity;
import cn.rallador.app.c.R;
import cn.rallador.app.c.view.fragment.servemall.ServeMallMyOrderFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.engine.view.XEngineNavBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单列表
 */
public class MallMyOrderListActivity extends BaseActivity {
    private SmartRefreshLayout mrfl;
    private TabLayout tlCheckTitle;
    private ViewPager2 vpCheckContainer;
    /**
     * The order of these labels fixes the order of the tabs, and each label produces exactly one
     * page in setTab.
     */
    private String[] titles = {"待支付", "已支付", "进行中", "已完成","已取消"};
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_my_order_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化意图数据
        initIntent();
        // 初始化View
        initView();
        // 初始化数据
        initData();
    }

    /**
     * 初始化传递数据的动作
     */
    private void initIntent(){

    }

    /**
     * 初始化界面
     */
    private void initView(){
        XEngineNavBar mNavBar=findViewById(R.id.nav_service_mall_my_order_list);
        mNavBar.getLeftIv().setVisibility(View.VISIBLE);
        mNavBar.setLeftListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mNavBar.setLeftTitle(getString(R.string.service_mall_my_order_list_title));

        tlCheckTitle = findViewById(R.id.tl_check_title);
        vpCheckContainer = findViewById(R.id.vp_check_container);
        mrfl = findViewById(R.id.refresh_home);

        setTab(titles);

    }

    /**
     * 获取数据并渲染界面
     */
    private void initData(){
    }

    /**
     * 请求列表数据
     */
    private void loadData(String area, int pageNum) {

    }

    /**
     * Every page gets its own empty Bundle as arguments, so all pages receive identical arguments
     * here.
     */
    public void setTab(String[] titles) {
        List<Fragment> mFragments = new ArrayList<>();
        List<String> mTitles = new ArrayList<>();
        for (String title : titles) {
            ServeMallMyOrderFragment neighGoFragment = new ServeMallMyOrderFragment();
            Bundle bundle = new Bundle();
            neighGoFragment.setArguments(bundle);
            mFragments.add(neighGoFragment);
        }
        MYFragmentStateAdapter mAdapter = new MYFragmentStateAdapter(this, mFragments);
        vpCheckContainer.setAdapter(mAdapter);

        // With state saving off, the pager does not restore its pages from saved instance state,
        // so after recreation it uses the freshly built list.
        vpCheckContainer.setSaveEnabled(false);
        // A limit of 5 pages on each side of the current one keeps all five pages created and
        // retained at the same time.
        vpCheckContainer.setOffscreenPageLimit(5);
        // attach must come after setAdapter, or TabLayoutMediator throws IllegalStateException. It
        // creates one tab per adapter item and labels it titles[position].
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tlCheckTitle, vpCheckContainer, (tab, position) -> tab.setText(titles[position]));
        tabLayoutMediator.attach();
    }
    /**
     * Serves the fragments built in setTab instead of constructing new ones. createFragment
     * returns the stored instance for that index, and the item count is the list size.
     */
    class MYFragmentStateAdapter extends FragmentStateAdapter {
        List<Fragment> mFragments;

        public MYFragmentStateAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
            super(fragmentActivity);
            mFragments = fragments;
        }

        @NonNull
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

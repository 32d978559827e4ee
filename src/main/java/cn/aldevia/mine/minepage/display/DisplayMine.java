/*
 * Renders the profile page of the mine module: a user header, a pull-to-refresh container, a
 * network error banner and a list of setting items. Its layout id comes from the module config, so
 * the toolbar may be absent. Refresh, taps on the header card and taps on list items are forwarded
 * to the IActionMine page action. The action pushes data back through setUserInfo,
 * setMineSettingItems, setNetworkStateChanged and onFinishedRefreshData. Those setters use views
 * bound in initView; setMineSettingItems ignores calls made before the adapter exists.
 */
package cn.aldevia.mine.minepage.display;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DisplayUtils;
import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.base.utils.ViewUtil;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.SpaceItemDecoration;
import cn.aldevia.component.display.AbsBaseFragmentPageDisplay;
import cn.aldevia.mine.MineApplication;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.displayinterface.mine.IActionMine;
import cn.aldevia.mine.displayinterface.mine.IDisplayMine;
import cn.aldevia.mine.minepage.model.MineItem;
import cn.aldevia.mine.minepage.view.MineAdapter;
import cn.aldevia.mine.utils.MineCommonUtil;
import cn.aldevia.user.UserInfo;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

/**
 * 我的设置页面
 *
 */
public class DisplayMine extends AbsBaseFragmentPageDisplay<IActionMine> implements IDisplayMine {

    /**
     * Optional: the configured layout may not contain a toolbar, in which case this stays null.
     */
    @Nullable
    @BindView(R2.id.top_toolbar)
    CustomerToolBar mToolBar;
    @BindView(R2.id.tv_network_error)
    TextView mTvNetworkError;
    @BindView(R2.id.refresh_mine)
    SwipeRefreshLayout mRefreshMine;
    @BindView(R2.id.tv_mine_user_name)
    TextView mTvUserName;
    @BindView(R2.id.tv_phone)
    TextView mTvPhone;
    @BindView(R2.id.iv_header)
    ImageView mIvHeader;
    @BindView(R2.id.rv_mine)
    RecyclerView mRvMine;

    private MineAdapter mAdapter;

    @Override
    public void initView(Context context, Fragment container, View view) {
        super.initView(context, container, view);
        // The status bar offset goes on the toolbar when the layout has one, otherwise on the
        // refresh container, so the page content still starts below the status bar.
        if (mToolBar != null) {
            ViewUtil.setViewStatusBarHeightMargin(mToolBar);
        } else {
            ViewUtil.setViewStatusBarHeightMargin(mRefreshMine);
        }
        mRefreshMine.setOnRefreshListener(new PageRefreshListener());
        // Shows the stored mobile number right away, until setUserInfo replaces it.
        mTvPhone.setText(UserInfo.getCurrentMobile());

        // The adapter starts empty; items arrive later through setMineSettingItems.
        mAdapter = new MineAdapter(null);
        mAdapter.setOnItemClickListener(new SettingItemClickListener());

        mRvMine.setLayoutManager(new LinearLayoutManager(context));
        mRvMine.setAdapter(mAdapter);
        boolean businessModule = MineCommonUtil.isBusinessModule();
        // Divider and 1dp spacing decorations are added only outside the business module.
        if (!businessModule) {
            mRvMine.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            mRvMine.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dip2px(1), 0));
        }
    }

    @Override
    public void initPageAction(IActionMine action, Bundle savedInstanceState) {
        super.initPageAction(action, savedInstanceState);
    }

    @Override
    public void onFinishedRefreshData() {
        mRefreshMine.setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        // The layout is resolved from the mine config by key, so the config decides which page
        // layout is inflated.
        return MineApplication.getMineConfig().getConfigAdapter().getResourceId("LAYOUT_PAGE_MINE");
    }

    @OnClick(R2.id.cv_family_open_info)
    public void onViewClicked() {
        getPageAction().openPersonalPage();
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        // Every user info delivery also ends a running pull-to-refresh spinner.
        mRefreshMine.setRefreshing(false);
        if (userInfo != null) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.circleCrop().
                    placeholder(R.drawable.img_head_nor).error(R.drawable.img_head_nor).diskCacheStrategy(DiskCacheStrategy.NONE);
            ImageLoaderUtil.loadImage(userInfo.getAvatarUrl(), requestOptions, mIvHeader);
            mTvUserName.setText(CommonUtil.getUserNickName(userInfo.getNickName(), userInfo.getMobile()));
            mTvPhone.setText(userInfo.getMobile());
        } else {
            ImageLoaderUtil.loadImage(R.drawable.img_head_nor, mIvHeader);
            mTvUserName.setText(R.string.guest_visitor_login_register);
            mTvPhone.setText(R.string.guest_visitor_click_login);
        }
    }

    @Override
    public void setMineSettingItems(List<MineItem> mineItems) {
        if (mAdapter != null) {
            mAdapter.setNewData(mineItems);
        }
    }

    @Override
    public void setNetworkStateChanged(boolean available) {
        // The banner is visible only while the network is unavailable.
        mTvNetworkError.setVisibility(available ? View.GONE : View.VISIBLE);
    }

    private class PageRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
        @Override
        public void onRefresh() {
            getPageAction().refreshData();
        }
    }

    private class SettingItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            MineItem mineItem = (MineItem) adapter.getItem(position);
            // The tapped item and its position go to the page action, which decides what the tap
            // does.
            getPageAction().processSettingItem(mineItem, position);
        }
    }
}

/*
 * Shows the current user's house identification records in three tabs, or an empty-state screen
 * that sends the user to identity or house verification instead. initView picks the path. When
 * identity checking is enabled and the current identity is missing or not status 1, only the empty
 * state appears; otherwise the pager is built and the presenter is asked for the list. Presenter
 * callbacks switch the toolbar button, refresh layout, tabs and empty view between these states.
 * The pages fill themselves from RefreshSortedHouseIdentifyEvent, and the activity reloads through
 * the presenter when such an event carries no sourceList.
 */
package cn.aldevia.mine.house.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.adapter.BaseFragmentPagerAdapter;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.widgets.ControllableViewPager;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.ViewPageRefreshScrollConflictListener;
import cn.aldevia.mine.MineApplication;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.event.RefreshSortedHouseIdentifyEvent;
import cn.aldevia.mine.helper.EmptyViewHelper;
import cn.aldevia.mine.house.contract.HouseIdentifyListContract;
import cn.aldevia.mine.house.model.HouseIdentify;
import cn.aldevia.mine.house.presenter.HouseIdentifyListPresenterImpl;
import cn.aldevia.mine.identity.model.Identity;
import cn.aldevia.mine.identity.view.IdentityActivity;
import cn.aldevia.mine.identity.view.IdentityStatusActivity;
import cn.aldevia.mine.utils.MineCommonUtil;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessHouseIdentifyListActivity extends BaseActivity<HouseIdentifyListPresenterImpl> implements HouseIdentifyListContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Keys for the two empty-view states registered in initEmptyHelper; the click listener
     * switches on the same values, so they must stay distinct.
     */
    private static final int STATE_NO_IDENTITY = 101;
    private static final int STATE_NO_HOUSE_IDENTIFY = 102;
    /**
     * Read once when the activity object is created; when false, the identity check in initView is
     * skipped and the list always loads.
     */
    private final boolean isIdentityEnable = MineCommonUtil.isIdentifyEnabled();

    private EmptyViewHelper mEmptyViewHelper;
    /**
     * Captured in initView and reused by the empty-view click, where null opens the identity form
     * and non-null opens the status page for this identity.
     */
    private Identity mIdentity;

    @BindView(R2.id.top_toolbar)
    CustomerToolBar mTopToolbar;

    @BindView(R2.id.srf_identify_house)
    SwipeRefreshLayout mRefreshIdentifyHouse;

    @BindView(R2.id.tl_identify_house)
    TabLayout mTlTab;

    @BindView(R2.id.vp_identify_house)
    ControllableViewPager mVpSortedHouseIdentify;

    private BaseFragmentPagerAdapter mPageAdapter;

    @BindView(R2.id.view_empty)
    View mViewEmpty;

    /**
     * Packs the given records as a parcelable array list under the key "data".
     */
    public static Intent buildIntent(Context context, ArrayList<HouseIdentify> houseIdentifies) {
        Intent intent = new Intent(context, BusinessHouseIdentifyListActivity.class);
        intent.putParcelableArrayListExtra("data", houseIdentifies);
        return intent;
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, BusinessHouseIdentifyListActivity.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_house_identify_list;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; EventBus throws if the same object registers
        // twice, so initView must run once per instance.
        EventBus.getDefault().register(this);
        // The add button stays hidden until showHouseIdentifySortList reports a loaded list.
        mTopToolbar.setRightItemVisibility(false);
        mRefreshIdentifyHouse.setOnRefreshListener(this);
        initEmptyHelper();
        mIdentity = Identity.getCurrentIdentity();
        //身份未认证通过时显示未认证状态，否则加载房屋认证列表
        if (isIdentityEnable && (mIdentity == null || mIdentity.getStatus() != 1)) {
            // Example: with the flag true and identity status 0 this branch runs; with status 1,
            // or with the flag false whatever the identity, initHouseIdentify runs instead.
            showUnIdentify();
        } else {
            initHouseIdentify();
        }
    }

    @Override
    protected HouseIdentifyListPresenterImpl createPresenter() {
        return new HouseIdentifyListPresenterImpl(this);
    }

    @Override
    public void showHouseIdentifySortList(List<HouseIdentify> srcList, List<List<HouseIdentify>> identifySortList) {
        // Only switches visibility: the add button, refresh layout and tabs appear and the empty
        // view hides. The lists themselves are not handed to the pages here.
        hideLoading();
        mRefreshIdentifyHouse.setRefreshing(false);
        mTopToolbar.setRightItemVisibility(true);
        mRefreshIdentifyHouse.setVisibility(View.VISIBLE);
        mTlTab.setVisibility(View.VISIBLE);
        if (mViewEmpty != null) {
            mViewEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUnIdentify() {
        hideLoading();
        mTopToolbar.setRightItemVisibility(false);
        mRefreshIdentifyHouse.setRefreshing(false);
        mRefreshIdentifyHouse.setVisibility(View.GONE);
        mTlTab.setVisibility(View.GONE);
        // Switches the shared empty view to the identity state before making it visible; the
        // refresh layout and tabs are hidden so only the prompt shows.
        mEmptyViewHelper.changedState(STATE_NO_IDENTITY).registerClickView(2).setVisibility(View.VISIBLE);
    }

    @Override
    public void showUnIdentifyHouse() {
        hideLoading();
        mTopToolbar.setRightItemVisibility(false);
        mRefreshIdentifyHouse.setRefreshing(false);
        mRefreshIdentifyHouse.setVisibility(View.GONE);
        mTlTab.setVisibility(View.GONE);
        // Same layout as showUnIdentify but in the house state, whose button opens a house
        // identification form.
        mEmptyViewHelper.changedState(STATE_NO_HOUSE_IDENTIFY).registerClickView(2).setVisibility(View.VISIBLE);
    }

    @Override
    public void showCancelHouseIdentifyResult(Result<Boolean> result) {
        mRefreshIdentifyHouse.setRefreshing(false);
        hideLoading();
        // Success needs no action. On failure, code 40311062 gets an alert whose confirm reloads
        // the list through onRefresh, and any other code only shows the server message.
        if (!result.isSuccess()) {
            if (result.code == 40311062) {
                DialogUtil.alert(this, CommonUtil.getString(R.string.tip), result.msg, false, null, CommonUtil.getString(R.string.common_confirm), null, new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        onRefresh();
                    }
                }).show();
            } else {
                showTipMsg(result.msg);
            }
        }
    }

    @Override
    public void showExitHouseIdentifyResult(Result<Boolean> result) {
    }

    @Override
    public void onFail(int coe, String msg) {
        // Stops both the pull spinner and the loading overlay so a failed request leaves neither
        // showing, then shows the message.
        mRefreshIdentifyHouse.setRefreshing(false);
        hideLoading();
        showTipMsg(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshListEvent(RefreshSortedHouseIdentifyEvent event) {
        // Only events without a sourceList trigger a reload, and the reload is skipped while no
        // presenter is set.
        if (event.sourceList == null && presenter != null) {
            presenter.getHouseIdentifyList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Called by the SwipeRefreshLayout on a pull and by the error alert's confirm; the spinner
        // is stopped by the result and failure callbacks.
        presenter.getHouseIdentifyList();
    }

    private void initHouseIdentify() {
        // Opens the unitary form when houseFlag lacks flag 4 and the business form otherwise, then
        // reports the click to the Sensors Data analytics helper.
        mTopToolbar.setOnRightItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isUnitaryHouseIdentify = !CommonUtil.containsFlag(MineApplication.getMineConfig().getHouseFlag(), 4);
                if (isUnitaryHouseIdentify) {
                    startActivity(UnitaryHouseIdentifyActivity.buildIntent(BusinessHouseIdentifyListActivity.this));
                } else {
                    startActivity(BusinessHouseIdentifyActivity.buildIntent(BusinessHouseIdentifyListActivity.this));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Page order here must match the titles list below: processing, success, failed.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BusinessSortedHouseIdentifyListFragment.newInstance(BusinessSortedHouseIdentifyListFragment.TYPE_SORTED_PROCESSING));
        fragments.add(BusinessSortedHouseIdentifyListFragment.newInstance(BusinessSortedHouseIdentifyListFragment.TYPE_SORTED_SUCCESS));
        fragments.add(BusinessSortedHouseIdentifyListFragment.newInstance(BusinessSortedHouseIdentifyListFragment.TYPE_SORTED_FAILED));

        List<String> titles = new ArrayList<>();
        titles.add("认证中");
        titles.add("认证通过");
        titles.add("认证失败");
        mPageAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // TabLayout is attached before the adapter exists; it builds its tabs and titles from the
        // adapter once setAdapter is called.
        mTlTab.setupWithViewPager(mVpSortedHouseIdentify);
        mVpSortedHouseIdentify.setScrollable(true);
        mVpSortedHouseIdentify.addOnPageChangeListener(new ViewPageRefreshScrollConflictListener(mRefreshIdentifyHouse));
        mVpSortedHouseIdentify.setAdapter(mPageAdapter);
        // With three pages the limit is 2, so no page's view is destroyed on a swipe and each
        // keeps its event subscription whichever tab shows.
        mVpSortedHouseIdentify.setOffscreenPageLimit(mPageAdapter.getCount() - 1);
        // The loading overlay is cleared by whichever result or failure callback comes back.
        showLoading();
        presenter.getHouseIdentifyList();
    }

    private void initEmptyHelper() {
        // Registers both empty states and one click listener; it must run before showUnIdentify or
        // showUnIdentifyHouse, which use mEmptyViewHelper.
        mEmptyViewHelper = new EmptyViewHelper(mViewEmpty)
                .addState(STATE_NO_IDENTITY, EmptyViewHelper.State.createLargeActionState(
                        this,
                        getString(R.string.user_unidentify_title),
                        getString(R.string.user_unidentify_content, "认证房屋"),
                        getString(R.string.to_identify),
                        R.drawable.img_no_id
                ))
                .addState(STATE_NO_HOUSE_IDENTIFY, EmptyViewHelper.State.createLargeActionState(
                        this,
                        null,
                        getString(R.string.house_unidentify_tip_business),
                        getString(R.string.to_identify_house),
                        MineCommonUtil.getResId("RES_IMG_NO_IDENTIFY_HOUSE")
                ).setButtonDarkStyleDrawable(MineCommonUtil.getResId("RES_DRAWABLE_BG_COMMON_BUTTOM")))
                .setOnViewClickListener(new EmptyViewHelper.OnViewClickListener() {
                    @Override
                    public void onViewClick(View view, int viewType, int state) {
                        // Dispatches on the state that was showing when the button was tapped.
                        switch (state) {
                            case STATE_NO_IDENTITY: {
                                //未认证用户 我的房屋，点击“去认证”，页面跳转到我的实名认证页面
                                if (mIdentity == null) {
                                    startActivity(IdentityActivity.buildIntent(BusinessHouseIdentifyListActivity.this));
                                } else {
                                    startActivity(IdentityStatusActivity.buildIntent(BusinessHouseIdentifyListActivity.this, mIdentity));
                                }
                                // Closes this screen after opening the identity page, unlike the
                                // house state, which leaves it open.
                                finish();
                                break;
                            }
                            case STATE_NO_HOUSE_IDENTIFY: {
                                // Same flag test as the toolbar button: no flag 4 means the
                                // unitary form.
                                boolean isUnitaryHouseIdentify = !CommonUtil.containsFlag(MineApplication.getMineConfig().getHouseFlag(), 4);
                                //页面跳转到：申请认证房屋
                                if (isUnitaryHouseIdentify) {
                                    startActivity(UnitaryHouseIdentifyActivity.buildIntent(BusinessHouseIdentifyListActivity.this));
                                } else {
                                    startActivity(BusinessHouseIdentifyActivity.buildIntent(BusinessHouseIdentifyListActivity.this));
                                }
                                break;
                            }

                        }
                    }
                });
    }
}

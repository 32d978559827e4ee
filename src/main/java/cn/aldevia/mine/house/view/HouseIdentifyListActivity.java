/*
 * Lists the user's house identification requests, loads them through the presenter and lets the
 * user cancel one from its row. On start it loads only when identity checks are off or the current
 * identity has status 1. Otherwise an empty view invites the user to identify or to add a house.
 * The list reloads on swipe, on refresh events received over EventBus while the activity exists,
 * and after one specific cancel failure.
 */
package cn.aldevia.mine.house.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.utils.DisplayUtils;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.SpaceItemDecoration;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HouseIdentifyListActivity extends BaseActivity<HouseIdentifyListPresenterImpl>
		implements HouseIdentifyListContract.View, SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Keys of the two empty-view states that initEmptyHelper registers and showUnIdentify and
	 * showUnIdentifyHouse switch between.
	 */
	private static final int STATE_NO_IDENTITY = 101;
	private static final int STATE_NO_HOUSE_IDENTIFY = 102;

	@BindView(R2.id.top_toolbar)
	CustomerToolBar mTopToolbar;
	@BindView(R2.id.rv_identify_house)
	RecyclerView mRvIdentifyHouse;
	@BindView(R2.id.view_empty)
	View mViewEmpty;
	@BindView(R2.id.srf_identify_house)
	SwipeRefreshLayout mRefreshIdentifyHouse;

	private HouseIdentifyAdapter mAdapter;
	private EmptyViewHelper mEmptyViewHelper;

	private Identity mIdentity;
	/**
	 * Read once in the constructor, so a later change to the setting is not seen by this screen.
	 */
	private final boolean isIdentityEnable;

	public static Intent buildIntent(Context context, ArrayList<HouseIdentify> houseIdentifyList) {
		Intent intent = new Intent(context, HouseIdentifyListActivity.class);
		intent.putParcelableArrayListExtra("data", houseIdentifyList);
		return intent;
	}

	public static Intent buildIntent(Context context) {
		return new Intent(context, HouseIdentifyListActivity.class);
	}

	public HouseIdentifyListActivity() {
		isIdentityEnable = MineCommonUtil.isIdentifyEnabled();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_house_identify_list;
	}

	@Override
	public void initView() {
		EventBus.getDefault().register(this);
		mTopToolbar.setRightItemVisibility(false);
		mRefreshIdentifyHouse.setOnRefreshListener(this);

		// The empty helper must exist before the identity check below, because showUnIdentify
		// drives it.
		initEmptyHelper();
		initHouseIdentify();

		mIdentity = Identity.getCurrentIdentity();

		//用户未认证时显示未认证状态
		if (isIdentityEnable && (mIdentity == null || mIdentity.getStatus() != 1)) {
			showUnIdentify();
		} else {
			showLoading();
			presenter.getHouseIdentifyList();
		}
	}

	@Override
	protected HouseIdentifyListPresenterImpl createPresenter() {
		return new HouseIdentifyListPresenterImpl(this);
	}

	@Override
	public void showHouseIdentifySortList(List<HouseIdentify> sourceList, List<List<HouseIdentify>> houseIdentifySortList) {
		// Only sourceList reaches the adapter. Showing the list and hiding the empty view undoes
		// whatever the unidentified states left.
		hideLoading();
		mRefreshIdentifyHouse.setRefreshing(false);
		mTopToolbar.setRightItemVisibility(true);
		mRefreshIdentifyHouse.setVisibility(View.VISIBLE);

		if (mViewEmpty != null) {
			mViewEmpty.setVisibility(View.GONE);
		}
		mAdapter.setNewData(sourceList);
	}

	@Override
	public void showUnIdentify() {
		// When the house flag contains 16, a missing identity is shown with the no-house state
		// instead of the no-identity state.
		boolean unitaryCertificate = CommonUtil.containsFlag(MineApplication.getMineConfig().getHouseFlag(), 16);
		if(unitaryCertificate){
			showUnIdentifyHouse();
		}else{
			hideLoading();
			mTopToolbar.setRightItemVisibility(false);
			mRefreshIdentifyHouse.setRefreshing(false);
			mRefreshIdentifyHouse.setVisibility(View.GONE);
			mEmptyViewHelper.changedState(STATE_NO_IDENTITY)
					.registerClickView(2)
					.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showUnIdentifyHouse() {
		hideLoading();
		mTopToolbar.setRightItemVisibility(false);
		mRefreshIdentifyHouse.setRefreshing(false);
		mRefreshIdentifyHouse.setVisibility(View.GONE);
		mEmptyViewHelper.changedState(STATE_NO_HOUSE_IDENTIFY)
				.registerClickView(2)
				.setVisibility(View.VISIBLE);
	}

	@Override
	public void showCancelHouseIdentifyResult(Result<Boolean> result) {
		mRefreshIdentifyHouse.setRefreshing(false);
		hideLoading();
		// A successful result needs nothing here. For the error code tested next, a dialog reloads
		// the list once confirmed; any other error becomes a tip message.
		if (!result.isSuccess()) {
			if (result.code == 40311062) {
				DialogUtil.alert(this, CommonUtil.getString(R.string.tip), result.msg,
						false, null, CommonUtil.getString(R.string.common_confirm), null,
						new CocoaDialogAction.OnClickListener() {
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
	public void onFail(int errno, String errmsg) {
		mRefreshIdentifyHouse.setRefreshing(false);
		hideLoading();
		showTipMsg(errmsg);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshListEvent(RefreshSortedHouseIdentifyEvent event) {
		// Only events without a source list trigger a reload, and only once a presenter exists.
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
		// Reloads without showLoading, so the swipe spinner is the only progress shown.
		presenter.getHouseIdentifyList();
	}

	private void initHouseIdentify() {
		mTopToolbar.setOnRightItemClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openHouseIdentify();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		mAdapter = new HouseIdentifyAdapter(new ArrayList<>());
		mRvIdentifyHouse.setLayoutManager(new LinearLayoutManager(this));
		mRvIdentifyHouse.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dip2px(8), 0));
		mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				HouseIdentify item = (HouseIdentify) adapter.getItem(position);
				if (item != null) {
					showLoading();
					presenter.cancelHouseIdentify(item.getId());
				}
			}
		});
		mRvIdentifyHouse.setAdapter(mAdapter);
	}

	private void initEmptyHelper() {
		// Both states use the large action layout. The no-house state takes its image and button
		// background from resource names resolved through MineCommonUtil.
		mEmptyViewHelper = new EmptyViewHelper(mViewEmpty)
				.addState(STATE_NO_IDENTITY, EmptyViewHelper.State.createLargeActionState(
						this, getString(R.string.user_unidentify_title),
						getString(R.string.user_unidentify_content, "认证房屋"), getString(R.string.to_identify), R.drawable.img_no_id))
				.addState(STATE_NO_HOUSE_IDENTIFY, EmptyViewHelper.State.createLargeActionState(
						this, getString(R.string.house_unidentify_title),
						getString(R.string.house_unidentify_content),
						getString(R.string.to_identify_house), MineCommonUtil.getResId("RES_IMG_NO_IDENTIFY_HOUSE")
				).setButtonDarkStyleDrawable(MineCommonUtil.getResId("RES_DRAWABLE_BG_COMMON_BUTTOM")))
				.setOnViewClickListener(new EmptyViewHelper.OnViewClickListener() {
					@Override
					public void onViewClick(View view, int viewType, int state) {
						switch (state) {
							case STATE_NO_IDENTITY:
								//无业主身份入口
								if (mIdentity == null) {
									startActivity(IdentityActivity.buildIntent(HouseIdentifyListActivity.this));
								} else {
									startActivity(IdentityStatusActivity.buildIntent(HouseIdentifyListActivity.this, mIdentity));
								}
								finish();
								break;
							case STATE_NO_HOUSE_IDENTIFY:
								//无房屋入口
								openHouseIdentify();
								break;
						}
					}
				});
	}

	private void openHouseIdentify(){
		// The unitary flow opens when the house flag lacks 4; a flag containing 4 opens the
		// business flow.
		boolean identifyHouse = !CommonUtil.containsFlag(MineApplication.getMineConfig().getHouseFlag(), 4);
		if(identifyHouse){
			startActivity(UnitaryHouseIdentifyActivity.buildIntent(this));
		}else{
			startActivity(BusinessHouseIdentifyActivity.buildIntent(this));
		}
	}

}

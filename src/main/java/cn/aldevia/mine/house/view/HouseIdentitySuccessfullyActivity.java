/*
 * Confirms that the user has joined a house, with the house's full name in bold, and keeps the
 * user on the screen until Complete is tapped. Complete passes the house id to the Communication
 * component and posts a refresh event, which the house identification list handles. It then opens
 * the main screen on its first tab and closes.
 */
package cn.aldevia.mine.house.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.component.Communication;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.IMainActivityService;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.event.RefreshSortedHouseIdentifyEvent;

import org.greenrobot.eventbus.EventBus;

public class HouseIdentitySuccessfullyActivity extends BaseActivity {

	@BindView(R2.id.tv_identify_result_content)
	TextView mTvIdentityContent;
	@BindView(R2.id.top_toolbar)
	CustomerToolBar mToolbar;

	/**
	 * Extra keys shared by buildIntent and initView.
	 */
	private static final String HOUSE_FULL_NAME = "HOUSE_FULL_NAME";
	private static final String HOUSE_ID = "HOUSE_ID";

	private String mHouseId;

	public static Intent buildIntent(Context context, String houseId, String houseFullName) {
		Intent intent = new Intent();
		intent.setClass(context, HouseIdentitySuccessfullyActivity.class);
		intent.putExtra(HOUSE_FULL_NAME, houseFullName);
		intent.putExtra(HOUSE_ID, houseId);
		return intent;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_house_identity_successfully;
	}

	@Override
	public void initView() {
		String mIdentityHouse = getIntent().getStringExtra(HOUSE_FULL_NAME);
		mHouseId = getIntent().getStringExtra(HOUSE_ID);

		//设置房屋全名，部分加粗
		StringBuffer msg = new StringBuffer();
		msg.append("恭喜您");
		msg.append("\n");
		msg.append("您已成功加入房屋");
		msg.append("\n");
		msg.append(mIdentityHouse);
		msg.append("\n");
		msg.append("点击“完成”开始使用您的房屋吧");

		SpannableString sContent = new SpannableString(msg.toString());
		sContent.setSpan(new StyleSpan(Typeface.BOLD), 12, msg.length() - 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置粗体
		mTvIdentityContent.append(sContent);

		// With onBackPressed empty as well, Complete is the only way out of this screen.
		mToolbar.setLeftItemEnable(false);
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	public void onBackPressed() {

	}

	@OnClick(R2.id.btn_complete)
	public void onViewClicked(View view) {
		int viewId = view.getId();
		if (viewId == R.id.btn_complete) {
			goMain();
		}
	}

	private void goMain() {
		Communication.getInstance().onIdentifyNewHouse(mHouseId);
		EventBus.getDefault().post(new RefreshSortedHouseIdentifyEvent());

		//跳转第一个tab页
		IMainActivityService mainService = ComponentServiceFactory.getInstance().getComponentService(IMainActivityService.class);
		// Without a main-activity service, the screen simply closes.
		if (mainService != null) {
			startActivity(mainService.createTargetIntent());
			mainService.toPage("PAGE_FIRST");
		}

		finish();
	}
}

/*
 * Shows a welcome guide whose tip text and "go" target are chosen from the module config's house
 * flag and identify setting, while the skip button hands off to whatever intent the main-activity
 * component service builds. initView picks the tip once when the view is set up. onViewClicked
 * re-reads the same flags on each tap, so both follow the config as it stands at that moment. Back
 * is swallowed, so the screen is left only through skip or go.
 */
package cn.aldevia.mine.user.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.fragment.FragmentLauncherActivity;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.IMainActivityService;
import cn.aldevia.mine.MineApplication;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.house.view.UnitaryHouseIdentifyActivity;
import cn.aldevia.mine.identity.view.IdentityActivity;
import cn.aldevia.mine.owner.view.OwnerIdentifyFragment;
import cn.aldevia.mine.utils.MineCommonUtil;

public class MineGuideActivity extends BaseActivity {

    @BindView(R2.id.tv_tip)
    TextView mTvTip;

    public static Intent buildIntent(Context context) {
        return new Intent(context, MineGuideActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identify_tip;
    }

    @Override
    public void initView() {
        String appName = getString(R.string.app_name);
        // Default tip, replaced below when a flag selects another wording.
        String tip = CommonUtil.getString(R.string.welcome_tips, appName);
        // house flag 8: owner match
        boolean disableHouseManage = CommonUtil.containsFlag(MineApplication.getMineConfig().getHouseFlag(), 8);
        boolean enableIdentify = MineCommonUtil.isIdentifyEnabled();
        // Flag 8 takes precedence over identification: with flag 8 present and identification
        // enabled, the owner-match tip is shown.
        if (disableHouseManage) {
            tip = CommonUtil.getString(R.string.welcome_tips_owner_match, appName);
        } else if (enableIdentify) {
            tip = CommonUtil.getString(R.string.welcome_tips_identify, appName);
        }
        mTvTip.setText(tip);
    }

    @OnClick({R2.id.tv_skip, R2.id.btn_go})
    public void onViewClicked(View view) {
        // Compared against R ids while the annotation uses R2, because in a library module R ids
        // are not compile-time constants and only R2 can appear in annotations.
        int id = view.getId();
        if (id == R.id.tv_skip) {
            IMainActivityService service = ComponentServiceFactory.getInstance().getComponentService(IMainActivityService.class);
            // With no registered service nothing happens and the guide stays open, since finish is
            // only called after a launch.
            if (service != null) {
                Intent intent = service.createTargetIntent();
                startActivity(intent);
                finish();
            }
        } else if (id == R.id.btn_go) {
            // house flag 8: owner match, 16: unitary certificate
            boolean disableHouseManage = CommonUtil.containsFlag(MineApplication.getMineConfig().getHouseFlag(), 8);
            boolean enableUnitaryCertificate = CommonUtil.containsFlag(MineApplication.getMineConfig().getHouseFlag(), 16);
            // Flag 8 again comes first, then flag 16 before the default identity screen; unlike
            // the tip, the identify flag is not consulted here.
            if (disableHouseManage) {
                startActivity(FragmentLauncherActivity.buildIntent(this, OwnerIdentifyFragment.newInstance()));
            } else if (enableUnitaryCertificate){
                startActivity(UnitaryHouseIdentifyActivity.buildIntent(this));
            } else {
                startActivity(IdentityActivity.buildIntent(this));
            }
            // Finishing removes the guide, so going back from the launched screen does not return
            // here.
            finish();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // do nothing
    }
}

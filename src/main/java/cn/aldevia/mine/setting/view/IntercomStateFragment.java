/*
 * Shows one switch for the intercom (talk-back) state and changes that state only through the
 * presenter. On setup it shows a loading indicator and asks the presenter for the current state.
 * The presenter answers through showIntercomState, which hides loading and sets the switch. A
 * press asks the presenter for the opposite of the switch's current state. The write result comes
 * back through setIntercomStateResult, which hides loading, tells the home-page component service
 * on success and shows a tip message.
 */
package cn.aldevia.mine.setting.view;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;

import cn.aldevia.base.contract.Result;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.IHomePageFragmentService;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.setting.contract.IntercomStateContract;
import cn.aldevia.mine.setting.presenter.IntercomStatePresenterImpl;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class IntercomStateFragment extends BaseFragment<IntercomStatePresenterImpl>
        implements IntercomStateContract.View {

    @BindView(R2.id.top_toolbar)
    CustomerToolBar mTopToolbar;
    @BindView(R2.id.switch_intercom_state)
    Switch mSwitchTalkBackState;

    public static IntercomStateFragment newInstance() {
        return new IntercomStateFragment();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTopToolbar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // Pops only while attached to an activity; the analytics tracking below runs
                    // either way.
                    getActivityAsFragmentActivity().popBackStack();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Loading is hidden again by showIntercomState or setIntercomStateResult, whichever
        // callback the presenter makes.
        showLoading();
        mPresenter.getTalkBackState();
        mSwitchTalkBackState.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showLoading();
                    // Sends the inverse of what is shown: an unchecked switch pressed down
                    // requests true.
                    mPresenter.setTalkBackState(!mSwitchTalkBackState.isChecked());
                }
                // Returning true consumes every event, ACTION_UP included, so the Switch never
                // toggles itself; its checked state changes only through setChecked in
                // showIntercomState.
                return true;
            }
        });
    }

    @Override
    protected IntercomStatePresenterImpl createPresenter() {
        return new IntercomStatePresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_intercom_state;
    }


    @Override
    public void showIntercomState(boolean customizable) {
        hideLoading();;
        mSwitchTalkBackState.setChecked(customizable);
    }

    @Override
    public void setIntercomStateResult(Result<Boolean> result) {
        hideLoading();
        if (result.isSuccess()) {
            // The service may be absent, hence the null check; it receives the switch's current
            // checked state.
            IHomePageFragmentService service = ComponentServiceFactory.getInstance().getComponentService(IHomePageFragmentService.class);
            if (service != null){
                service.onRefreshPjSipServiceListenState(mSwitchTalkBackState.isChecked());
            }
            // The tip follows the returned value: result.result true shows the open-success text,
            // false the close-success text.
            showTipMsg(result.result ? R.string.intercom_alert_open_success : R.string.intercom_alert_close_success);
        } else {
            // On failure the presenter's message is shown as is.
            showTipMsg(result.msg);
        }
    }
}

/*
 * Final screen from which every exit closes the hosting activity: each of the three buttons and
 * the back key do so. The add-device button first opens AddDeviceActivity, so the user lands on a
 * fresh add-device flow.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.ui.device.AddDeviceActivity;

public class AddGatewaySucFragment extends BaseFragment {

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment AddGatewaySucFragment.
     */
    public static AddGatewaySucFragment newInstance() {
        AddGatewaySucFragment fragment = new AddGatewaySucFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_gateway_suc;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, since the screen only reacts to clicks.
        return null;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        // Routes back presses to the onBackPressed below, which closes the activity.
        setInterceptBackPressed(true);
    }

    @OnClick({R2.id.btn_sure, R2.id.btn_add_device, R2.id.btn_add_device_from_parent})
    public void onViewClicked(View view) {
        // Only this button starts a new activity; the other two just close the current one.
        if (view.getId() == R.id.btn_add_device) {
            startActivity(new Intent(getActivity(), AddDeviceActivity.class));
        }
        finishActivity();
    }

    @Override
    public boolean onBackPressed() {
        finishActivity();
        return true;
    }
}

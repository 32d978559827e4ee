/*
 * Shows the contact-edit screen. It inflates the layout and gives the nav bar a visible back icon
 * that finishes the activity and reports the click to the analytics helper. The bar's title comes
 * from a string resource.
 */
package cn.rallador.app.c.view.activity.servemall;

import android.os.Bundle;
import android.view.View;

import cn.rallador.app.c.BaseActivity;
import cn.rallador.app.c.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.engine.view.XEngineNavBar;

/**
 * @desc 服务商城 修改联系人信息
 */
public class MallModifyContactActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_modify_contact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        // Same init order as the other mall screens; only initView does visible work here.
        initView();
        initData();
    }

    private void initIntent() {
    }

    private void initView() {
        // The nav bar is looked up by nav_service_mall_my_order_detail, so the layout must contain
        // a view with that id.
        XEngineNavBar mNavBar = findViewById(R.id.nav_service_mall_my_order_detail);
        mNavBar.getLeftIv().setVisibility(View.VISIBLE);
        mNavBar.setLeftListener(view -> {
            // finish runs before the click is tracked, so the tracking call still gets the tapped
            // view.
            finish();

            /** $AppClick */
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // The title is drawn in colour #121212; the last argument is passed as null.
        mNavBar.setTitle(getString(R.string.service_mall_modify_contact_title), "#121212", null);
    }

    private void initData() {
        testData();
    }

    private void testData() {
    }
}

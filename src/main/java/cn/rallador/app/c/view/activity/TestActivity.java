/*
 * Test screen with a title bar whose left button closes it, plus two shortcuts into the mall. One
 * opens a product detail page with fixed ids; the other opens the product list through the router
 * with fixed JSON parameters.
 */
package cn.rallador.app.c.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rallador.app.c.BaseActivity;
import cn.rallador.app.c.R;
import cn.rallador.app.c.router.RouterWrapper;
import cn.rallador.app.c.view.activity.servemall.MallProductDetailActivity;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.engine.view.XEngineNavBar;
import com.privonia.modules.loaded.widget.dialog.DialogHelper;

public class TestActivity extends BaseActivity {



    @BindView(R.id.nav_setting)
    XEngineNavBar navBar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {

        navBar.setLeftTitle("测试");

        navBar.setLeftListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    @OnClick({R.id.product_detail,R.id.rl_product_list})
    void click(View view) {
        // Dispatches on the id of the clicked view bound by the OnClick annotation; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.product_detail:
                //商品详情
                Intent intentProduct = new Intent(TestActivity.this, MallProductDetailActivity.class);
                intentProduct.putExtra("spuId", "123");
                intentProduct.putExtra("businessTypeId", "3");
                startActivity(intentProduct);
                break;
            case R.id.rl_product_list:

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name","ceshi");
                jsonObject.put("businessType","3");
                jsonObject.put("classId","16010");
                // The fourth argument joins "android" and the list activity's class name with a
                // comma. The JSON object built above is passed as a string.
                RouterWrapper.openTargetRouter(this, "", "native", "android," +
                        "cn.rallador.app.c.view.activity.servemall.MallProductListActivity", "", jsonObject.toJSONString(), null, "", true, "");

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Hides any dialog still shown through DialogHelper before the activity is torn down.
        DialogHelper.hideDialog();
        super.onDestroy();
    }
}

/*
 * Address picker: onCreate reads the preselected id, builds the list around a shared addressBeans
 * list, and asks the presenter for addresses. The presenter delivers them through onGetAddSuccess,
 * which refills that list and refreshes the adapter. A row tap and the confirm button both finish
 * the screen with the chosen address.
 */
package cn.rallador.app.c.view.activity.servemall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rallador.app.c.BaseActivity;
import cn.rallador.app.c.R;
import cn.rallador.app.c.adapter.MallAddressListAdapter;
import cn.rallador.app.c.netresp.AddressBean;
import cn.rallador.app.c.presenter.MallAddressListPresenter;
import cn.rallador.app.c.view.iview.IServiceMallAddressListView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.engine.view.XEngineNavBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's addresses and returns the tapped one (or, on 确定, the checked one) to the caller
 * as "selectAddress" with RESULT_OK.
 */
public class MallAddressListActivity extends BaseActivity implements IServiceMallAddressListView {
    @BindView(R.id.nav_bar)
    XEngineNavBar mNavBar;

    MallAddressListPresenter presenter;
    /**
     * Given to the adapter as the initially checked row; it stays null when the caller passed no
     * "selectId".
     */
    String selectId;        //选中地址id
    List<AddressBean> addressBeans = new ArrayList<>();
    private MallAddressListAdapter mAdapter;

    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_address_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initIntent must run before initView so the adapter receives selectId, and initView
        // before initData so the presenter exists.
        initIntent();
        initView();
        initData();
    }

    private void initIntent() {
        if (getIntent().hasExtra("selectId")) {
            selectId = getIntent().getStringExtra("selectId");
        }
    }

    private void initView() {
        presenter = new MallAddressListPresenter(this);
        mNavBar.getLeftIv().setVisibility(View.VISIBLE);
        mNavBar.setLeftListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mNavBar.setTitle("收货地址", "#121212", null);
        // 创建一个线性布局管理器
        mRecyclerView = findViewById(R.id.rv_content);
        LinearLayoutManager oLinearLayoutManager = new LinearLayoutManager(this);
        oLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(oLinearLayoutManager);
        mAdapter = new MallAddressListAdapter(this, addressBeans, selectId, new MallAddressListAdapter.SelectAddressCallback() {
            @Override
            public void callback(AddressBean addressBean) {
                // Reuses the launching intent as the result, with the chosen address added.
                Intent intent = getIntent();
                intent.putExtra("selectAddress", addressBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        presenter.getAddress(this);
    }

    @OnClick({R.id.txt_sure})
    void click(View view) {
        switch (view.getId()) {
            case R.id.txt_sure:
                // 确定 returns the checked address, as a tap on its row does
                for (AddressBean bean : addressBeans) {
                    // Matches rows against the adapter's current selection; when none matches, the
                    // screen stays open.
                    if (bean.getId() != null && bean.getId().equals(mAdapter.getSelectId())) {
                        setResult(RESULT_OK, getIntent().putExtra("selectAddress", bean));
                        finish();
                        return;
                    }
                }
                break;
        }
    }


    @Override
    public void onGetAddSuccess(List<AddressBean> beans) {
        // A null or empty result leaves the current list as it is instead of clearing it.
        if (beans == null || beans.isEmpty()) {
            return;
        }
        addressBeans.clear();
        addressBeans.addAll(beans);
        mAdapter.notifyDataSetChanged();
    }
}

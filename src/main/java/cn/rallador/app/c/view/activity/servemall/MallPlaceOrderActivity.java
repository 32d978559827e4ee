/*
 * Drives the order-confirmation screen, where the buyer chooses a delivery address and opens the
 * specification dialog. initView creates the MallPlaceOrderPresenter, and initData asks it for the
 * address list, which comes back through onGetAddSuccess. The default entry there becomes
 * addressBean, and initDefaultAddress renders it. Tapping the address area opens
 * MallAddressListActivity for a result, and onActivityResult replaces addressBean with the
 * returned choice. The buy button checks productDetail and skuFeatureValueBean, then passes them
 * and selectNum to ChoicePatternDialog in a Bundle.
 */
package cn.rallador.app.c.view.activity.servemall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rallador.app.c.BaseActivity;
import cn.rallador.app.c.R;
import cn.rallador.app.c.netresp.AddressBean;
import cn.rallador.app.c.netresp.ServiceMallProductResultBean;
import cn.rallador.app.c.netresp.SkuFeatureValueBean;
import cn.rallador.app.c.presenter.MallPlaceOrderPresenter;
import cn.rallador.app.c.view.iview.IServiceMallPlaceOrderView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.engine.view.XEngineNavBar;
import com.privonia.modules.loaded.widget.dialog.BaseSheetCallback;

import java.util.List;

/**
 * 确认订单
 */
public class MallPlaceOrderActivity extends BaseActivity implements IServiceMallPlaceOrderView {

    MallPlaceOrderPresenter presenter;

    ServiceMallProductResultBean productDetail;
    SkuFeatureValueBean skuFeatureValueBean;
    /**
     * Quantity sent to the specification dialog. It starts at 1 and nothing in this class changes
     * it.
     */
    private int selectNum = 1;

    /**
     * MallPlaceOrderActivity_ViewBinding assigns these fields directly, which is why they are
     * package-visible rather than private.
     */
    @BindView(R.id.nav_bar)
    XEngineNavBar mNavBar;

    @BindView(R.id.txt_none_address)
    TextView txtNoneAddress;
    @BindView(R.id.layout_address)
    View layoutAddress;
    @BindView(R.id.txt_address_pc)
    TextView txtAddressPc;//省市区
    @BindView(R.id.txt_address_detail)
    TextView txtAddressDetail;//详细地址
    @BindView(R.id.txt_address_name_phone)
    TextView txtAddressNamePhone;//收件人/手机号码

    /**
     * The currently chosen delivery address. Null means none is chosen, and initDefaultAddress
     * then shows the no-address text.
     */
    AddressBean addressBean;

    /**
     * Request code that onActivityResult matches to recognise the address picker's result.
     */
    final int SELECT_ADDRESS_CODE = 0x3e9;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_place_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化意图数据
        initIntent();
        // 初始化View
        initView();
        // 初始化数据
        initData();
    }

    /**
     * 初始化传递数据的动作
     */
    private void initIntent() {

    }

    /**
     * 初始化界面
     */
    private void initView() {
        this.presenter = new MallPlaceOrderPresenter(this);

        mNavBar.getLeftIv().setVisibility(View.VISIBLE);
        mNavBar.setLeftListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mNavBar.setTitle("确认订单", "#121212", null);

    }

    /**
     * 获取数据并渲染界面
     */
    private void initData() {
        // The address list arrives later through onGetAddSuccess, not as a return value.
        this.presenter.getAddress(this);
    }

    @OnClick({R.id.txt_buy_now, R.id.layout_address_view})
    void click(View view) {
        switch (view.getId()) {
            case R.id.layout_address_view:

                Intent intentSelectAddress = new Intent(this, MallAddressListActivity.class);
                // The current address id is sent as selectId only when an address is chosen;
                // otherwise the extra is absent.
                if (this.addressBean != null) {
                    intentSelectAddress.putExtra("selectId", this.addressBean.getId());
                }
                startActivityForResult(intentSelectAddress, SELECT_ADDRESS_CODE);
                break;
            case R.id.txt_buy_now:

                // The checks run in this order, so a missing product is reported before a missing
                // specification. Each failed check shows a centred toast and leaves the screen
                // unchanged.
                if (productDetail == null) {
                    ToastUtils.showCenterToast("商品不存或已下架");
                    return;
                }
                if (skuFeatureValueBean == null) {
                    ToastUtils.showCenterToast("请选择规格");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("productDetail", productDetail);
                bundle.putSerializable("skuFeatureValueBean", skuFeatureValueBean);
                bundle.putInt("selectNum", selectNum);

                ChoicePatternDialog choicePatternDialog = new ChoicePatternDialog();
                // The callback casts its value to String, so a result of any other type throws
                // ClassCastException. The callback only prints the value.
                choicePatternDialog.showDialog(getSupportFragmentManager(), bundle, "ChoicePatternDialog", new BaseSheetCallback() {
                    @Override
                    public void call(Object any) {
                        System.out.println((String) any);
                    }
                });
                break;
        }
    }

    @Override
    public void onGetAddSuccess(List<AddressBean> data) {
        // A null or empty list keeps the current addressBean and views. Otherwise the first entry
        // whose isDefault is 1 is used. If no entry has isDefault 1, nothing is rendered and the
        // views keep their current state.
        if (data == null || data.isEmpty()) {
            return;
        }
        for (AddressBean item : data) {
            if (item.getIsDefault() == 1) {
                this.addressBean = item;
                initDefaultAddress();
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the address picker is handled, so a cancelled picker keeps the
        // current address. If the "selectAddress" extra is missing, bean is null and the
        // no-address text is shown.
        if (requestCode == SELECT_ADDRESS_CODE && resultCode == RESULT_OK) {
            AddressBean bean = (AddressBean) data.getSerializableExtra("selectAddress");
            this.addressBean = bean;
            initDefaultAddress();
        }
    }

    @Override
    public void onPlaceOrderSuccess() {

    }

    @Override
    public void onPlaceOrderFail() {

    }

    /**
     * Switches between the no-address text and the address block so that only one of them is
     * visible. The first line joins the province, city and county names with no separator, so
     * names P, C and D give "PCD". The last line puts two spaces between the receiver name and the
     * mobile number.
     */
    protected void initDefaultAddress() {
        if (this.addressBean == null) {
            layoutAddress.setVisibility(View.GONE);
            txtNoneAddress.setVisibility(View.VISIBLE);
        } else {
            txtNoneAddress.setVisibility(View.GONE);
            layoutAddress.setVisibility(View.VISIBLE);
            txtAddressPc.setText(this.addressBean.getProvinceName() + this.addressBean.getCityName() + this.addressBean.getCountryName());
            txtAddressDetail.setText(this.addressBean.getAddress());
            txtAddressNamePhone.setText(this.addressBean.getReceiverName()+"  "+this.addressBean.getMobile());
        }
    }
}

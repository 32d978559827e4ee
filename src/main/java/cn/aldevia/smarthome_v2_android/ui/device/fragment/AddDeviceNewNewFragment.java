/*
 * Lists device categories and their products so the user can pick a product to add, showing either
 * a one-level product list or a two-level list (categories, then products) in the same
 * RecyclerView. initView picks the starting level, a category tap descends through
 * showProductsFromCategory, and back presses climb up a level or close the fragment. The category
 * list, product list, chosen product and gateway state are shared with the base class: this
 * fragment fills some of them and reads the rest. Switching levels swaps the adapter and the
 * divider decoration together.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.HorizontalDividerItemDecoration;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.configs.entities.CategoryConfig;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.ProductCategoryNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.ProductNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DevicePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 添加设备碎片。 支持分级展示 默认的支持一级展示 和二级展示（三级目录不予考虑）
 */
public class AddDeviceNewNewFragment extends AbsAddDeviceFragment<DevicePresenter> implements OnItemClickListener {

    /**
     * Request code checked in onActivityResult (1 << 12 = 4096); a non-cancelled result that
     * carries data shows the category list again.
     */
    private static final int REQUEST_CODE_WITHOUT_GATE_WAY = 1 << 12;

    @BindView(R2.id.toolbar)
    CustomerToolBar mToolbar;
    @BindView(R2.id.tv_tips)
    TextView tvTip;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.empty_view)
    CommonEmptyView emptyView;
    private ProductNewAdapter mProductAdapter;
    private ProductCategoryNewAdapter mCategoryAdapter;
    private RecyclerView.ItemDecoration mFirstLevelItemDecoration;
    /**
     * Product IDs passed to newInstance and handed to the base class through getTargetProducts;
     * may be null.
     */
    private ArrayList<String> mTargetProducts;

    /**
     * @param productIds 需响应比较的产品ID，可直接返回productId
     * @return AddDeviceNewNewFragment
     */
    public static AddDeviceNewNewFragment newInstance(String... productIds) {
        AddDeviceNewNewFragment fragment = new AddDeviceNewNewFragment();
        Bundle bundle = new Bundle();
        // An explicit null array is stored as null; otherwise the IDs are copied into an
        // ArrayList, so a call with no arguments stores an empty list.
        bundle.putStringArrayList("KEY_PRODUCT_PRODUCT_ARRAY", productIds == null ? null : new ArrayList<>(Arrays.asList(productIds)));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_device_new;
    }

    @Override
    protected DevicePresenter createPresenter() {
        return new DevicePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built by newInstance; without an arguments bundle
        // getArguments() returns null and this line throws.
        mTargetProducts = getArguments().getStringArrayList("KEY_PRODUCT_PRODUCT_ARRAY");
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        mProductAdapter = new ProductNewAdapter();
        mCategoryAdapter = new ProductCategoryNewAdapter();
        mProductAdapter.setOnItemClickListener(this);
        mCategoryAdapter.setOnItemClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Divider used only on the category level; showCategories adds it and showProducts strips
        // it.
        mFirstLevelItemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.color_E9E9E9).build();

        // 未设置标志位 4 时视为单网关模式
        boolean isSingleGateway = !CommonUtil.containsFlag(SmartHomeApplication.getSmartHomeConfig().getHomeFlag(), 4);

        // Kept for showProductsFromCategory, where it decides whether an empty category leads to
        // the no-gateway page.
        hasGateway = checkIfHasGateway(isSingleGateway);

        tvTip.setVisibility(isSingleGateway && hasGateway ? View.VISIBLE : View.GONE);

        // With exactly one category that holds products, the category level is skipped and its
        // products are shown directly; a single empty category, or any other count, shows the
        // category list.
        if (mCategories.size() == 1) {
            // 当只有一个产品分类的时候 看看该分类是否有至少一个设备
            String categoryId = mCategories.get(0).getId();

            List<ProductConfig> productConfigs = getProductConfigByCategoryId(categoryId);
            if (!CommonUtil.isCollectionEmpty(productConfigs)) {
                showProductsFromCategory(categoryId);
                return;
            }
        }

        showCategories();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result is ignored whatever the request code.
        if (Activity.RESULT_CANCELED == resultCode) {
            return;
        }
        if (requestCode == REQUEST_CODE_WITHOUT_GATE_WAY) {
            if (data == null) {
                return;
            }
            // Restores the category list without touching the item decorations or the empty view.
            mCategoryAdapter.setNewData(mCategories);
            mRecyclerView.setAdapter(mCategoryAdapter);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters share this listener, so the adapter type tells which level was tapped, and
        // position indexes mProducts or mCategories to match.
        boolean isSelectedProduct = adapter instanceof ProductNewAdapter;

        if (isSelectedProduct) {
            mProduct = mProducts.get(position);
            handleSelectedProduct(mProduct);
        } else {
            setInterceptBackPressed(true);
            CategoryConfig.ProductCategories category = mCategories.get(position);
            showProductsFromCategory(category.getId());
        }
    }

    @Override
    public boolean onBackPressed() {
        // On the category level, or with at most one category so there is no list to go back to,
        // back closes the fragment; from a product list with several categories it returns to the
        // categories. Returns true in every case, so the press is always consumed here.
        if ((mRecyclerView.getAdapter() instanceof ProductCategoryNewAdapter) || mCategories.size() <= 1) {
            finishFragment();
        } else {
            showCategories();
        }
        return true;

    }

    @Override
    public CustomerToolBar getToolBar() {
        return mToolbar;
    }

    @Override
    public TextView getTvTips() {
        return tvTip;
    }

    @Override
    public ArrayList<String> getTargetProducts() {
        return mTargetProducts;
    }

    private void showCategories() {
        mCategoryAdapter.setNewData(mCategories);
        mRecyclerView.setAdapter(mCategoryAdapter);
        // addItemDecoration does not check for duplicates, so each call attaches the divider once
        // more.
        mRecyclerView.addItemDecoration(mFirstLevelItemDecoration);
        emptyView.setVisibility(CommonUtil.isCollectionEmpty(mCategories) ? View.VISIBLE : View.GONE);
    }

    private void showProducts() {
        mProductAdapter.setNewData(mProducts);
        mRecyclerView.setAdapter(mProductAdapter);
        // Removes one instance per pass until none remain, which undoes every earlier
        // showCategories call.
        while (mRecyclerView.getItemDecorationCount() > 0)
            mRecyclerView.removeItemDecoration(mFirstLevelItemDecoration);
        emptyView.setVisibility(CommonUtil.isCollectionEmpty(mProducts) ? View.VISIBLE : View.GONE);
    }

    /**
     * 展示该categoryId 相对应的产品
     *
     * @param categoryId 产品目录Id
     */
    private void showProductsFromCategory(String categoryId) {
        // Flag 256 in the device flags forces the product list even when a category holds a single
        // product.
        boolean displaySingleProduct = CommonUtil.containsFlag(SmartHomeApplication.getSmartHomeConfig().getDeviceFlag(), 256);

        mProducts.clear();
        List<ProductConfig> configs = getProductConfigByCategoryId(categoryId);
        mProducts.addAll(configs);
        // 无网关且非网关分类下没有产品时，跳转到无网关页面
        if (CommonUtil.isCollectionEmpty(mProducts) && !hasGateway && !TextUtils.equals("gateway", categoryId)) {
            navigateWithoutGatewayPage();
        } else if (mProducts.size() == 1 && !displaySingleProduct) {
            mProduct = mProducts.get(0);
            handleSelectedProduct(mProduct);
        } else {
            showProducts();
        }
    }
}

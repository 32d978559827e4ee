/*
 * Shows a two-pane product picker: a list of sorts on the left and a three-column grid of grouped
 * products on the right. The sort list, the products map keyed by sort id, mProduct and
 * handleSelectedProduct come from AbsAddDeviceFragment; this class supplies its views and the
 * target product ids. The first sort is selected when the view is built. Tapping a sort swaps the
 * grid data, and tapping a product passes its config to the base class.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.GridSectionAverageGapItemDecoration;
import cn.aldevia.base.widgets.HorizontalDividerItemDecoration;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.DeviceSortAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.ProductCategoryAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.model.CategoryProduct;
import cn.aldevia.smarthome_v2_android.ui.device.model.DeviceSort;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DevicePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AddDeviceFragment extends AbsAddDeviceFragment<DevicePresenter> implements OnItemClickListener {


    @BindView(R.id.rv_category)
    RecyclerView                            mRvCategory;
    @BindView(R.id.layout_empty_view)
    CommonEmptyView                         mEmptyView;
    @BindView(R.id.toolbar_smart_home)
    CustomerToolBar mToolbar;
    @BindView(R.id.tv_add_device_tip)
    TextView        mTvAddDeviceTip;
    @BindView(R.id.rv_sort)
    RecyclerView mRvSort;

    private DeviceSortAdapter        mDeviceSortAdapter;
    private ProductCategoryAdapter   mProductCategoryAdapter;
    private Map<String,List<CategoryProduct>> mProductCategoriesMap;
    private ArrayList<String> mTargetProducts;
    /**
     * The varargs become a list; a null array is stored as null, and no arguments give an empty
     * list.
     */
    public static AddDeviceFragment newInstance(String... targetProducts) {
        AddDeviceFragment fragment = new AddDeviceFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("KEY_PRODUCT_PRODUCT_ARRAY", targetProducts == null ? null : new ArrayList<>(Arrays.asList(targetProducts)));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, before initView, and returned by getTargetProducts.
        mTargetProducts = getArguments().getStringArrayList("KEY_PRODUCT_PRODUCT_ARRAY");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mDeviceSortAdapter = new DeviceSortAdapter();
        mDeviceSortAdapter.setOnItemClickListener(this);
        // mDeviceSortList comes from the base class.
        mDeviceSortAdapter.setNewData(mDeviceSortList);
        mRvSort.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvSort.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.color_FFFFFF).build());
        mRvSort.setAdapter(mDeviceSortAdapter);

        mProductCategoryAdapter = new ProductCategoryAdapter();
        mProductCategoryAdapter.setOnItemClickListener(this);
        mRvCategory.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Spacing passed to the grid decoration: 0, 10, 0 and 30.
        mRvCategory.addItemDecoration(new GridSectionAverageGapItemDecoration(0, 10, 0, 30));
        mRvCategory.setAdapter(mProductCategoryAdapter);

        // Built after both adapters; each key is a sort id and each value is the grid rows for it.
        mProductCategoriesMap = getCategoryProductsMap();
        // With an empty sort list nothing is selected and the grid stays empty.
        if (mDeviceSortAdapter.getItemCount()>0)
        {
            DeviceSort deviceSort = mDeviceSortAdapter.getItem(0);
            deviceSort.setSelected(true);
            mProductCategoryAdapter.setNewData(mProductCategoriesMap.get(deviceSort.getId()));
        }
    }

    @Override
    protected DevicePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_device;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters share this listener, so the adapter type decides which list was tapped.
        if (adapter instanceof DeviceSortAdapter)
        {
            DeviceSort deviceSort = mDeviceSortAdapter.getItem(position);
            if (deviceSort == null) return;
            // A sort id missing from the map passes null as the grid data.
            mProductCategoryAdapter.setNewData(mProductCategoriesMap.get(deviceSort.getId()));
        }else
        {
            CategoryProduct item = mProductCategoryAdapter.getItem(position);
            // Header rows are section titles and have no product to select.
            if (item == null || item.isHeader) return;
            mProduct = item.productConfig;
            handleSelectedProduct(mProduct);
        }
    }

    /**
     * Always consumes back by closing this fragment.
     */
    @Override
    public boolean onBackPressed() {
        finishFragment();
        return true;
    }

    @Override
    public ArrayList<String> getTargetProducts() {
        return mTargetProducts;
    }

    @Override
    public CustomerToolBar getToolBar() {
        return mToolbar;
    }

    @Override
    public TextView getTvTips() {
        return mTvAddDeviceTip;
    }
}

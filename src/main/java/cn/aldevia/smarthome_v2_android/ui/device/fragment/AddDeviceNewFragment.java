/*
 * Drives a device-adding screen that shows a list of product categories, then the products in the
 * chosen category, and routes the chosen product into the next pairing step. On creation, the
 * category list is built from the global product configuration. The build also fills a
 * per-category product map, and it filters by gateway presence, cached device count, a cached
 * target-project filter and optional target product ids. Picking a product branches on its source:
 * one path opens the device info or "add a gateway first" page, or starts a routed network-config
 * page. Results from the host activity, the permission request and child pages come back through
 * onActivityResult keyed by the request codes below.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToast;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.HorizontalDividerItemDecoration;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.CategoryConfig;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.contacts.SmartHomeAdapterContract;
import cn.aldevia.smarthome_v2_android.data.DataSource;
import cn.aldevia.smarthome_v2_android.entity.device.ScanDevice;
import cn.aldevia.smarthome_v2_android.helper.GatewayHelper;
import cn.aldevia.smarthome_v2_android.ui.device.AddDeviceActivity;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.ProductCategoryNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.ProductNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DevicePresenter;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;
import cn.aldevia.tools.helper.qrscan.ScanActivity;

import com.aliyun.iot.aep.component.router.Router;
import com.aliyun.iot.link.ui.component.LinkToast;
import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Deprecated
public class AddDeviceNewFragment extends BaseFragment<DevicePresenter> implements OnItemClickListener{
    /**
     * Request codes that onActivityResult and onRequestPermissionsResult switch on; the scan code
     * is also reused as the camera permission request code.
     */
    private static final int REQUEST_CODE_SCAN = 18;
    private static final int REQUEST_CODE_BLUETOOTH_ENABLE = 0x555;
    private static final int REQUEST_CODE_WITHOUT_GATE_WAY = 0x1000;

    @BindView(R.id.toolbar) CustomerToolBar mToolbar;
    @BindView(R.id.empty_view) CommonEmptyView emptyView;
    @BindView(R.id.tv_tip) TextView tvTip;
    @BindView(R.id.rv_list) RecyclerView mRecyclerView;

    /**
     * The product currently being added, set by a list click, by auto-selection of a lone product,
     * or by a scanned QR code; the source flows and the bluetooth result all read it.
     */
    private ProductConfig mProduct;
    /**
     * Divider used only on the category list: showCategories adds it and showProductsFromCategory
     * strips it off again.
     */
    private RecyclerView.ItemDecoration mFirstLevelItemDecoration;

    private List<CategoryConfig.ProductCategories> mCategories;
    private List<ProductConfig> mProducts;
    /**
     * Products to show per category id, filled during filterEnableCategoryWithProductConfig and
     * read when a category is opened.
     */
    private Map<String, List<ProductConfig>> categoryProductsMap = new HashMap<>();

    private ProductNewAdapter mProductAdapter;
    private ProductCategoryNewAdapter mCategoryAdapter;

    /**
     * Product ids passed to newInstance; null when the caller passed a null array.
     */
    private ArrayList<String> targetProducts;
    /**
     * Computed once in initView and reused by the product visibility check and the empty-category
     * handling.
     */
    private boolean hasGateway;


    /**
     * A null varargs array is stored as a null list, and no arguments as an empty list; later code
     * treats both as "no product filter".
     */
    public static AddDeviceNewFragment newInstance(String... targetProducts) {
        AddDeviceNewFragment fragment = new AddDeviceNewFragment();
        Bundle args = new Bundle();
        ArrayList<String> list = targetProducts == null ? null : new ArrayList<>(Arrays.asList(targetProducts));
        args.putStringArrayList("KEY_PRODUCT_PRODUCT_ARRAY", list);
        fragment.setArguments(args);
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

    /**
     * Returns null for a null input so callers can tell "no filter" from "filter that matched no
     * category". Ids without a category are dropped, and a category appears once per matching
     * product, so duplicates are possible.
     */
    private List<String> getTargetCategoriesByProducts(List<String> targetProducts){
        List<String > targetCategories = null;
        if (targetProducts != null){
            targetCategories = new ArrayList<>();
            for (String productId : targetProducts) {
                String categoryId = ProductConfigHelper.getInstance().getCategoryIdByProductId(productId);
                if (!TextUtils.isEmpty(categoryId)){
                    targetCategories.add(categoryId);
                }
            }
        }
        return targetCategories;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Expects the arguments bundle set by newInstance; without it getArguments() returns null
        // and this line throws.
        targetProducts = this.getArguments().getStringArrayList("KEY_PRODUCT_PRODUCT_ARRAY");
        boolean hasFilterProduct = !CommonUtil.isCollectionEmpty(targetProducts);

        boolean isAliTmallHomeInstallMode = SmartHomeApplication.getSmartHomeConfig().isAliHomeLink();
        boolean hasScanFlag = CommonUtil.containsFlag(SmartHomeApplication.getSmartHomeConfig().getDeviceFlag(), 1);
        // The scan button in the toolbar is shown only when both the link mode and deviceFlag bit
        // 1 are set.
        boolean hasBarCode = isAliTmallHomeInstallMode && hasScanFlag;

        mToolbar.setRightItemVisibility(hasBarCode);

        // Back presses are routed to onBackPressed below, which chooses between going back to
        // categories and closing.
        setInterceptBackPressed(true);
        mCategories = new ArrayList<>();
        mProducts = new ArrayList<>();

        mProductAdapter = new ProductNewAdapter();
        mCategoryAdapter = new ProductCategoryNewAdapter();

        mProductAdapter.setOnItemClickListener(this);
        mCategoryAdapter.setOnItemClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mFirstLevelItemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
            .colorResId(R.color.color_E9E9E9)
            .build();

        // With homeFlag bit 4 clear, checkIfHasGateway actually looks for a gateway; otherwise
        // hasGateway stays false and the tip stays hidden.
        boolean isSingleGatewayFlag = !CommonUtil.containsFlag(
            SmartHomeApplication.getSmartHomeConfig().getHomeFlag(),
            4);
        hasGateway = checkIfHasGateway(isSingleGatewayFlag);
        boolean isShowTip = isSingleGatewayFlag && hasGateway;
        tvTip.setVisibility(isShowTip ? View.VISIBLE : View.GONE);

        // Must run before any showProductsFromCategory call, because it is what fills
        // categoryProductsMap.
        mCategories = filterEnableCategoryWithProductConfig(hasGateway, hasFilterProduct);
        // With exactly one category that has products, the category screen is skipped; an empty
        // single category still falls through to the category list.
        if (mCategories.size() == 1){
            String categoryId = mCategories.get(0).getId();
            //获取对应分类下的商品配置
            List<ProductConfig> configs = getProductConfigByCategoryId(categoryId);
            if (!CommonUtil.isCollectionEmpty(configs)){
                showProductsFromCategory(categoryId);
                return;
            }
        }


        showCategories();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result is ignored for every request code, including the bluetooth prompt and
        // the without-gateway page.
        if(resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        switch(requestCode) {
            case REQUEST_CODE_BLUETOOTH_ENABLE:
                // Bluetooth was just enabled, so pairing continues with the product chosen before
                // the prompt.
                showHideFragment(WifiPairFragment.newInstance(mProduct, true));
                break;
            case REQUEST_CODE_SCAN:
                this.wifiConfig(data);
                break;
            case REQUEST_CODE_WITHOUT_GATE_WAY:
                // Only a returned intent redisplays the categories; the divider is not re-added on
                // this path.
                if(data == null) {
                    return;
                }
                mCategoryAdapter.setNewData(mCategories);
                mRecyclerView.setAdapter(mCategoryAdapter);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On becoming visible again with one category holding one product, there is no list left
        // to pick from, so the fragment closes.
        if(!hidden && (mCategories.size() == 1 && mProducts.size() == 1)) {
            finishFragment();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode != REQUEST_CODE_SCAN) {
            return;
        }

        // An empty result array (an interrupted request) is treated the same as a denial.
        if(grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showTipMsg("相机权限请求失败，请手动打开");
            return;
        }

        startActivityForResult(new Intent(getActivity(), ScanActivity.class), REQUEST_CODE_SCAN);
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
        // The same listener serves both adapters; the adapter type tells which list was tapped,
        // and the position indexes the list that adapter was given.
        boolean isSelectedProduct = adapter instanceof ProductNewAdapter;

        // 选择商品
        if(isSelectedProduct) {
            mProduct = mProducts.get(position);
            handleSelectedProduct(mProduct);

        }else {
            // 选择品类
            setInterceptBackPressed(true);
            CategoryConfig.ProductCategories category = mCategories.get(position);

            showProductsFromCategory(category.getId());
        }
    }

    @Override
    public boolean onBackPressed() {
        // 商品列表且有多个品类时返回品类列表，否则关闭
        if(!(mRecyclerView.getAdapter() instanceof ProductCategoryNewAdapter) && mCategories.size() > 1) {
            showCategories();
        }else {
            finishFragment();
        }
        return true;
    }

    //region 点击事件
    @OnClick({R.id.toolbar_left_item, R.id.toolbar_right_item})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if(viewId == R.id.toolbar_left_item) {
            onBackPressed();
        } else if(viewId == R.id.toolbar_right_item) {
            ScanActivity.open(getActivity());
        }
    }
    //endregion

    //region 选择商品后的处理逻辑
    private void handleSelectedProduct(ProductConfig config) {
        setInterceptBackPressed(true);

        // Only the two known sources start a flow; any other source leaves the screen unchanged.
        final String productSource = config.getSource();

        switch(productSource) {
            case "ALI":
                this.aliDeviceProcess();
                break;

            case "XLINK":
                this.xLinkDeviceProcess();
                break;

            default:
                break;
        }
    }
    //endregion

    // 检擦是否有添加网关
    private boolean checkIfHasGateway(boolean isSingleGatewayFlag) {
        // Outside single-gateway mode this always reports no gateway. In install mode the gateway
        // comes from the installer device-point cache and counts only if that point has an
        // installed device; otherwise any cached current gateway counts.
        boolean hasGateway = false;
        if (isSingleGatewayFlag){
            if (SmartHomeCommonUtil.isHomeModeInstall()){
                SHBaseDevice gatewayDevice = DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().getCurrentGateway();
                hasGateway = SmartHomeCommonUtil.isDevicePointHasInstallDevice(gatewayDevice);
            }else {
                SHBaseDevice gatewayDevice = DeviceCacheManager.getInstance().getDeviceCacheHelper().getCurrentGateway();
                hasGateway = gatewayDevice != null;
            }
        }
        return hasGateway;
    }

    /**
     * Lazily inserts an empty list, so it never returns null, and the list returned is the map's
     * own; adding to it updates the map.
     */
    private List<ProductConfig> getProductConfigByCategoryId(String categoryId){
        List<ProductConfig> configs = categoryProductsMap.get(categoryId);
        if (configs == null){
            configs = new ArrayList<>();
            categoryProductsMap.put(categoryId, configs);
        }
        return configs;
    }

    /**
     * Returns the categories to display and, as a side effect, fills categoryProductsMap with the
     * visible products of every allowed category.
     */
    private List<CategoryConfig.ProductCategories> filterEnableCategoryWithProductConfig(boolean hasGateway,
                                                                                         boolean hasTargetProducts) {
        //获取过滤的对应表别
        String targetProjectFilter = (String) DataSource.getInstance().getCache("DATA_KEY_PRODUCT_TARGET_FILTER");

        //最终返回的品类集合
        List<CategoryConfig.ProductCategories> resultList = new ArrayList<>();

        List<String> targetCategories = getTargetCategoriesByProducts(targetProducts);

        // 缓存中的设备数量个数
        int deviceCount = DeviceCacheManager.getInstance().getDeviceCacheHelper().getSourceMapSize();

        //首先过滤出没有网关需要展示的集合
        List<CategoryConfig.ProductCategories> noGatewayCategories = new ArrayList<>();

        List<CategoryConfig.ProductCategories> categories = ProductConfigHelper.getInstance().getCategoryConfigs();

        //目标商品所属的品类
        Set<CategoryConfig.ProductCategories> filterList = new HashSet<>();

        if(categories != null) {
            SmartHomeAdapterContract adapter = SmartHomeApplication.getSmartHomeConfig().getConfigAdapter();

            List<ProductConfig> productConfigs = ProductConfigHelper.getInstance().getProductConfigs();

            //记录已处理的品类Id
            Set<String> baseCategoryIds = new HashSet<>();

            //遍历所有配置表，根据条件进行过滤
            for (ProductConfig productConfig : productConfigs) {
                // Every product is added to its category's list first. A category becomes visible
                // only once one of its products passes the checks below; until then later products
                // of the same category are checked again.
                String categoryId = productConfig.getCategoryId();
                CategoryConfig.ProductCategories productCategories = ProductConfigHelper.getInstance().getCategoryConfigByCategoryId(categoryId);

                // Products of disallowed categories, or of categories missing from the config,
                // never reach the map or the result.
                if(adapter.isDisallowShowOnProductCategory(categoryId) || productCategories == null) {
                    continue;
                }

                //获取对应分类下的商品配置
                List<ProductConfig> configs = getProductConfigByCategoryId(categoryId);
                if (isProductConfigNeed2Show(productConfig, categoryId, targetProjectFilter, targetProducts)) {
                    configs.add(productConfig);
                }

                //如果已经遍历过该品类，则不需重复过滤，否则会导致重复显示
                if (baseCategoryIds.contains(categoryId)) {
                    continue;
                }
                //记录目标商品对应的品类
                if (targetCategories != null && targetCategories.contains(categoryId)) {
                    filterList.add(productCategories);
                }

                //没有设备直连且不必挂在网关下的品类才能添加到baseCategories中
                if (deviceCount <= 0 && (ProductConfigHelper.getInstance().isProductConfigUsingMethod(productConfig, "unsupported") ||
                    ProductConfigHelper.getInstance().isProductConfigUsingMethod(productConfig, "gateway_support"))) {
                    continue;
                }
                // With cached devices and a gateway already present, the gateway category itself
                // is not offered again.
                if (deviceCount > 0 && hasGateway && "gateway".equals(categoryId)) {
                    continue;
                }
                //记录需要展示的品类
                baseCategoryIds.add(categoryId);
                noGatewayCategories.add(productCategories);
            }
        }

        List<CategoryConfig.ProductCategories> filterCategories = new ArrayList<>();

        // With targets, only the first visible category containing a target is kept, so the result
        // holds at most one entry; initView then opens that category's products directly.
        if (!CommonUtil.isCollectionEmpty(targetCategories)){
            //找出第一个属于目标品类的品类
            for (CategoryConfig.ProductCategories categorie : noGatewayCategories) {
                if (targetCategories.contains(categorie.getId())) {
                    filterCategories.add(categorie);
                    break;
                }
            }
        }



        // 如果target列表里没有任何要显示的品类，则遍历全局的品类
        if (!filterCategories.isEmpty()) {
            resultList.addAll(filterCategories);
        }else {
            //指定了商品时使用目标商品所属的品类
            if(hasTargetProducts) {
                resultList.addAll(filterList);
            }else {
                resultList.addAll(noGatewayCategories);

            }
        }

        return resultList;
    }

    /**
     * Each call adds the divider again, on top of any already attached.
     */
    private void showCategories(){
        mCategoryAdapter.setNewData(mCategories);
        mRecyclerView.setAdapter(mCategoryAdapter);
        mRecyclerView.addItemDecoration(mFirstLevelItemDecoration);
        emptyView.setVisibility(CommonUtil.isCollectionEmpty(mCategories) ? View.VISIBLE : View.GONE);
    }

    /**
     * A product is shown when it matches the target-project filter (empty filter, no project list,
     * or list containing the filter). It must also be in targetProducts (or none are given) and
     * not use the "unsupported" method. Gateway-dependent products are hidden when no gateway
     * exists. Example: filter "A", product projects [B] gives false.
     */
    private boolean isProductConfigNeed2Show(ProductConfig productConfig, String categoryId,
                                             String targetProjectFilter, List<String> targetProducts) {
        boolean isConfigExist = false;

        boolean isBelongCategory = productConfig.getCategoryId().equals(categoryId);
        boolean isTargetProject = TextUtils.isEmpty(targetProjectFilter)
            || CommonUtil.isCollectionEmpty(productConfig.getTargetProject())
            || productConfig.getTargetProject().contains(targetProjectFilter);

        if(isBelongCategory && isTargetProject) {

            isConfigExist = CommonUtil.isCollectionEmpty(targetProducts)
                || targetProducts.contains(productConfig.getId());

            isConfigExist = isConfigExist &&
                    !ProductConfigHelper.getInstance().isProductConfigUsingMethod(productConfig, "unsupported");
        }

        if (!hasGateway && isConfigExist && isProductNeedGateway(productConfig)) {
            isConfigExist = false;
        }

        return isConfigExist;
    }

    /**
     * deviceFlag bit 256 keeps a lone product as a visible list instead of auto-selecting it.
     */
    private void showProductsFromCategory(String categoryId) {
        boolean singleProductFlag = CommonUtil.containsFlag(SmartHomeApplication.getSmartHomeConfig().getDeviceFlag(), 256);

        // Cleared first so a previous category's products never remain in the list the click
        // handler indexes.
        mProducts.clear();
        List<ProductConfig> configs = getProductConfigByCategoryId(categoryId);
        mProducts.addAll(configs);

        // An empty non-gateway category without a gateway sends the user to the add-gateway page.
        // An empty category with a gateway, or the gateway category itself, shows the empty view
        // instead.
        if (CommonUtil.isCollectionEmpty(mProducts) && !hasGateway) {
            // 無商品 且 無網關
            if (!TextUtils.equals("gateway", categoryId)) {
                navigateWithoutGatewayPage();
                return;
            }
        }

        if (mProducts.size() == 1 && !singleProductFlag) {
            mProduct = mProducts.get(0);
            handleSelectedProduct(mProduct);
        } else {
            mProductAdapter.setNewData(mProducts);
            mRecyclerView.setAdapter(mProductAdapter);

            // Removes the divider repeatedly because showCategories may have added it more than
            // once.
            while (mRecyclerView.getItemDecorationCount() > 0) {
                mRecyclerView.removeItemDecoration(mFirstLevelItemDecoration);
            }

            emptyView.setVisibility(CommonUtil.isCollectionEmpty(mProducts) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A product needs a gateway only when it has a subscribed mode and that mode includes
     * "gateway_support".
     */
    private boolean isProductNeedGateway(ProductConfig productConfig){
        boolean isIndependent = productConfig.getSubscribedMode() == null
                || !ProductConfigHelper.getInstance().isProductConfigUsingMethod(productConfig, "gateway_support");
        return !isIndependent;
    }

    //region 跳转到没有网关页面
    private void navigateWithoutGatewayPage() {
        // In install mode the user can only confirm, which finishes the whole activity. Otherwise
        // the add-gateway page is opened with this fragment as its target.
        if (SmartHomeCommonUtil.isHomeModeInstall()){
            DialogUtil.alert(this.getActivity(), R.string.tip,
                    R.string.assistant_device_points_install_gateway_first,
                    false, 0, R.string.common_confirm, null,
                    new CocoaDialogAction.OnClickListener(){
                        @Override
                        public void onClick(CocoaDialog dialog) {
                            finishActivity();
                        }
                    }).show();
        }else {
            // The result comes back through onActivityResult as REQUEST_CODE_WITHOUT_GATE_WAY.
            getActivityAsFragmentActivity().showHideWithTarget(this, WithoutGatewayFragment.newInstance(), REQUEST_CODE_WITHOUT_GATE_WAY);
        }
    }
    //endregion

    //region ALI源设备逻辑
    private void aliDeviceProcess() {
        // The scan device is taken from the host only when it is an AddDeviceActivity, so it stays
        // null under any other host.
        ScanDevice device = null;

        if(getActivity() instanceof AddDeviceActivity) {
            final AddDeviceActivity addDeviceActivity = (AddDeviceActivity) getActivity();
            device = addDeviceActivity.getScanDevice();
        }

        // Gateways ("GW") go straight to the device info page; the other types continue to network
        // configuration below.
        if("GW".equals(mProduct.getType())) {
            showHideFragment(DeviceInfoFragment.newInstance(mProduct, device, null));

        }else {
            // 子设备,并且没有网关, 进入请先添加网关界面
            if(!GatewayHelper.getInstance().isHasAliGateway() && "SB".equals(mProduct.getType())) {
                getActivityAsFragmentActivity().showHideWithTarget(this, WithoutGatewayFragment.newInstance(), REQUEST_CODE_WITHOUT_GATE_WAY);
                return;
            }

            if (device == null) {
                device = new ScanDevice(null, null);
            }

            // The product is attached to the device and the device is stored on the host before
            // routing, including when the key check below stops the flow.
            device.setProducts(mProduct);
            ((AddDeviceActivity)getActivity()).setScanDevice(device);

            final String productKey = mProduct.getAttach().getAliPkey();

            if (productKey == null) {
                return;
            }

            // amp wifi配网
            Bundle bundle = new Bundle();
            bundle.putString("groupId", "HOMELINK_AQUARIUS");
            bundle.putString("productKey", productKey);

            // Opens the routed network-config page with the product key; its result goes to the
            // host activity under request code 4097.
            Router.getInstance().toUrlForResult(getActivity(), "link://router/connectConfig", 4097, bundle);
        }

    }
    //endregion

    //region XLINK源设备逻辑
    private void xLinkDeviceProcess() {
        ScanDevice scanDevice = null;

        if(getActivity() instanceof AddDeviceActivity) {
            final AddDeviceActivity addDeviceActivity = (AddDeviceActivity) getActivity();
            scanDevice = addDeviceActivity.getScanDevice();
        }


        // With deviceFlag bit 512 clear, DeviceUtil may handle a sub-device itself; when it
        // reports handled, the device info page is not opened here.
        boolean gatewaySupportDeviceInfoFlag = CommonUtil.containsFlag(SmartHomeApplication.getSmartHomeConfig().getDeviceFlag(), 512);

        // 子设备需要先有网关
        if("SB".equals(mProduct.getType())) {
            // Sub-devices here look up the gateway in the regular device cache, not the installer
            // cache that checkIfHasGateway may use.
            SHBaseDevice device = DeviceCacheManager.getInstance().getDeviceCacheHelper().getCurrentGateway();

            if(device == null) {
                navigateWithoutGatewayPage();
                return;
            }

            if(!gatewaySupportDeviceInfoFlag) {
                boolean handled = DeviceUtil
                        .checkIfDeviceGatewaySupportSubscribedMethod(getActivityAsFragmentActivity(), mProduct, scanDevice, targetProducts);

                if(handled) {
                    return;
                }
            }
        }


        // Passes targetProducts on, so the next page receives the same filter this screen was
        // created with.
        showHideFragment(DeviceInfoFragment.newInstance(mProduct, scanDevice, targetProducts));
    }
    //endregion

    //region 语音面板逻辑
    private void voicePanelProcess() {
        // A missing adapter is handled like a disabled one: both ask the user to enable bluetooth,
        // and the result continues in onActivityResult.
        BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();

        if(bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            final Intent enableBLEIntent= new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBLEIntent, REQUEST_CODE_BLUETOOTH_ENABLE);

        }else {
            showHideFragment(WifiPairFragment.newInstance(mProduct, true));
        }
    }
    //endregion

    //region 请求相机权限
    private void requestCameraPermission() {
        // When a rationale would be shown, only a hint is displayed and no request is made.
        // Otherwise the system prompt is shown and its answer arrives in
        // onRequestPermissionsResult under REQUEST_CODE_SCAN.
        int permission = ContextCompat.checkSelfPermission(this.getActivity(), Manifest.permission.CAMERA);

        if(permission == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(getActivity(), ScanActivity.class), REQUEST_CODE_SCAN);

        }else {
            if(shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showTipMsg("打开相机失败,请去设置中添加权限");

            }else {
                requestPermissions(new String[] { Manifest.permission.CAMERA }, REQUEST_CODE_SCAN);
            }
        }
    }
    //endregion

    //region 二维码扫描逻辑
    private void wifiConfig(Intent data) {
        // The scanned text is read as a URI whose "pk" query parameter is required and whose "dn"
        // parameter is passed on as-is, possibly null.
        final String deviceUrl = data.getStringExtra("data");

        if(TextUtils.isEmpty(deviceUrl)) {
            LinkToast.makeText(this.getActivity(), "二维码不支持", Toast.LENGTH_LONG).show();
            return;
        }

        try {
            Uri uri = Uri.parse(deviceUrl);

            final String productKey = uri.getQueryParameter("pk");
            final String deviceName = uri.getQueryParameter("dn");

            if(TextUtils.isEmpty(productKey)) {
                LinkToast.makeText(this.getActivity(), "配网失败", Toast.LENGTH_SHORT).show();
                return;
            }

            // The product key must match a configured product; otherwise a toast shows the key and
            // the flow stops.
            mProduct = ProductConfigHelper.getInstance().getProductConfigByProductKey(productKey);
            if(mProduct == null) {
                CustomerToast.getInstance(getActivity()).showLongToast("配置文件不存在该设备，productKey：" + productKey);
                return;
            }

            // The scanned product replaces any earlier selection and is stored on the host before
            // routing, as in aliDeviceProcess.
            ScanDevice device = new ScanDevice(null, mProduct);
            ((AddDeviceActivity)getActivity()).setScanDevice(device);

            // amp wifi配网
            Bundle bundle = new Bundle();
            bundle.putString("groupId", "HOMELINK_AQUARIUS");
            bundle.putString("productKey", productKey);
            bundle.putString("deviceName", deviceName);

            Router.getInstance().toUrlForResult(getActivity(), "link://router/connectConfig", 4097, bundle);

        } catch (Exception e) {
            // Any failure while parsing or routing ends in the same "unsupported QR code" toast as
            // an empty scan.
            e.printStackTrace();
            LinkToast.makeText(this.getActivity(), "二维码不支持", Toast.LENGTH_LONG).show();
        }
    }
    //endregion

    //region Fragment跳转
    private void showHideFragment(BaseFragment fragment) {
        // Delegates to the host's fragment switching, which shows the new page in place of this
        // one.
        getActivityAsFragmentActivity().showHideFragment(fragment);
    }
    //endregion
}

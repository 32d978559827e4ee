/*
 * Abstract base for the add-device screens: when its view is created it reads the target products
 * from the subclass, checks for a gateway, filters the configured product categories into a
 * visible list and groups them for display. A subclass must set mProduct before calling
 * handleSelectedProduct, which routes by product source to an Ali or XLINK flow; each flow opens a
 * device info page, the without-gateway page, or the Ali router page. Order matters in setup:
 * mCategories must exist before getDeviceSortMap runs, and getDeviceSortList reads the map that
 * call produces. Filtering also fills categoryProductsMap, which getCategoryProductsMap reads
 * later. QR scanning, camera permission and Bluetooth enabling come back through the activity and
 * permission callbacks.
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

import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.widgets.CustomerToast;
import cn.aldevia.base.widgets.CustomerToolBar;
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
import cn.aldevia.smarthome_v2_android.ui.device.model.CategoryProduct;
import cn.aldevia.smarthome_v2_android.ui.device.model.DeviceSort;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;
import cn.aldevia.tools.helper.qrscan.ScanActivity;

import com.aliyun.iot.aep.component.router.Router;
import com.aliyun.iot.link.ui.component.LinkToast;
import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * P is the presenter type passed through to BaseFragment.
 */
public abstract class AbsAddDeviceFragment<P extends BasePresenter> extends BaseFragment<P> {
    /**
     * The visible categories, rebuilt in onViewCreated; onHiddenChanged checks its size.
     */
    protected List<CategoryConfig.ProductCategories> mCategories;
    /**
     * Reset to an empty list in onViewCreated; onHiddenChanged checks its size together with
     * mCategories.
     */
    protected List<ProductConfig> mProducts;

    /**
     * Maps a category id to the products shown under it. getProductConfigByCategoryId creates each
     * entry on first access, and filterEnableCategoryWithProductConfig fills it.
     */
    protected Map<String, List<ProductConfig>> categoryProductsMap = new HashMap<>();
    /**
     * Maps a group id to the categories in that group, in insertion order; built by
     * getDeviceSortMap.
     */
    protected Map<String, List<CategoryConfig.ProductCategories>> mCategoryMap = new LinkedHashMap<>();
    /**
     * Holds one entry per key of mCategoryMap, in the same order; built by getDeviceSortList.
     */
    protected List<DeviceSort> mDeviceSortList = new ArrayList<>();

    /**
     * The product being added. It must be set before handleSelectedProduct or voicePanelProcess,
     * and wifiConfig overwrites it with the product found for a scanned key.
     */
    protected ProductConfig mProduct;
    /**
     * Holds the value from getTargetProducts, stored in onViewCreated before any filtering reads
     * it.
     */
    protected ArrayList<String> targetProducts;
    /**
     * Set in onViewCreated; isProductConfigNeed2Show reads this field rather than a parameter.
     */
    protected boolean hasGateway;

    /**
     * Shared by the camera permission request and the ScanActivity launch; the permission and
     * activity callbacks each handle it separately.
     */
    private static final int REQUEST_CODE_SCAN = 0x12;
    /**
     * Passed when the without-gateway page is shown with this fragment as its target.
     */
    private static final int REQUEST_CODE_WITHOUT_GATE_WAY = 0x1000;
    /**
     * Request code for the system Bluetooth enable prompt; onActivityResult maps it to the WiFi
     * pairing page.
     */
    private static final int REQUEST_CODE_BLUETOOTH_ENABLE = 0x555;

    /**
     * May return null; the tip view is shown only in single-gateway mode when a gateway exists.
     */
    public abstract TextView getTvTips();

    /**
     * May return null, in which case the scan entry visibility is left unchanged.
     */
    public abstract CustomerToolBar getToolBar();

    /**
     * 获取目标product的集合
     *
     * @return targetProducts
     */
    public abstract ArrayList<String> getTargetProducts();

    /**
     * 根据产品获取所属分类
     *
     * @param targetProducts 目标产品列表
     * @return 目标分类列表
     */
    protected List<String> getTargetCategoriesByProducts(List<String> targetProducts) {
        // A null input gives null, not an empty list, so callers must check for null.
        if (targetProducts != null) {
            List<String> categoryIdList = new ArrayList<>();
            for (String item : targetProducts) {
                // Products with no category id are skipped. When several products share a
                // category, that id appears more than once.
                String categoryId = ProductConfigHelper.getInstance().getCategoryIdByProductId(item);
                if (!TextUtils.isEmpty(categoryId)) {
                    categoryIdList.add(categoryId);
                }
            }

            return categoryIdList;
        }

        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The assignment inside the expression stores the targetProducts field. It must run first,
        // because filterEnableCategoryWithProductConfig reads that field.
        boolean hasTargetProducts = !CommonUtil.isCollectionEmpty(targetProducts = getTargetProducts());

        setInterceptBackPressed(true);

        // 阿里配网且开启扫码添加设备时显示扫码入口
        boolean isScan2AddDevice = SmartHomeApplication.getSmartHomeConfig().isAliHomeLink() && CommonUtil.containsFlag(SmartHomeApplication.getSmartHomeConfig().getDeviceFlag(), 1);
        if (getToolBar() != null) {
            getToolBar().setRightItemVisibility(isScan2AddDevice);
        }

        mCategories = new ArrayList<>();
        mProducts = new ArrayList<>();

        //需要做网关限制
        boolean isSingleGateway = !CommonUtil.containsFlag(SmartHomeApplication.getSmartHomeConfig().getHomeFlag(), 4);
        hasGateway = checkIfHasGateway(isSingleGateway);

        if (getTvTips() != null) {
            getTvTips().setVisibility(isSingleGateway && hasGateway ? View.VISIBLE : View.GONE);
        }

        // Filtering must come first: getDeviceSortMap iterates mCategories, and getDeviceSortList
        // iterates the resulting mCategoryMap.
        mCategories = filterEnableCategoryWithProductConfig(hasGateway, hasTargetProducts);

        mCategoryMap = getDeviceSortMap();
        mDeviceSortList = getDeviceSortList();

        // The base class setup runs only after all category and group lists are built.
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result is ignored for every request code. For the Bluetooth request, any
        // other result code leads on to pairing.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_SCAN: {
                // Expects the scan result intent to carry the QR text.
                wifiConfig(data);
                break;
            }
            case REQUEST_CODE_BLUETOOTH_ENABLE: {
                // Opens the pairing page for mProduct once the Bluetooth prompt returns without
                // being cancelled.
                showHideFragment(WifiPairFragment.newInstance(mProduct, true));
                break;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        // When this fragment becomes visible again and exactly one category and one product are
        // present, it finishes itself instead of showing the list again.
        if (!isHidden && mCategories.size() == 1 && mProducts.size() == 1) {
            finishFragment();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_CODE_SCAN: {
                // An empty grantResults array, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(getActivity(), ScanActivity.class), REQUEST_CODE_SCAN);
                } else {
                    showTipMsg("相机权限请求失败，请手动打开");
                }
                break;
            }
        }
    }

    @OnClick({R.id.toolbar_left_item, R.id.toolbar_right_item})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_left_item) {
            onBackPressed();
        } else if (id == R.id.toolbar_right_item) {
            // The right toolbar item opens ScanActivity through its own helper, not through
            // requestCameraPermission.
            ScanActivity.open(getActivity());
        }
    }

    /**
     * 处理选中的产品
     *
     * @param product 所选的产品信息
     */
    protected void handleSelectedProduct(ProductConfig product) {
        setInterceptBackPressed(true);
        String source = product.getSource();
        // The switch on a String throws NullPointerException when the source is null. Sources
        // other than "ALI" and "XLINK" do nothing.
        switch (source) {
            case "ALI":
                aliDeviceProcess();
                break;
            case "XLINK":
                xLinkDeviceProcess();
                break;
        }
    }

    /**
     * Always returns false outside single-gateway mode, without checking any cache. In install
     * mode it uses the installer device point cache; otherwise it uses the regular device cache.
     */
    protected boolean checkIfHasGateway(boolean isSingleGateway) {
        boolean hasGateway = false;
        if (isSingleGateway) {
            if (SmartHomeCommonUtil.isHomeModeInstall()) {
                SHBaseDevice gateway = DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().getCurrentGateway();
                if (SmartHomeCommonUtil.isDevicePointHasInstallDevice(gateway)) {
                    hasGateway = true;
                }
            } else {
                SHBaseDevice gateway = DeviceCacheManager.getInstance().getDeviceCacheHelper().getCurrentGateway();
                hasGateway = gateway != null;
            }

        }

        return hasGateway;
    }

    protected List<ProductConfig> getProductConfigByCategoryId(String categoryId) {
        // Get-or-create: the returned list is the one stored in the map, so callers that add to it
        // change the map.
        List<ProductConfig> configs = categoryProductsMap.get(categoryId);
        if (configs == null) {
            configs = new ArrayList<>();
            categoryProductsMap.put(categoryId, configs);
        }
        return configs;
    }

    /**
     * 获取设备分组Map<groupId, List<CategoryConfig.ProductCategories>>
     *
     * @return linkedHashMap<groupId, List>
     */
    protected LinkedHashMap<String, List<CategoryConfig.ProductCategories>> getDeviceSortMap() {
        // Seeds an entry for every configured group in config order, so groups with no categories
        // still appear with empty lists.
        LinkedHashMap<String, List<CategoryConfig.ProductCategories>> map = new LinkedHashMap<>();

        List<CategoryConfig.Group> groupList = ProductConfigHelper.getInstance().getCategoryConfigGroups();
        if (groupList != null) {
            for (CategoryConfig.Group group : groupList) {
                map.put(group.getId(), new ArrayList<CategoryConfig.ProductCategories>());
            }
        }

        if (mCategories != null) {
            for (CategoryConfig.ProductCategories category : mCategories) {
                if (category.getGroupIds() == null) {
                    continue;
                }
                for (String groupId : category.getGroupIds()) {
                    List<CategoryConfig.ProductCategories> productCategoriesList;
                    // A group id that is not in the config gets a new list, added after the
                    // configured groups in the order it is first seen. For example, groups [A, B]
                    // and a category c with groupIds [B, X] give A:[], B:[c], X:[c].
                    if (map.containsKey(groupId)) {
                        productCategoriesList = map.get(groupId);
                    } else {
                        productCategoriesList = new ArrayList<>();
                    }
                    productCategoriesList.add(category);
                    map.put(groupId, productCategoriesList);
                }
            }
        }
        return map;
    }

    /**
     * For each group it builds a flat list: a header item holding the category name, then that
     * category's products. The result is a HashMap, so group order is not kept.
     */
    protected Map<String, List<CategoryProduct>> getCategoryProductsMap() {
        Map<String, List<CategoryProduct>> map = new HashMap<>();
        for (Map.Entry<String, List<CategoryConfig.ProductCategories>> entry : mCategoryMap.entrySet()) {
            List<CategoryProduct> categoryProductList = new ArrayList<>();
            for (CategoryConfig.ProductCategories category : entry.getValue()) {
                CategoryConfig.ProductCategories productCategories = ProductConfigHelper.getInstance().getCategoryConfigByCategoryId(category.getId());
                // Categories the config no longer knows are dropped, header included.
                if (productCategories == null) {
                    continue;
                }
                categoryProductList.add(new CategoryProduct(true, productCategories.getName()));
                // Creates an empty entry if the category has none, so a header may appear with no
                // products under it.
                List<ProductConfig> productConfigs = getProductConfigByCategoryId(category.getId());
                List<CategoryProduct> categoryProducts = productConfigsConvertCategoryProducts(productConfigs);
                categoryProductList.addAll(categoryProducts);
            }
            map.put(entry.getKey(), categoryProductList);
        }
        return map;
    }

    protected List<CategoryProduct> productConfigsConvertCategoryProducts(List<ProductConfig> productConfigs) {
        List<CategoryProduct> categoryProducts = new ArrayList<>();
        if (productConfigs != null) {
            for (ProductConfig config : productConfigs) {
                categoryProducts.add(new CategoryProduct(config));
            }
        }
        return categoryProducts;
    }

    protected List<DeviceSort> getDeviceSortList() {
        List<DeviceSort> deviceSortList = new ArrayList<>();
        List<CategoryConfig.Group> groupList = ProductConfigHelper.getInstance().getCategoryConfigGroups();
        // With no configured groups it returns an empty list, even if mCategoryMap has entries.
        if (groupList == null) {
            return deviceSortList;
        }
        Map<String, String> groupMap = new HashMap<>();
        for (CategoryConfig.Group group : groupList) {
            groupMap.put(group.getId(), group.getName());
        }
        for (String groupId : mCategoryMap.keySet()) {
            String groupName = groupMap.get(groupId);
            // Groups missing from the config get an empty name.
            deviceSortList.add(new DeviceSort(groupId, groupName != null ? groupName : ""));
        }
        return deviceSortList;
    }

    /**
     * 根据产品列表的配置筛选类别
     *
     * @param hasGateway        是否有网关设备
     * @param hasTargetProducts 是否有目标产品
     * @return 显示的产品分类列表
     */
    protected List<CategoryConfig.ProductCategories> filterEnableCategoryWithProductConfig(boolean hasGateway, boolean hasTargetProducts) {
        // The cached filter is cast to String; a value of any other type would throw
        // ClassCastException.
        String productFilter = (String) DataSource.getInstance().getCache("DATA_KEY_PRODUCT_TARGET_FILTER");
        List<CategoryConfig.ProductCategories> categories = new ArrayList<>();
        List<String> targetCategories = getTargetCategoriesByProducts(targetProducts);
        // The number of cached devices. Zero switches the category rule below to one based on each
        // product's methods.
        int deviceSize = DeviceCacheManager.getInstance().getDeviceCacheHelper().getSourceMapSize();
        List<CategoryConfig.ProductCategories> filterCategories = new ArrayList<>();
        List<CategoryConfig.ProductCategories> configs = ProductConfigHelper.getInstance().getCategoryConfigs();
        Set<CategoryConfig.ProductCategories> targetConfigs = new HashSet<>();
        if (configs != null) {
            SmartHomeAdapterContract adapter = SmartHomeApplication.getSmartHomeConfig().getConfigAdapter();

            List<ProductConfig> products = ProductConfigHelper.getInstance().getProductConfigs();
            Set<String> processedCategoryIds = new HashSet<>();
            // Each product is registered under its category if it passes isProductConfigNeed2Show.
            // The category itself is added to filterCategories at most once, tracked by
            // processedCategoryIds.
            for (ProductConfig item : products) {
                String categoryId = item.getCategoryId();
                CategoryConfig.ProductCategories category = ProductConfigHelper.getInstance().getCategoryConfigByCategoryId(categoryId);
                // A product whose category is disallowed by the adapter, or unknown to the config,
                // is skipped entirely.
                if (adapter.isDisallowShowOnProductCategory(categoryId) || category == null) {
                    continue;
                }
                //按分类存储需要显示的产品列表
                List<ProductConfig> productConfigs = getProductConfigByCategoryId(categoryId);
                // Registration happens before the processed check, so every product of a category
                // is considered, not only the first one.
                if (isProductConfigNeed2Show(item, categoryId, productFilter, targetProducts)) {
                    productConfigs.add(item);
                }

                if (processedCategoryIds.contains(categoryId)) {
                    continue;
                }

                // Collects each target category once, whether or not it passes the rules below.
                if (targetCategories != null && targetCategories.contains(categoryId)) {
                    targetConfigs.add(category);
                }

                // With no devices, a category is added only for a product that uses neither
                // "gateway_support" nor "unsupported". Otherwise it is not marked processed, so a
                // later product of the same category can still add it.
                if (deviceSize <= 0) {
                    if (!ProductConfigHelper.getInstance().isProductConfigUsingMethod(item, "gateway_support")
                            && !ProductConfigHelper.getInstance().isProductConfigUsingMethod(item, "unsupported")) {
                        filterCategories.add(category);
                        processedCategoryIds.add(categoryId);
                    }
                } else {
                    // With devices, every category is added except "gateway" when a gateway
                    // already exists.
                    if (!hasGateway || !"gateway".equals(categoryId)) {
                        filterCategories.add(category);
                        processedCategoryIds.add(categoryId);
                    }
                }
            }
        }

        List<CategoryConfig.ProductCategories> matchCategories = new ArrayList<>();
        if (!CommonUtil.isCollectionEmpty(targetCategories)) {
            for (CategoryConfig.ProductCategories item : filterCategories) {
                if (targetCategories.contains(item.getId())) {
                    matchCategories.add(item);
                    // Only the first match is kept. For example, targets in categories [light,
                    // switch] with filterCategories ordered [switch, light] show only switch.
                    break;
                }
            }
        }

        // The first matched filtered category wins. Otherwise, when target products were given,
        // all target categories are shown, even ones filtered out, in HashSet order. Otherwise all
        // filtered categories are shown.
        if (!matchCategories.isEmpty()) {
            categories.addAll(matchCategories);
        } else if (hasTargetProducts) {
            categories.addAll(targetConfigs);
        } else {
            categories.addAll(filterCategories);
        }

        return categories;
    }

    /**
     * 是否该产品节点需要显示
     *
     * @param configItem     配置项
     * @param categoryId     分类id
     * @param productFilter  产品过滤条件
     * @param targetProducts 目标产品过滤条件
     * @return true ：当前产品节点需要显示 false : 当前产品节点不显示
     */
    protected boolean isProductConfigNeed2Show(ProductConfig configItem, String categoryId, String productFilter, List<String> targetProducts) {
        boolean need2show = false;

        // A product passes the project filter when there is no filter, when it lists no target
        // projects, or when its list contains the filter.
        if (configItem.getCategoryId().equals(categoryId)
                && (TextUtils.isEmpty(productFilter) || CommonUtil.isCollectionEmpty(configItem.getTargetProject()) || configItem.getTargetProject().contains(productFilter))) {
            // An empty target list lets every product through; otherwise the product id must be in
            // the list.
            need2show = CommonUtil.isCollectionEmpty(targetProducts) || targetProducts.contains(configItem.getId());
            if (need2show && ProductConfigHelper.getInstance().isProductConfigUsingMethod(configItem, "unsupported")) {
                need2show = false;
            }
        }
        // Without a gateway, products that need one are hidden as well.
        if (!hasGateway && need2show) {
            return !isProductNeedGateway(configItem);
        }
        return need2show;
    }

    protected boolean isProductNeedGateway(ProductConfig configItem) {
        // A product needs a gateway only when it has a subscribed mode and uses "gateway_support";
        // a null subscribed mode counts as independent.
        boolean isIndependent = configItem.getSubscribedMode() == null || !ProductConfigHelper.getInstance().isProductConfigUsingMethod(configItem, "gateway_support");
        return !isIndependent;
    }

    protected void navigateWithoutGatewayPage() {
        // In install mode it shows a one-button alert whose confirm action finishes the activity;
        // otherwise it opens the without-gateway page.
        if (SmartHomeCommonUtil.isHomeModeInstall()) {
            DialogUtil.alert(getActivity(),
                    R.string.tip,
                    R.string.assistant_device_points_install_gateway_first,
                    false,
                    0,
                    R.string.common_confirm,
                    null,
                    new CocoaDialogAction.OnClickListener() {
                        @Override
                        public void onClick(CocoaDialog dialog) {
                            finishActivity();
                        }
                    }).show();
        } else {
            getActivityAsFragmentActivity().showHideWithTarget(this, WithoutGatewayFragment.newInstance(), REQUEST_CODE_WITHOUT_GATE_WAY);
        }
    }

    protected void aliDeviceProcess() {
        ScanDevice scanDevice = null;
        // The scanned device comes from the host only when the host is AddDeviceActivity;
        // otherwise it stays null.
        if (getActivity() instanceof AddDeviceActivity) {
            AddDeviceActivity parent = (AddDeviceActivity) getActivity();
            scanDevice = parent.getScanDevice();
        }

        // Branches are checked in order: install mode or type "GW" opens the info page; type "SB"
        // with no Ali gateway opens the without-gateway page; everything else goes to the Ali
        // router.
        if (SmartHomeCommonUtil.isHomeModeInstall()
                || "GW".equals(mProduct.getType())) {
            showHideFragment(DeviceInfoFragment.newInstance(mProduct, scanDevice, null));
        } else if (!GatewayHelper.getInstance().isHasAliGateway() && "SB".equals(mProduct.getType())) {
            getActivityAsFragmentActivity().showHideWithTarget(this, WithoutGatewayFragment.newInstance(), REQUEST_CODE_WITHOUT_GATE_WAY);
        } else {
            if (scanDevice == null) {
                scanDevice = new ScanDevice(null, null);
            }

            scanDevice.setProducts(mProduct);
            ((AddDeviceActivity) getActivity()).setScanDevice(scanDevice);

            String productKey = mProduct.getAttach().getAliPkey();
            // When there is no Ali product key it returns silently, after the scan device has
            // already been stored on the host.
            if (productKey == null) {
                return;
            }
            //阿里router传参
            Bundle bundle = new Bundle();
            bundle.putString("groupId", "HOMELINK_AQUARIUS");
            bundle.putString("productKey", productKey);
            // Request code 4097 is not among the codes handled in onActivityResult here.
            Router.getInstance().toUrlForResult(getActivity(), "link://router/connectConfig", 4097, bundle);
        }
    }

    protected void xLinkDeviceProcess() {
        ScanDevice scanDevice = null;
        if (getActivity() instanceof AddDeviceActivity) {
            AddDeviceActivity parent = (AddDeviceActivity) getActivity();
            scanDevice = parent.getScanDevice();
        }

        // When bit 512 is set in the device flags, the gateway method check below is skipped.
        boolean displayGatewaySupportDeviceInfo = CommonUtil.containsFlag(SmartHomeApplication.getSmartHomeConfig().getDeviceFlag(), 512);

        // Only type "SB" goes through the gateway checks. When there is no current gateway it
        // navigates away, and when the DeviceUtil check returns true this method stops without
        // opening the info page.
        if ("SB".equals(mProduct.getType())) {
            SHBaseDevice currentGw = DeviceCacheManager.getInstance().getDeviceCacheHelper().getCurrentGateway();
            if (currentGw == null) {
                navigateWithoutGatewayPage();
                return;
            } else if (!displayGatewaySupportDeviceInfo) {
                if (DeviceUtil.checkIfDeviceGatewaySupportSubscribedMethod(getActivityAsFragmentActivity(), mProduct, scanDevice, targetProducts)) {
                    return;
                }
            }
        }


        // Every other case, including "SB" with a gateway where the check returns false, opens the
        // info page with the target products.
        showHideFragment(DeviceInfoFragment.newInstance(mProduct, scanDevice, targetProducts));
    }

    protected void voicePanelProcess() {
        BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        // A missing adapter is treated like a disabled one and also triggers the enable prompt;
        // pairing then continues from onActivityResult.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBluetooth, REQUEST_CODE_BLUETOOTH_ENABLE);
            return;
        }
        showHideFragment(WifiPairFragment.newInstance(mProduct, true));
    }

    protected void requestCameraPermission() {
        // With the camera already granted it scans straight away. After an earlier denial it shows
        // a tip instead of asking again; otherwise it asks and continues in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(getActivity(), ScanActivity.class), REQUEST_CODE_SCAN);
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            showTipMsg("打开相机失败,请去设置中添加权限");
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_SCAN);
        }
    }

    protected void wifiConfig(Intent data) {
        // The QR text comes from the "data" extra. For example, a URL ending in "?pk=abc&dn=dev1"
        // gives productKey "abc" and deviceName "dev1".
        String url = data.getStringExtra("data");
        if (TextUtils.isEmpty(url)) {
            LinkToast.makeText(getActivity(), "二维码不支持", Toast.LENGTH_LONG).show();
        } else {
            try {
                Uri uri = Uri.parse(url);
                String productKey = uri.getQueryParameter("pk");
                String deviceName = uri.getQueryParameter("dn");
                if (TextUtils.isEmpty(productKey)) {
                    LinkToast.makeText(getActivity(), "配网失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                ProductConfig productConfigByProductKey = ProductConfigHelper.getInstance().getProductConfigByProductKey(productKey);
                // mProduct is overwritten even when the lookup finds nothing.
                mProduct = productConfigByProductKey;

                if (mProduct == null) {
                    CustomerToast.getInstance(getActivity())
                            .showLongToast("配置文件不存在该设备，productKey：" + productKey);
                    return;
                }

                ScanDevice scanDevice = new ScanDevice(null, productConfigByProductKey);
                ((AddDeviceActivity) getActivity()).setScanDevice(scanDevice);

                Bundle bundle = new Bundle();
                bundle.putString("groupId", "HOMELINK_AQUARIUS");
                bundle.putString("productKey", productKey);
                bundle.putString("deviceName", deviceName);
                Router.getInstance().toUrlForResult(getActivity(), "link://router/connectConfig", 4097, bundle);
            } catch (Exception e) {
                e.printStackTrace();
                LinkToast.makeText(getActivity(), "配网失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    protected void showHideFragment(BaseFragment targetFragment) {
        // Delegates to the host activity, which swaps the visible fragment.
        getActivityAsFragmentActivity().showHideFragment(targetFragment);
    }

}

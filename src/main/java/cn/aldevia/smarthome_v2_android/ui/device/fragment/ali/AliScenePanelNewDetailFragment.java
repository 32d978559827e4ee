/*
 * Shows a scene panel's four trigger buttons as a list, with each button's display name and
 * whether any scene is linked to it, and lets admins or installer-mode users open a configuration
 * screen for a button. init builds the device model, the list adapter and a RenamePropertiesHelper
 * for the four trigger fields, then subscribes to the scene cache. Whenever the scene cache
 * changes or the fragment becomes visible again, the helper is asked for fresh names. Its
 * onUpdatePropertiesNames callback then rebuilds the whole adapter list. The rebuilt list has a
 * title row followed by one row per trigger.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.widgets.HorizontalDividerItemDecoration;
import cn.aldevia.cache.device.ThingModelCacheManager;
import cn.aldevia.cache.scene.SceneCacheManager;
import cn.aldevia.cache.sys.XLiveData;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.helper.UserInfoHelper;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.ScenePanelStateAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.helper.RenamePropertiesHelper;
import cn.aldevia.smarthome_v2_android.ui.device.model.AliScenePanel;
import cn.aldevia.smarthome_v2_android.ui.device.model.ScenePanelButtonProperty;
import cn.aldevia.smarthome_v2_android.ui.scene.SceneHelper;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHScene;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModel;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelAttribute;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own row click listener; there is no device state to render, so the two observer
 * hooks are left empty.
 */
public class AliScenePanelNewDetailFragment extends BaseDefaultNativeDetailFragment implements OnItemClickListener{

    @BindView(R2.id.rv_scene_panel_state)
    RecyclerView rvScenePanel;

    ScenePanelStateAdapter panelStateAdapter;

    AliScenePanel scenePanel;

    RenamePropertiesHelper renamePropertiesHelper;

    @Override
    protected int getMainControlLayoutId() {
        return R.layout.layout_ali_device_scene_panel;
    }

    @Override
    protected int getBottomControlLayoutId() {
        return R.layout.layout_ali_device_scene_panel_bottom;
    }

    @Override
    protected int getChanged2OfflineImageViewId() {
        // Both image view ids are 0, so no offline or online image view is supplied for this
        // panel.
        return 0;
    }

    @Override
    protected int getChanged2OnlineImageViewId() {
        return 0;
    }

    @Override
    protected boolean isIgnoreOfflineState() {
        return true;
    }

    @Override
    protected void init() {
        scenePanel = new AliScenePanel(getDevice());
        panelStateAdapter = new ScenePanelStateAdapter(getActivity());
        panelStateAdapter.setOnItemClickListener(this);
        rvScenePanel.setLayoutManager(new LinearLayoutManager(getContext()));
        rvScenePanel.setAdapter(panelStateAdapter);
        rvScenePanel.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.color_E9E9E9).build());

        // Created after the adapter exists because its listener writes into panelStateAdapter. The
        // four field names here must match the list rebuilt in onUpdatePropertiesNames, or renamed
        // names would not line up with rows.
        renamePropertiesHelper = new RenamePropertiesHelper(getView(),
                getDeviceId(),
                scenePanel.getSHBaseDevice().getProductId(),
                new RenamePropertiesListener(),
                new String[]{"SceneTrigger_1", "SceneTrigger_2", "SceneTrigger_3", "SceneTrigger_4"});
        // Must run after renamePropertiesHelper is assigned, since the observer calls it directly
        // without a null check.
        initObservable();
    }

    @Override
    protected void widgetChangeObserver() {

    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty property) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position 0 is the title row, which has no property name, so the empty-name check below
        // makes taps on it do nothing.
        ScenePanelButtonProperty property = (ScenePanelButtonProperty) adapter.getItem(position);
        // Editing is allowed for an admin user or when the app runs in installer home mode; other
        // users get no reaction on tap.
        boolean modifyAble = UserInfoHelper.getInstance().isAdmin()
                || SmartHomeCommonUtil.isHomeModeInstall();
        if(modifyAble && property != null && !TextUtils.isEmpty(property.getPropertyName())) {
            getActivityAsFragmentActivity().showHideFragment(AliScenePanelConfigNewFragment.newInstance(scenePanel.getDeviceId(),
                    getDevice().getProductId(), property.getPropertyName(), property.getButtonName()));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Re-reads button names each time the fragment is shown again; the null check covers a
        // call that comes before init has created the helper.
        if(!hidden && renamePropertiesHelper != null) {
            renamePropertiesHelper.notifyUpdatePropertiesNames();
        }
    }

    private void initObservable() {
        Observer<Map<String, XLiveData<SHScene>>> observer = new Observer<Map<String, XLiveData<SHScene>>>() {
            @Override
            public void onChanged(Map<String, XLiveData<SHScene>> stringXLiveDataMap) {
                renamePropertiesHelper.notifyUpdatePropertiesNames();
            }
        };
        // Installer mode observes the installer scene cache, otherwise the user scene cache. The
        // observer is bound to this fragment's lifecycle and only triggers a name refresh; the
        // linked-scene flags are recomputed inside onUpdatePropertiesNames.
        if(SmartHomeCommonUtil.isHomeModeInstall()) {
            SceneCacheManager.getInstance().getInstallerSceneModelCacheHelper().observeSourceMap(this, observer);
        }else {
            SceneCacheManager.getInstance().getSceneCacheHelper().observeSourceMap(this, observer);
        }
    }

    private class RenamePropertiesListener implements RenamePropertiesHelper.RenamePropertiesListener {

        @Override
        public void onEditActionEnable(boolean isEnable) {

        }

        @Override
        public void onUpdatePropertiesNames(Map<String, String> propertyName2NewNameMap) {
            // Guards against a callback that arrives before init has created the adapter.
            if(panelStateAdapter != null) {
                String productId = getDevice().getProductId();
                List<ScenePanelButtonProperty> dataList = new ArrayList<>();
                List<String> sceneProperties = new ArrayList<>();
                // Same four fields, in the same order, as passed to the helper; each one becomes a
                // row.
                sceneProperties.addAll(Arrays.asList(new String[]{"SceneTrigger_1", "SceneTrigger_2", "SceneTrigger_3",
                        "SceneTrigger_4"}));
                for(int i = 0; i < sceneProperties.size(); i++) {
                    String propertyField = sceneProperties.get(i);
                    ScenePanelButtonProperty scenePanelButtonProperty = new ScenePanelButtonProperty();
                    scenePanelButtonProperty.setPropertyName(propertyField);
                    // May be null when the field has no custom name, which sends the row into the
                    // fallback below.
                    String newPropertyName = propertyName2NewNameMap.get(propertyField);
                    scenePanelButtonProperty.setButtonName(newPropertyName);
                    // Name fallback order: the custom name from the map, then the Chinese field
                    // name of the product's thing-model attribute, then a fixed label. For
                    // example, if SceneTrigger_2 has no entry in the map and its thing-model
                    // attribute has no field name, the row shows the fixed label.
                    if(TextUtils.isEmpty(scenePanelButtonProperty.getButtonName())) {
                        SHThingModel thingModel = ThingModelCacheManager.getInstance()
                                .getThingCacheHelper().getSourceDataByKey(productId);
                        String description = null;
                        if(thingModel != null) {
                            SHThingModelAttribute tmlAttribute = thingModel
                                    .getAttributeByAttributeField(propertyField);
                            if(tmlAttribute != null && tmlAttribute.getFieldName() != null) {
                                description = tmlAttribute.getFieldName().getCn();
                            }
                        }
                        if(TextUtils.isEmpty(description)) {
                            description = "触发按键";
                        }
                        scenePanelButtonProperty.setButtonName(description);
                    }
                    // A row is marked as having a linked scene when this filter returns a
                    // non-empty list for this device and field.
                    List<SHScene> sceneList = SceneHelper.filterScenesAssociateWithDeviceProperty(getDeviceId(), propertyField, 1);
                    scenePanelButtonProperty.setHasAssociateScene(!CommonUtil.isCollectionEmpty(sceneList));
                    dataList.add(scenePanelButtonProperty);
                }
                // This title row carries only a button name and no property name, and is inserted
                // at index 0. The result is five rows: the title plus four triggers.
                ScenePanelButtonProperty titleProperty = new ScenePanelButtonProperty();
                titleProperty.setButtonName("场景开关");
                dataList.add(0, titleProperty);
                // Replaces the adapter's whole data set on every refresh rather than updating
                // single rows.
                panelStateAdapter.setNewData(dataList);
            }
        }

        @Override
        public void onShowMsg(String msg) {

        }

        @Override
        public void onEditStatusChanged(boolean isEditingStatus) {

        }
    }
}

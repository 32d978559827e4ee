/*
 * Lists the four buttons of a scene panel device, one row per trigger property, and each row
 * carries the button's name and whether any scene is linked to it. init asks the presenter for the
 * device's extended properties. The reply is saved into the device cache, and the rows are rebuilt
 * from that cache. Rows are also rebuilt when the scene cache changes and when the fragment
 * becomes visible again. Admins, or any user in home-mode install, can tap a row to open the
 * configuration page for that button.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.aldevia.base.contract.Result;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.widgets.HorizontalDividerItemDecoration;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.scene.SceneCacheManager;
import cn.aldevia.cache.sys.XLiveData;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.helper.UserInfoHelper;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.ScenePanelStateAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.AliScenePanel;
import cn.aldevia.smarthome_v2_android.ui.device.model.ScenePanelButtonProperty;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DevicePresenter;
import cn.aldevia.smarthome_v2_android.ui.scene.SceneHelper;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHScene;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 该类已过时
 */
@Deprecated
public class AliScenePanelDetailFragment extends BaseDefaultNativeDetailFragment implements OnItemClickListener {

  @BindView(R.id.rv_scene_panel_state)
  RecyclerView rvScenePanel;

  ScenePanelStateAdapter panelStateAdapter;
  DevicePresenter devicePresenter;
  AliScenePanel scenePanel;

  private static final int REQUEST_CODE_SCENE_CONFIG = 35;

  @Override
  protected int getMainControlLayoutId() {
    return R.layout.layout_ali_device_scene_panel;
  }

  @Override
  protected int getBottomControlLayoutId() {
    return R.layout.layout_ali_device_scene_panel_bottom;
  }

  @Override
  protected void init() {
    // The request at the end of init reports back through DeviceViewImpl, which uses scenePanel
    // and the adapter, so both are set up first.
    devicePresenter = new DevicePresenter(new DeviceViewImpl());
    scenePanel = new AliScenePanel(getDevice());
    panelStateAdapter = new ScenePanelStateAdapter(getActivity());
    panelStateAdapter.setOnItemClickListener(this);
    rvScenePanel.setLayoutManager(new LinearLayoutManager(getContext()));
    rvScenePanel.setAdapter(panelStateAdapter);
    rvScenePanel.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.color_E9E9E9).build());
    devicePresenter.getDeviceExternalProperties(scenePanel.getSHBaseDevice().getProductId(), scenePanel.getDeviceId());
    initObservable();
  }

  @Override
  protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
  }

  @Override
  protected void widgetChangeObserver() {
  }

  @Override
  protected int getChanged2OnlineImageViewId() {
    return 0;
  }

  @Override
  protected int getChanged2OfflineImageViewId() {
    return 0;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    ScenePanelButtonProperty item = (ScenePanelButtonProperty) adapter.getItem(position);
    // Only admins or home-mode install users can open the config page, and only for rows that have
    // a property name. The row's property name becomes the page's property id, and its button name
    // becomes the fallback name.
    if ((UserInfoHelper.getInstance().isAdmin() || SmartHomeCommonUtil.isHomeModeInstall()) && item != null && !TextUtils.isEmpty(item.getPropertyName())) {
      getActivityAsFragmentActivity().showHideFragment(AliScenePanelConfigNewFragment.newInstance(scenePanel.getDeviceId(),
          getDevice().getProductId(), item.getPropertyName(), item.getButtonName()));
    }
  }

  @Override
  protected boolean isIgnoreOfflineState() {
      return true;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    // Rebuilding when the fragment becomes visible picks up names and links that changed while it
    // was hidden.
    if (!hidden) {
      setDeviceExtendProperties();
    }
  }

  private void initObservable() {
    Observer<Map<String, XLiveData<SHScene>>> observer = new Observer<Map<String, XLiveData<SHScene>>>() {
      @Override
      public void onChanged(Map<String, XLiveData<SHScene>> stringXLiveDataMap) {
        setDeviceExtendProperties();
      }
    };
    // Observes the same cache as the config page, chosen by install mode, and any change rebuilds
    // every row.
    if (SmartHomeCommonUtil.isHomeModeInstall()) {
      SceneCacheManager.getInstance().getInstallerSceneModelCacheHelper().observeSourceMap(this, observer);
    } else {
      SceneCacheManager.getInstance().getSceneCacheHelper().observeSourceMap(this, observer);
    }
  }


  /**
   * Builds one row per trigger property in fixed order, from SceneTrigger_1 to SceneTrigger_4.
   * Remark names are read by the same index from the cached extended properties, and a null array
   * or an empty name gives the fixed default label. A row is marked as linked when at least one
   * scene is associated with its property, so two scenes on SceneTrigger_2 mark only that row.
   * Does nothing before init has created the adapter.
   */
  private void setDeviceExtendProperties() {
    if (panelStateAdapter != null) {
      Map<String, Object> deviceExtendProperties = DeviceCacheManager.getInstance().getDeviceCacheHelper()
          .getDeviceExtendProperties(scenePanel.getDeviceId());
      List<ScenePanelButtonProperty> list = new ArrayList<>();
      List<String> propertyNames = new ArrayList<>();
      propertyNames.addAll(Arrays.asList("SceneTrigger_1",
          "SceneTrigger_2",
          "SceneTrigger_3",
          "SceneTrigger_4"));

      String[] deviceRemarkNames = DeviceUtil.getDeviceRemarkNames(deviceExtendProperties, propertyNames.toArray(new String[0]));
      for (int i = 0; i < propertyNames.size(); i++) {
        String propertyName = propertyNames.get(i);
        ScenePanelButtonProperty buttonProperty = new ScenePanelButtonProperty();
        buttonProperty.setPropertyName(propertyName);
        buttonProperty.setButtonName(deviceRemarkNames == null ? null : deviceRemarkNames[i]);
        if (TextUtils.isEmpty(buttonProperty.getButtonName())) {
          buttonProperty.setButtonName("\u89e6\u53d1\u6309\u952e");
        }
        List<SHScene> scenesList = SceneHelper
            .filterScenesAssociateWithDeviceProperty(getDeviceId(), propertyName, 1);
        if (!CommonUtil.isCollectionEmpty(scenesList)) {
          buttonProperty.setHasAssociateScene(true);
        } else {
          buttonProperty.setHasAssociateScene(false);
        }
        list.add(buttonProperty);
      }
      panelStateAdapter.setNewData(list);
    }
  }

  private class DeviceViewImpl extends DeviceContract.ViewImpl {

    public DeviceViewImpl() {
      super(AliScenePanelDetailFragment.this);
    }

    @Override
    public void getDeviceExternalProperties(Result<Map<String, Object>> result) {
      // The result map is stored in the cache before the rebuild, because
      // setDeviceExtendProperties reads names from the cache and not from this result.
      DeviceCacheManager.getInstance().getDeviceCacheHelper()
          .saveDeviceExtendProperties(scenePanel.getDeviceId(), result.result);
      setDeviceExtendProperties();
    }

  }
}

/*
 * Shows the configuration page for one scene-panel button, with an editable button name and the
 * list of scenes linked to that button's property. The device, product, property id and fallback
 * name arrive in the arguments bundle built by newInstance and are read in initView. Names come
 * from RenamePropertiesHelper through the inner listener. The scene list is built by
 * filterAssociateScenes once at start and again whenever the observed scene cache changes. Tapping
 * a scene opens its editor, and the add button opens a new scene preset with this device and
 * property.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.fragment.FragmentLauncherActivity;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.scene.SceneCacheManager;
import cn.aldevia.cache.sys.XLiveData;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.ScenePanelConfigNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.helper.RenamePropertiesHelper;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.scene.SceneHelper;
import cn.aldevia.smarthome_v2_android.ui.scene.fragment.AutoSceneFragment;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHScene;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 阿里场景面板配置的Fragment
 */
public class AliScenePanelConfigNewFragment extends BaseFragment implements OnItemClickListener {

  /**
   * Argument keys written by newInstance and read back in initView; renaming a key on only one
   * side leaves the matching field null.
   */
  private static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
  private static final String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";
  private static final String KEY_PROPERTY_ID = "KEY_PROPERTY_ID";
  private static final String KEY_PROPERTY_NAME = "KEY_PROPERTY_NAME";

  private String deviceId;
  private String productId;
  @BindView(R.id.toolbar_smart_home)
  CustomerToolBar toolBar;
  @BindView(R.id.et_scene_panel_btn_name)
  EditText etBtnName;
  @BindView(R.id.rv_scene_panel_option_scenes)
  RecyclerView rvScenes;
  @BindView(R.id.btn_scene_panel_add_scene)
  CommonIconButton btnAddScene;
  @BindView(R.id.layout_empty_view)
  CommonEmptyView emptyView;

  private ScenePanelConfigNewAdapter adapter;
  /**
   * Id of the button property being configured, such as "SceneTrigger_2"; it is the key for the
   * name lookup, scene filtering and the rename dialog.
   */
  private String propertyId;
  private RenamePropertiesHelper renamePropertiesHelper;
  /**
   * Name from the caller, shown only when the helper has no stored name for propertyId; may be
   * null.
   */
  @Nullable
  private String propertyName;


  /**
   * Keeps all four values in the arguments bundle rather than in fields, so initView can read them
   * again if the system recreates the fragment.
   */
  public static AliScenePanelConfigNewFragment newInstance(String deviceId, String productId
      , String propertyId, String propertyName) {
    Bundle args = new Bundle();
    args.putString(KEY_DEVICE_ID, deviceId);
    args.putString(KEY_PRODUCT_ID, productId);
    args.putString(KEY_PROPERTY_ID, propertyId);
    args.putString(KEY_PROPERTY_NAME, propertyName);
    AliScenePanelConfigNewFragment fragment = new AliScenePanelConfigNewFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_scene_panel_config_new;
  }

  @Override
  protected void initView(View rootView, @Nullable Bundle savedInstanceState) {
    toolBar.setOnLeftItemClick(v -> {
      finishFragment();
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    // getArguments() is used without a null check, so the fragment must be created through
    // newInstance.
    deviceId = getArguments().getString(KEY_DEVICE_ID);
    productId = getArguments().getString(KEY_PRODUCT_ID);
    propertyId = getArguments().getString(KEY_PROPERTY_ID);
    propertyName = getArguments().getString(KEY_PROPERTY_NAME);
    // The helper is limited to the four trigger properties, and the listener it gets updates the
    // name field and its edit icon.
    renamePropertiesHelper = new RenamePropertiesHelper(getView(), deviceId, productId,
        new RenamePropertiesListener(), new String[]{"SceneTrigger_1",
        "SceneTrigger_2", "SceneTrigger_3",
        "SceneTrigger_4"});

    adapter = new ScenePanelConfigNewAdapter();
    adapter.setOnItemClickListener(this);
    rvScenes.setLayoutManager(new LinearLayoutManager(getActivity()));
    rvScenes.setAdapter(adapter);
    // In home-mode install the add button is hidden, and onViewClicked also ignores taps on the
    // name field, so that mode can only view and open scenes.
    if (SmartHomeCommonUtil.isHomeModeInstall()) {
      btnAddScene.setVisibility(View.GONE);
    }

    // The adapter must exist before filterAssociateScenes runs, because that method does nothing
    // while adapter is null.
    renamePropertiesHelper.notifyUpdatePropertiesNames();
    filterAssociateScenes();
    Observer<Map<String, XLiveData<SHScene>>> observer = new SceneUpdateObserver();
    // The install mode chooses which cache is observed, using the same choice as the detail
    // fragment, so both screens react to the same scene changes.
    if (!SmartHomeCommonUtil.isHomeModeInstall()) {
      SceneCacheManager.getInstance().getSceneCacheHelper()
          .observeSourceMap(this, observer);
    } else {
      SceneCacheManager.getInstance().getInstallerSceneModelCacheHelper()
          .observeSourceMap(this, observer);
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    SHScene shScene = (SHScene) adapter.getItem(position);
    // Rows without an id are ignored. Type 1 and type 2 open AutoSceneFragment with that same
    // number and the scene id, and any other type does nothing.
    if (shScene == null || TextUtils.isEmpty(shScene.getId())) {
      return;
    }
    if (shScene.getType() == 1) {
      startActivity(FragmentLauncherActivity.buildIntent(getActivity(),
        AutoSceneFragment.newInstance(1, shScene.getId())));
    } else if (shScene.getType() == 2) {
      startActivity(FragmentLauncherActivity.buildIntent(getActivity(),
          AutoSceneFragment.newInstance(2, shScene.getId())));
    }
  }


  @OnClick({R.id.et_scene_panel_btn_name, R.id.btn_scene_panel_add_scene})
  public void onViewClicked(View view) {
    if (view.getId() == R.id.et_scene_panel_btn_name) {
      if (!SmartHomeCommonUtil.isHomeModeInstall()) {
        renamePropertiesHelper.showModifyNameDialog(getActivity(), propertyId);
      }
    } else if (view.getId() == R.id.btn_scene_panel_add_scene) {
      createNewSceneWithProperty();
    }
  }

  /**
   * Does nothing if deviceId is not in the device cache. Otherwise the device returned by
   * getCloneDataByKey has its static properties replaced by one property whose name is propertyId,
   * and AutoSceneFragment opens with that device.
   */
  private void createNewSceneWithProperty() {
    // 传入该按钮属性，用于场景匹配
    XGDeviceProperty property = new XGDeviceProperty("", null, true);
    property.setName(propertyId);
    SHBaseDevice shDevice = DeviceCacheManager.getInstance().getDeviceCacheHelper()
        .getCloneDataByKey(deviceId);
    if (shDevice != null) {
      List<XGDeviceProperty> propertyList = new ArrayList<>();
      propertyList.add(property);
      shDevice.setStaticProperties(propertyList);
      // 传入设备信息以便创建场景
      startActivity(FragmentLauncherActivity.buildIntent(getActivity(),
          AutoSceneFragment.newInstance(shDevice)));
    }
  }

  /**
   * Rebuilds the list from the scenes linked to deviceId and propertyId. Before a scene reaches
   * the adapter, its action description is stored as extra and its invalid flag is set. An empty
   * result, for example when no scene uses this button yet, shows the empty view and hides the
   * list.
   */
  private void filterAssociateScenes() {
    if (adapter != null) {
      List<SHScene> associateScenes = SceneHelper
          .filterScenesAssociateWithDeviceProperty(deviceId,
              propertyId, 1);
      // 场景名词后面的标示
      if (!associateScenes.isEmpty()) {
        for (SHScene shScene : associateScenes) {
          String desc = SceneHelper.generateSceneActionDescription(shScene);
          shScene.setExtra(desc);
          boolean isInvalid = SceneHelper.isInvalidScene(shScene);
          shScene.setInvalidScene(isInvalid);
        }
      }
      adapter.setNewData(associateScenes);
      if (CommonUtil.isCollectionEmpty(associateScenes)) {
        emptyView.setVisibility(View.VISIBLE);
        rvScenes.setVisibility(View.GONE);
      } else {
        emptyView.setVisibility(View.GONE);
        rvScenes.setVisibility(View.VISIBLE);
      }

    }
  }

  private class RenamePropertiesListener implements RenamePropertiesHelper.RenamePropertiesListener {

    @Override
    public void onUpdatePropertiesNames(Map<String, String> properties2Name) {
      // Example: if the map has no entry for "SceneTrigger_3", or has an empty one, the field
      // shows propertyName from the arguments instead.
      String name = properties2Name.get(propertyId);
      if (TextUtils.isEmpty(name)) {
        name = propertyName;
      }
      etBtnName.setText(name);
    }

    @Override
    public void onEditStatusChanged(boolean isEdit) {
    }

    @Override
    public void onEditActionEnable(boolean isEnable) {
      // When editing is not allowed, the right-hand compound drawable (index 2 of left, top,
      // right, bottom) is removed and the other three are kept.
      etBtnName.setClickable(isEnable);
      if (!isEnable) {
        Drawable[] drawables = etBtnName.getCompoundDrawables();
        etBtnName.setCompoundDrawables(drawables[0], drawables[1], null, drawables[3]);
      }
    }

    @Override
    public void onShowMsg(String msg) {
      showTipMsg(msg);
    }
  }

  /**
   * Ignores the map it receives and rereads the linked scenes through filterAssociateScenes, so
   * any cache change refreshes the whole list.
   */
  private class SceneUpdateObserver implements Observer<Map<String, XLiveData<SHScene>>> {
    @Override
    public void onChanged(Map<String, XLiveData<SHScene>> stringXLiveDataMap) {
      filterAssociateScenes();
    }
  }

}

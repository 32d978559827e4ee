/*
 * Wires an AutoSceneFragment's view fields and event handlers to views found in an inflated
 * layout, and later tears them down. The constructor looks up each required view by resource id
 * and assigns it to the matching fragment field. For each view that gets a listener, it also keeps
 * its own reference so unbind can detach that listener. Clicks on the delete button, the
 * change-icon button and both toolbar items all go to the fragment's single onViewClicked. Checked
 * changes on the linkage switch go to onCheckedChanged and are then reported to the analytics
 * helper. unbind may run only once after construction.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AutoSceneFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and a null value marks the bindings as already
   * cleared.
   */
  private AutoSceneFragment target;

  /**
   * These view references exist only so unbind can remove the listeners it attached.
   */
  private View viewBtnDelete;

  private View viewBtnChangeIcon;

  /**
   * The toolbar items have no field on the fragment, so this reference is the only handle for
   * detaching their listeners.
   */
  private View viewToolbarLeftItem;

  private View viewToolbarRightItem;

  private View viewSwitchLinkage;

  public AutoSceneFragment_ViewBinding(final AutoSceneFragment target, View source) {
    this.target = target;

    View view;
    // Butterknife's required lookup throws if the id is missing or the view is not of the given
    // type, and the quoted description appears in that error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolBar'", CustomerToolBar.class);
    target.mEtSceneName = Utils.findRequiredViewAsType(source, R.id.et_scene_name, "field 'mEtSceneName'", EditText.class);
    target.mTvTriggerTitle = Utils.findRequiredViewAsType(source, R.id.tv_auto_scene_trigger_title, "field 'mTvTriggerTitle'", TextView.class);
    target.mTvTriggerTip = Utils.findRequiredViewAsType(source, R.id.tv_auto_scene_trigger_tip, "field 'mTvTriggerTip'", TextView.class);
    target.mRvTrigger = Utils.findRequiredViewAsType(source, R.id.recycler_view_condition, "field 'mRvTrigger'", RecyclerView.class);
    target.mTvLimitTitle = Utils.findRequiredViewAsType(source, R.id.tv_auto_scene_limit_title, "field 'mTvLimitTitle'", TextView.class);
    target.mTvLimitTip = Utils.findRequiredViewAsType(source, R.id.tv_auto_scene_limit_tip, "field 'mTvLimitTip'", TextView.class);
    target.mRvLimit = Utils.findRequiredViewAsType(source, R.id.recycler_view_once, "field 'mRvLimit'", RecyclerView.class);
    target.mTvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_auto_scene_action_title, "field 'mTvActionTitle'", TextView.class);
    target.mRvAction = Utils.findRequiredViewAsType(source, R.id.recycler_view_action, "field 'mRvAction'", RecyclerView.class);
    target.mTvLinkageState = Utils.findRequiredViewAsType(source, R.id.tv_linkage_state, "field 'mTvLinkageState'", TextView.class);
    // The switch is found once and serves as both the fragment field and the listener host, so the
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.switch_linkage, "field 'mSwitchLinkage' and method 'onCheckedChanged'");
    target.mSwitchLinkage = Utils.castView(view, R.id.switch_linkage, "field 'mSwitchLinkage'", CompoundButton.class);
    viewSwitchLinkage = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
        // Analytics tracking runs after the fragment has handled the change.
        SensorsDataAutoTrackHelper.trackViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", CommonIconButton.class);
    viewBtnDelete = view;
    // A debouncing listener suppresses rapid repeat clicks before they reach the fragment's shared
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvEnable = Utils.findRequiredViewAsType(source, R.id.iv_enable, "field 'mIvEnable'", ImageView.class);
    target.groupManualIcon = Utils.findRequiredView(source, R.id.group_auto_scene_manual_icon, "field 'groupManualIcon'");
    target.mIvScene = Utils.findRequiredViewAsType(source, R.id.iv_scene, "field 'mIvScene'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_icon, "field 'mBtnChangeIcon' and method 'onViewClicked'");
    target.mBtnChangeIcon = Utils.castView(view, R.id.btn_change_icon, "field 'mBtnChangeIcon'", TextView.class);
    viewBtnChangeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound only for its click handler; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.toolbar_left_item, "method 'onViewClicked'");
    viewToolbarLeftItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_item, "method 'onViewClicked'");
    viewToolbarRightItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AutoSceneFragment target = this.target;
    // A second unbind fails here instead of dereferencing listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so a concurrent or repeated call sees
    // the cleared state.
    this.target = null;

    target.mToolBar = null;
    target.mEtSceneName = null;
    target.mTvTriggerTitle = null;
    target.mTvTriggerTip = null;
    target.mRvTrigger = null;
    target.mTvLimitTitle = null;
    target.mTvLimitTip = null;
    target.mRvLimit = null;
    target.mTvActionTitle = null;
    target.mRvAction = null;
    target.mTvLinkageState = null;
    target.mSwitchLinkage = null;
    target.mBtnDelete = null;
    target.mIvEnable = null;
    target.groupManualIcon = null;
    target.mIvScene = null;
    target.mBtnChangeIcon = null;

    ((CompoundButton) viewSwitchLinkage).setOnCheckedChangeListener(null);
    // Each listener is detached before its reference is dropped, because the reference is the only
    // way to reach the view afterwards.
    viewSwitchLinkage = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewBtnChangeIcon.setOnClickListener(null);
    viewBtnChangeIcon = null;
    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
    viewToolbarRightItem.setOnClickListener(null);
    viewToolbarRightItem = null;
  }
}

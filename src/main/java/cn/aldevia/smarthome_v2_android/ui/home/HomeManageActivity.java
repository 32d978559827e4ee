/*
 * Lists the user's homes and lets the user switch the current home, create a new one, or open
 * member management. initView builds the adapter and list, then initData observes the cached homes
 * LiveData; each non-null list refreshes the adapter and marks the current home id. Selecting a
 * row and finishing a create both end in changeHome, which asks HomePresenter for that home's
 * detail. The getHomeDetail callback reports success, releases cached home data if the home really
 * changed, and closes the screen. Creating a home is a chain: createHome stores the new id and
 * reloads the user's homes, then showUserHomes switches to that id.
 */
package cn.aldevia.smarthome_v2_android.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.InputVerifyUtil;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.HorizontalDividerItemDecoration;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;
import cn.aldevia.smarthome_v2_android.ui.home.adapter.HomeManageAdapter;
import cn.aldevia.smarthome_v2_android.ui.home.presenter.HomePresenter;
import cn.aldevia.smarthome_v2_android.ui.member.MemberActivity;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 管理家庭
 */

public class HomeManageActivity extends BaseActivity implements OnItemClickListener {

  @BindView(R.id.toolbar_management)
  CustomerToolBar mTopToolbar;
  @BindView(R.id.rv_house)
  RecyclerView mRvHouse;
  private List<SHHome> mHomeList;
  private HomeManageAdapter mHomeAdapter;
  private HomePresenter mHomePresenter;
  private HomeViewImpl mHomeViewImpl;
  /**
   * Name last submitted for a new home; it prefills the dialog the next time it opens.
   */
  private String mHomeName;
  private AlertDialog mModifyHomeNameDialog;
  private EditText mEtHomeName;
  /**
   * Current home id. It is re-read from the cache on each list refresh, updated after a successful
   * switch, and passed to the member screen.
   */
  private String mHomeId;
  /**
   * Id returned by home creation, held until the home list reload completes so the screen can
   * switch to it.
   */
  private String mCreatedHomeId;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_home_manage;
  }

  /**
   * No base presenter; this screen builds its own HomePresenter in initData.
   */
  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void initView() {
    // The toolbar's right item opens the create dialog, so hiding it here is the only gate on
    // creating homes from this screen.
    mTopToolbar.setRightItemVisibility(SmartHomeCommonUtil.isHomeAllowCreateHome());
    mHomeAdapter = new HomeManageAdapter(mHomeList);
    mHomeAdapter.setOnItemClickListener(this);
    mRvHouse.setLayoutManager(new LinearLayoutManager(this));
    mRvHouse.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.color_E5E5EA)).build());
    mRvHouse.setAdapter(mHomeAdapter);
    // refreshHome writes into mHomeAdapter, so the adapter must exist before initData registers
    // the observer.
    initData();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 10033 is the request code used when opening the member screen. RESULT_OK from it closes this
    // screen too; any other result keeps it open.
    if (10033 == requestCode && RESULT_OK == resultCode) {
      finish();
    }
  }

  @OnClick({R.id.btn_home_manage,R.id.toolbar_right_item})
  public void onViewClicked(View view) {
    if (view.getId() == R.id.btn_home_manage) {
      startActivityForResult(MemberActivity.buildIntent(this, mHomeId), 10033);
    } else if (view.getId() == R.id.toolbar_right_item) {
      showCreateHomeDialog();
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Loading shown here is hidden again in getHomeDetail or onFailure.
    String selHomeId = mHomeAdapter.getItem(position).getId();
    showLoading();
    changeHome(selHomeId);
  }

  private void initData() {
    mHomeViewImpl = new HomeViewImpl();
    mHomePresenter = new HomePresenter(mHomeViewImpl);
    // The observer is bound to this activity's lifecycle and skips null lists, so the adapter
    // keeps its last data when the cache emits null.
    HomeCacheManager.getInstance().getHomeCacheHelper().getHomesLiveData().observe(this, new Observer<List<SHHome>>() {
      @Override
      public void onChanged(List<SHHome> shHomes) {
        if (shHomes != null) {
          refreshHome(shHomes);
        }
      }
    });
  }

  private void refreshHome(List<SHHome> shHomes) {
    // The current id is read from the cache on every emission rather than taken from the list.
    mHomeId = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHomeId();
    mHomeAdapter.replaceData(shHomes);
    mHomeAdapter.setCurHomeId(mHomeId);
  }

  private void showCreateHomeDialog() {
    if (mModifyHomeNameDialog == null) {
      View v = getLayoutInflater().inflate(R.layout.item_set_nickname_dialog, null);
      mEtHomeName = v.findViewById(R.id.et_name);
      // Names are capped at 10 characters as they are typed.
      mEtHomeName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
      mEtHomeName.setHint(R.string.home_manager_input_home_name_tip);
      // The dialog and its EditText are built once and reused on later opens.
      mModifyHomeNameDialog = new AlertDialog.Builder(this, R.style.SmartHomeThemeDialog)
        .setCancelable(false)
        .setTitle(R.string.home_manager_set_family_name)
        .setView(v)
        .setNegativeButton(R.string.cancel, null)
        .setPositiveButton(R.string.confirm, null)
        .create();
    }
    // Prefills the last submitted name with the cursor at its end. On the first open, mHomeName is
    // null, so the field is not prefilled.
    if (mHomeName != null) {
      int selection = mHomeName.length();
      mEtHomeName.setText(mHomeName);
      mEtHomeName.setSelection(selection);
    }
    mModifyHomeNameDialog.show();
    // The positive button is replaced after show(), when the button exists. AlertDialog's own
    // handler would dismiss the dialog on any press, so this lets invalid input keep the dialog
    // open.
    mModifyHomeNameDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String newHomeName = mEtHomeName.getText().toString();
        // Empty names and names with special characters show a tip and return with the dialog
        // still open. Each exit path still reports the click to the analytics helper.
        if (TextUtils.isEmpty(newHomeName)) {
          showTipMsg(R.string.home_manager_input_home_name);
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
          return;
        }
        if (InputVerifyUtil.hasSpecialCode(newHomeName)) {
          showTipMsg(R.string.home_manager_invalid_home_name);
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
          return;
        }
        mModifyHomeNameDialog.dismiss();
        createNewHome(newHomeName);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }

  private void createNewHome(String newHomeName) {
    // Loading stays visible through createHome, the home-list reload and the detail fetch, until
    // getHomeDetail or onFailure hides it.
    showLoading();
    mHomeName = newHomeName;
    mHomePresenter.createHome(newHomeName);
  }

  private void changeHome(String newHomeId) {
    // Null or empty ids send no request.
    if (!TextUtils.isEmpty(newHomeId)) {
      mHomePresenter.getHomeDetail(newHomeId);
    }
  }


  private class HomeViewImpl extends HomeContract.ViewImpl {

    public HomeViewImpl() {
      super(HomeManageActivity.this);
    }

    @Override
    public void createHome(String homeId) {
      // The presenter reloads the user's homes before switching. showUserHomes then switches using
      // the id stored here.
      mCreatedHomeId = homeId;
      mHomePresenter.getUserHomes();
    }

    @Override
    public void showUserHomes(List<SHHome> homeDetails) {
      // The returned list is not read; only the stored created id is used.
      changeHome(mCreatedHomeId);
    }

    @Override
    public void getHomeDetail(SHHome homeDetail) {
      showTipMsg("切换家庭成功");
      // Cached home data is released only when the loaded home differs from the current one, so
      // re-selecting the current home keeps the cache.
      if (!TextUtils.equals(mHomeId, homeDetail.getId())) {
        SmartHomeCommonUtil.releaseHomeCache(false);
      }
      mHomeId = homeDetail.getId();
      if(mHomeAdapter !=null){
        mHomeAdapter.setCurHomeId(mHomeId);
      }
      hideLoading();
      // The screen closes after every successful detail load, including a re-selection of the
      // current home.
      finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
      hideLoading();
      showTipMsg(errorMsg);
    }
  }
}

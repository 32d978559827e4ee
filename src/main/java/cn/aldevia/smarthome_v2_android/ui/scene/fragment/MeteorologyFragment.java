/*
 * Edits a weather condition for a scene: the user picks a weather state from a list loaded by the
 * presenter and a city from a city dialog, and the result is sent back as a WeatherState. initView
 * takes the incoming state or makes an empty one, seeds the city dialog and the three code fields
 * from it, shows loading and asks the presenter for the states. A status pick writes its code into
 * mWeatherState at once, while city codes stay in the fields until saveData copies them in and
 * passes the state on with SceneConditionTypeFragment as the reference class.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.entity.scene.AutoSceneCitySelect;
import cn.aldevia.smarthome_v2_android.entity.scene.WeatherState;
import cn.aldevia.smarthome_v2_android.ui.scene.adapter.MeteoAdapter;
import cn.aldevia.smarthome_v2_android.ui.scene.contract.MeteorologyContract;
import cn.aldevia.smarthome_v2_android.ui.scene.model.Meteorology;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHWeatherEnum;
import cn.aldevia.smarthome_v2_android.ui.scene.presenter.MeteorologyPresenter;
import cn.aldevia.smarthome_v2_android.utils.CityDialogUtils;
import cn.aldevia.smarthome_v2_android.utils.widgets.DividerItemDecoration;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogStyle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

/**
 * 特定天气
 */

public class MeteorologyFragment extends BaseFragment<MeteorologyPresenter> implements CityDialogUtils.onCitySelectListener, MeteorologyContract.View, OnItemClickListener {

    private static final String WEATHER = "weather";

    /**
     * Working state that is changed in place. After initView runs with arguments it is never null,
     * because an empty WeatherState replaces a missing one.
     */
    private WeatherState mWeatherState;

    /**
     * These start from the incoming codes and are replaced by onCitySelect. saveData copies them
     * into the state.
     */
    private String mCountryCode;
    private String mProvinceCode;
    private String mCityCode;

    /**
     * Built in initView from the incoming codes. A false return from showDialog makes the tv_city
     * click show a tip that city data is still loading.
     */
    private CityDialogUtils mCityDialogUtils;
    /**
     * Weather states from the presenter. It is null until setMeteorologyStatus runs, and
     * showStatusDialog does nothing while it is null.
     */
    private List<Meteorology> mMeteList;
    /**
     * Created on the first showStatusDialog call and reused on every later call.
     */
    private CocoaDialog mCocoaDialog;

    @BindView(R.id.toolbar)
    CustomerToolBar mToolbar;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_status)
    TextView mTvStatus;


    public static MeteorologyFragment newInstance(WeatherState data) {
        MeteorologyFragment fragment = new MeteorologyFragment();
        Bundle bundle = new Bundle();
        // Stored under the literal key "weatherState", which initView reads and saveData writes as
        // well.
        bundle.putSerializable("weatherState", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meteorology;
    }

    @Override
    protected MeteorologyPresenter createPresenter() {
        return new MeteorologyPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (null == getArguments()) return;
        mWeatherState = (WeatherState) getArguments().getSerializable("weatherState");
        if(mWeatherState!=null){
            mTvStatus.setText(mWeatherState.getValueDesc());
            mTvCity.setText(mWeatherState.getCity());
        }else {
            // An empty state still gives later getters and setters an object, and its codes seed
            // the city dialog and the fields below.
            mWeatherState=new WeatherState();
        }
        // The loading indicator stays until the presenter answers through setMeteorologyStatus.
        showLoading();
        // The city dialog and the code fields below both start from the incoming codes.
        mCityDialogUtils = new CityDialogUtils(getActivity(), mWeatherState.getCountryCode(), mWeatherState.getProvinceCode(), mWeatherState.getCityCode());
        mCityDialogUtils.setOnCitySelectListener(this);
        mCountryCode = mWeatherState.getCountryCode();
        mProvinceCode = mWeatherState.getProvinceCode();
        mCityCode = mWeatherState.getCityCode();
        mPresenter.getMeteorologyStatus();
    }

    /**
     * Passed as the result code in onBackPressed.
     */
    public static final int REQUEST_CODE = 0;

    /**
     * Only when a target fragment exists is back handled here. If the state already has a type
     * name, a result with null data is sent first. The fragment then closes and true is returned;
     * otherwise false is returned and nothing else happens.
     */
    @Override
    public boolean onBackPressed() {
        if (getTargetFragment() != null) {
            if (!TextUtils.isEmpty(mWeatherState.getTypeName())) {
                getTargetFragment().onActivityResult(getTargetRequestCode(), REQUEST_CODE, null);
            }
            finishFragment();
            return true;
        }
        return false;
    }

    @OnClick({R.id.toolbar_left_item, R.id.toolbar_right_item,R.id.tv_status,R.id.tv_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_item:
                // The left button goes through onBackPressed and ignores its return value, so it
                // does nothing when there is no target fragment.
                onBackPressed();
                break;
            case R.id.toolbar_right_item:
                saveData();
                break;
            case R.id.tv_status:
                showStatusDialog();
                break;
            case R.id.tv_city:
                if(!mCityDialogUtils.showDialog()){
                    showTipMsg("正在加载城市数据...");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCitySelect(AutoSceneCitySelect result) {
        // Only the label and local fields change here. mWeatherState keeps its old codes until
        // saveData copies these in.
        mTvCity.setText(result.getName());
        mCountryCode = result.getCountryCode();
        mProvinceCode = result.getProvinceCode();
        mCityCode = result.getCityCode();
    }

    @Override
    public void setMeteorologyStatus(List<Meteorology> meteorologyList) {
        hideLoading();
        mMeteList = meteorologyList;
        if(mMeteList!=null&&mMeteList.size()>0){
            // A status that is already shown, from the incoming state or an earlier pick, is kept.
            // An empty label is filled with the first state. For example, list [A, B] with an
            // empty label shows A's value and stores String.valueOf(A's code).
            if(TextUtils.isEmpty(mTvStatus.getText().toString())){
                Meteorology meteorology = mMeteList.get(0);
                mTvStatus.setText(meteorology.getValue());
                mWeatherState.setValue(String.valueOf(meteorology.getCode()));
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Meteorology item = (Meteorology) adapter.getItem(position);
        if(item!=null){
            mTvStatus.setText(item.getValue());
            mWeatherState.setValue(String.valueOf(item.getCode()));
        }
        // The dialog closes even when the tapped position yields no item.
        mCocoaDialog.dismiss();
    }

    private void showStatusDialog() {
        if(mMeteList==null){
            return;
        }
        if(mCocoaDialog ==null){
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_list, null);
            TextView tvTitle = dialogView.findViewById(R.id.tv_title);
            RecyclerView rvCustom = dialogView.findViewById(R.id.rv_custom);
            tvTitle.setText(R.string.select_meteo_state);
            rvCustom.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvCustom.addItemDecoration(new DividerItemDecoration(getActivity()));
            MeteoAdapter adapter = new MeteoAdapter(mMeteList);
            rvCustom.setAdapter(adapter);
            // Bottom sheet at full width and wrapped height. Taps on its items come back to
            // onItemClick through the listener set just after.
            mCocoaDialog = new CocoaDialog.Builder(getActivity(), CocoaDialogStyle.custom)
                    .setCustomWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setCustomHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCustomContentView(dialogView).setCustomGravity(Gravity.BOTTOM)
                    .setAnimStyle(com.berwin.cocoadialog.R.style.Animation_CocoaDialog_ActionSheet).build();
            adapter.setOnItemClickListener(this);
        }
        mCocoaDialog.show();
    }

    private void saveData() {
        // With no target fragment nothing is copied or sent, and the screen stays open.
        if (getTargetFragment() == null) {
            return;
        }

        // The saved condition is always an equality on the phenomenon code. Its value was set
        // earlier by setMeteorologyStatus or onItemClick.
        mWeatherState.setType(SHWeatherEnum.WeatherIndex.PHENOMENON_CODE);
        mWeatherState.setCompareType("=");
        mWeatherState.setCountryCode(mCountryCode);
        mWeatherState.setProvinceCode(mProvinceCode);
        mWeatherState.setCityCode(mCityCode);
        mWeatherState.setCity(mTvCity.getText().toString().trim());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The state goes out under the same "weatherState" key that newInstance uses.
        bundle.putSerializable("weatherState", mWeatherState);
        intent.putExtras(bundle);
        navigate2FragmentBeforeTargetWithResult(intent, SceneConditionTypeFragment.class);
    }

}

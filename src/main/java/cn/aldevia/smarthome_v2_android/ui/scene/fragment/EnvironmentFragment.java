/*
 * Lets the user set an outdoor weather condition for a scene: PM2.5, temperature or humidity,
 * chosen by the view type, as a comparison direction, a threshold value and a city. newInstance
 * puts the view type, and optionally an existing WeatherState, in the arguments. initView reads
 * them, sets the labels and scale for the type, and fills the sensor view and city codes from any
 * existing state. It then builds the city dialog from that state's codes. City picks arrive
 * through onCitySelect, and the save button copies the widget values and codes into the
 * WeatherState and returns it to the target fragment in an Intent.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.home.sdk.restful.XGRestfulEnum;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.entity.scene.AutoSceneCitySelect;
import cn.aldevia.smarthome_v2_android.entity.scene.WeatherState;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHWeatherEnum;
import cn.aldevia.smarthome_v2_android.utils.CityDialogUtils;
import cn.aldevia.smarthome_v2_android.utils.widgets.TempHumSensorView;

/**
 * Registered as its own city listener in initCityDialog, so onCitySelect runs when the dialog
 * reports a choice.
 */
public class EnvironmentFragment extends BaseFragment implements CityDialogUtils.onCitySelectListener {
    /**
     * view
     */
    @BindView(R.id.toolbar_smart_home)
    CustomerToolBar mToolbar;

    @BindView(R.id.temperature)
    TempHumSensorView mTempHum;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_select_city)
    TextView mTvSelectCity;
    /**
     * data
     */
    private int mViewType;
    /**
     * Once initView passes its arguments check, this is either the state passed to newInstance or
     * a fresh empty one, which saveData fills and returns.
     */
    private WeatherState mWeatherState;
    /**
     * Argument key written by both newInstance overloads and read by initView.
     */
    private static final String VIEW_TYPE = "viewType";

    private String mToolbarTitle;
    private String mUnit;
    private String mViewTempHumTitle;
    /**
     * Set by initView from the view type and written into the state on save; it stays null for any
     * view type other than the three codes below.
     */
    private SHWeatherEnum.WeatherIndex mWeatherStateType;
    /**
     * View type codes handled by initView and initCityDialog; other values leave the titles, the
     * weather index and the city dialog unset.
     */
    public static final int WEATHER_PM25 = 4;
    public static final int WEATHER_TEMP = 5;
    public static final int WEATHER_HUM = 6;

    /**
     * Created only in initCityDialog, and only for the three weather view types.
     */
    private CityDialogUtils mCityDialogUtils;
    /**
     * Codes of the chosen city, taken from the incoming state or the latest onCitySelect, and
     * copied into the state on save.
     */
    private String mCountryCode;
    private String mProvinceCode;
    private String mCityCode;

    private static final String WEATHER = "weather";
    private static final String FROM_TYPE = "fromType";



    public EnvironmentFragment() {
        // Required empty public constructor
    }
    /**
     * Opens the page with no prior state, so initView starts from an empty WeatherState.
     */
    public static EnvironmentFragment newInstance(int viewType) {
        EnvironmentFragment fragment = new EnvironmentFragment();
        Bundle args = new Bundle();
        args.putInt(VIEW_TYPE, viewType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the page to edit a condition; the state is stored as a Serializable under
     * "weatherState", the same key initView reads and saveData writes into the result Intent.
     */
    public static EnvironmentFragment newInstance(int viewType, WeatherState weatherState) {
        EnvironmentFragment fragment = new EnvironmentFragment();
        Bundle args = new Bundle();
        args.putInt(VIEW_TYPE, viewType);
        args.putSerializable("weatherState", weatherState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_environment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without arguments nothing is set up, including mWeatherState and the city dialog.
        if(getArguments() == null) {
            return;
        }
        mViewType = getArguments().getInt(VIEW_TYPE);
        // Sets titles and scale for the view type before the stored direction and value are
        // applied to the same widget.
        initView();
        mWeatherState = (WeatherState) getArguments().getSerializable("weatherState");
        if (mWeatherState != null) {
            mTvCity.setText(mWeatherState.getCity());
            mCountryCode = mWeatherState.getCountryCode();
            mProvinceCode = mWeatherState.getProvinceCode();
            mCityCode = mWeatherState.getCityCode();
            // Maps the stored compare type to the widget direction: GT gives 0 and anything else
            // gives 1; saveData maps 0 back to ">" and any other value to "<".
            mTempHum.setType(XGRestfulEnum.ConditionCompareType.GT.equals(mWeatherState.getCompareType()) ? 0 : 1);
            // The stored value is text, so "30" becomes 30.0f here; a non-numeric value throws
            // NumberFormatException.
            mTempHum.setTempHum(Float.parseFloat(mWeatherState.getValue()));
        } else {
            // An empty state keeps the later calls in initCityDialog, saveData and onBackPressed
            // from dereferencing null.
            mWeatherState  = new WeatherState();
        }
        // Must follow the branch above so the dialog gets the stored codes, or nulls for a new
        // condition.
        initCityDialog();
    }

    @OnClick({R.id.toolbar_left_item, R.id.toolbar_right_item, R.id.tv_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_item:
                onBackPressed();
                break;
            case R.id.toolbar_right_item:
                saveData();
                break;
            case R.id.tv_city:
                // showDialog returns false while city data is still loading, and the user is told
                // the data is loading.
                if (!mCityDialogUtils.showDialog()) {
                    showTipMsg("正在加载城市数据...");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCitySelect(AutoSceneCitySelect citySelect) {
        // Only the label and code fields change here; mWeatherState takes them when saving.
        mTvCity.setText(citySelect.getName());
        mCountryCode = citySelect.getCountryCode();
        mProvinceCode = citySelect.getProvinceCode();
        mCityCode = citySelect.getCityCode();
    }

    @Override
    public boolean onBackPressed() {
        // Back is handled only when there is a target fragment; otherwise false is returned so the
        // caller's default handling applies.
        if (getTargetFragment() != null) {
            // A non-empty type name marks a state being edited, and the target is told the edit
            // was cancelled; a new condition just closes.
            if (!TextUtils.isEmpty(mWeatherState.getTypeName())) {
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
            }
            finishFragment();
            return true;
        }
        return false;
    }

    private void saveData() {

        // An empty city label blocks saving and shows the loading tip instead.
        if (TextUtils.isEmpty(mTvCity.getText().toString().trim())) {
            showTipMsg("正在加载城市数据...");
            return;
        }

        if(getTargetFragment() == null) {
            return;
        }
        // Every editable field is copied into the state, so a state passed in through newInstance
        // is updated in place.
        mWeatherState.setType(mWeatherStateType);
        // Direction 0 becomes ">" and any other value becomes "<", the reverse of the mapping in
        // initView.
        mWeatherState.setCompareType(mTempHum.getType() == 0 ? ">" : "<");
        // String concatenation turns the widget's number into the text form that initView parses
        // back.
        mWeatherState.setValue(mTempHum.getTempHum() + "");
        mWeatherState.setCity(mTvCity.getText().toString());
        mWeatherState.setCountryCode(mCountryCode);
        mWeatherState.setProvinceCode(mProvinceCode);
        mWeatherState.setCityCode(mCityCode);
        Intent intent = new Intent();
        intent.putExtra("weatherState", mWeatherState);
        // With no first back-stack entry the result goes straight to the target; otherwise the
        // base navigation helper carries the Intent back, with SceneConditionTypeFragment as the
        // reference class.
        FragmentManager.BackStackEntry backStackEntry = getBackStackEntryAt(0);
        if (backStackEntry == null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            finishFragment();
        } else {
            navigate2FragmentBeforeTargetWithResult(intent, SceneConditionTypeFragment.class);
        }
    }

    private void initView() {
        // Each case sets the toolbar title, unit, widget caption, weather index, city views and
        // scale start and interval: PM2.5 uses 0 and 50, temperature -100 and 20, humidity 0 and
        // 10.
        switch (mViewType) {
            case WEATHER_PM25:
                mToolbarTitle = getString(R.string.toolbar_title_pm25);
                mUnit = getString(R.string.pm25_unit);
                mViewTempHumTitle = getString(R.string.view_title_pm25);
                mWeatherStateType = SHWeatherEnum.WeatherIndex.PM25;
                mTvCity.setVisibility(View.VISIBLE);
                mTvSelectCity.setVisibility(View.VISIBLE);
                mTempHum.setStartAndInterval(0, 50);
                break;
            case WEATHER_TEMP:
                mToolbarTitle = getString(R.string.toolbar_title_temp);
                mUnit = getString(R.string.temp_unit);
                mViewTempHumTitle = getString(R.string.outside_temp);
                mWeatherStateType = SHWeatherEnum.WeatherIndex.TEMP;
                mTvCity.setVisibility(View.VISIBLE);
                mTvSelectCity.setVisibility(View.VISIBLE);
                mTempHum.setStartAndInterval(-100, 20);

                break;
            case WEATHER_HUM:
                mToolbarTitle = getString(R.string.toolbar_title_hum);
                mUnit = getString(R.string.hum_unit);
                mViewTempHumTitle = getString(R.string.outside_hum);
                mWeatherStateType = SHWeatherEnum.WeatherIndex.HUMIDITY;
                mTvCity.setVisibility(View.VISIBLE);
                mTvSelectCity.setVisibility(View.VISIBLE);
                mTempHum.setStartAndInterval(0, 10);
                break;
            default:
                break;
        }
        // An unknown view type reaches here with a null title, caption and unit.
        mToolbar.setCenterText(mToolbarTitle);
        mTempHum.setTip(mViewTempHumTitle);
        mTempHum.setUnit(mUnit);
    }

    private void initCityDialog() {
        // Passes the state's country, province and city codes to the dialog, which are null for a
        // new condition.
        if (mViewType == WEATHER_PM25 || mViewType == WEATHER_TEMP || mViewType == WEATHER_HUM) {
            mCityDialogUtils = new CityDialogUtils(getActivity(), mWeatherState.getCountryCode(),
                    mWeatherState.getProvinceCode(), mWeatherState.getCityCode());
            mCityDialogUtils.setOnCitySelectListener(this);
        }
    }
}

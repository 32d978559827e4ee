/*
 * Loads a country, province and city hierarchy through GeographiesHelper one level at a time and
 * shows it in a three-column options picker, reporting the chosen codes and a slash-joined name to
 * onCitySelectListener. The constructor stores the preselected codes and starts the chain:
 * countries, then provinces of the preselected or first country, then cities of the preselected or
 * first province. The last callback builds or refreshes the picker. Levels not yet loaded hold
 * placeholder entries, and scrolling onto one fetches that level, after which the picker is re-fed
 * the same nested lists. All requests are asynchronous, so the picker exists only after a callback
 * reaches initCityDialog.
 */
package cn.aldevia.smarthome_v2_android.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.api.response.GeographiesResponse;
import cn.aldevia.smarthome_v2_android.entity.geography.City;
import cn.aldevia.smarthome_v2_android.entity.geography.Country;
import cn.aldevia.smarthome_v2_android.entity.geography.Province;
import cn.aldevia.smarthome_v2_android.entity.scene.AutoSceneCitySelect;
import cn.aldevia.smarthome_v2_android.helper.request.GeographiesHelper;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityDialogUtils {

    /**
     * First picker column; only appended to, never cleared, and indexed in step with mProvinceList
     * and mCityList.
     */
    private List<Country> mCountryList = new ArrayList<>();
    /**
     * Provinces of the country fetched most recently; initProvincesData replaces it with a new
     * list on each success.
     */
    private List<Province> mProvinces;
    private List<City> mCity;

    /**
     * Per country, its provinces; an unloaded country holds a single default-constructed Province,
     * which the change listener treats as unloaded when its province code is empty.
     */
    private List<List<Province>> mProvinceList = new ArrayList<>();
    //三级城市三维数组
    private List<List<List<City>>> mCityList = new ArrayList<>();
    /**
     * Per-province city lists of one country; initProvincesData puts one empty list per province
     * here, and initCitiesData fills the slot of the requested province.
     */
    private List<List<City>> mCities;
    /**
     * Built by the first initCityDialog call and null until then.
     */
    private OptionsPickerView mPvOptions;
    private Context mContext;


    /**
     * Codes may be empty to mean no preselection; loading starts at once, so the picker is not
     * ready when the constructor returns.
     */
    public CityDialogUtils(Context context, String xtCountryCode, String xtProvinceCode, String xtCityCode) {
        this.mContext = context;
        mCurrentCityCodeArr[0] = xtCountryCode;
        mCurrentCityCodeArr[1] = xtProvinceCode;
        mCurrentCityCodeArr[2] = xtCityCode;
        initDialogData();
    }

    private void initDialogData() {
        initCountriesData();
    }

    /**
     * Codes and picker indices of the current selection, in the order country, province, city;
     * field initializers run before the constructor body, so the constructor's assignments are not
     * overwritten.
     */
    private String[] mCurrentCityCodeArr = {"", "", ""};
    private int[] mCurrentCityIndexArr = {0, 0, 0};

    private void initCountriesData() {
        GeographiesHelper.getInstance().getCountryList(new OnResponseCallback<GeographiesResponse.CountryResponse>() {
            @Override
            public void onSuccess(GeographiesResponse.CountryResponse data) {
                // A null list ends the chain, so no picker is built and showDialog keeps returning
                // false.
                if (data.getList() == null) {
                    return;
                }
                // The nested lists are rebuilt here, but mCountryList is only appended to.
                mProvinceList = new ArrayList<>();
                mCityList = new ArrayList<>();
                for (int i = 0; i < data.getList().size(); i++) {
                    Country country = data.getList().get(i);
                    mCountryList.add(country);
                    // With no match the index stays 0, so an unknown country code falls back to
                    // the first country.
                    if (country.getCountryCode() != null && country.getCountryCode().equals(mCurrentCityCodeArr[0])) {
                        mCurrentCityIndexArr[0] = i;
                    }
                    // Placeholders keep every country index valid in both nested lists before real
                    // data arrives: one empty Province, and one province slot holding one empty
                    // City.
                    mProvinceList.add(Collections.singletonList(new Province()));
                    //初始化3级城市 一级级初始化数据
                    List<City> placeholderCities = Collections.singletonList(new City());
                    List<List<City>> placeholderProvinceCities = Collections.singletonList(placeholderCities);
                    mCityList.add(placeholderProvinceCities);
                }

                // With no countries the picker is built from the empty lists at once; otherwise
                // provinces are requested for the preselected country, index 0 when no code was
                // given or none matched.
                if (data.getList().size() > 0) {
                    if (TextUtils.isEmpty(mCurrentCityCodeArr[0])) {
                        initProvincesData(0, data.getList().get(0).getCountryCode());
                    } else {
                        initProvincesData(mCurrentCityIndexArr[0], data.getList().get(mCurrentCityIndexArr[0]).getCountryCode());
                    }
                } else {
                    initCityDialog();
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                Log.e("zbj", "onFail: 获取国家列表失败：" + errorMsg);
            }
        });
    }


    /**
     * Replaces the province placeholder at countryIndex and, when provinces exist, its city
     * placeholder, then requests the cities of the preselected or first province.
     */
    private void initProvincesData(int countryIndex, String countryCode) {
        GeographiesHelper.getInstance().getProvinceList(countryCode, new OnResponseCallback<GeographiesResponse.ProvinceResponse>() {
            @Override
            public void onSuccess(GeographiesResponse.ProvinceResponse data) {
                if (data.getList() == null) {
                    return;
                }
                mCities = new ArrayList<>();
                mProvinces = new ArrayList<>();
                for (int i = 0; i < data.getList().size(); i++) {
                    Province province = data.getList().get(i);
                    mProvinces.add(province);
                    if (province.getProvinceCode() != null && province.getProvinceCode().equals(mCurrentCityCodeArr[1])) {
                        mCurrentCityIndexArr[1] = i;
                    }
                    // An empty list marks a province whose cities are not loaded; the change
                    // listener fetches when it finds size 0.
                    mCities.add(new ArrayList<>());
                }

                // An empty result still gives the column one blank row, so index 0 stays valid;
                // the selection callback skips rows with an empty name.
                if (mProvinces.size() == 0) {
                    mProvinces.add(new Province());
                }
                mProvinceList.set(countryIndex, mProvinces);
                if (data.getList().size() > 0) {
                    // Only when provinces exist is the country's city placeholder replaced;
                    // otherwise it stays one slot with one empty City, matching the single blank
                    // province.
                    mCityList.set(countryIndex, mCities);
                    if (TextUtils.isEmpty(mCurrentCityCodeArr[1])) {
                        initCitiesData(countryIndex, 0, countryCode, data.getList().get(0).getProvinceCode());
                    } else {
                        initCitiesData(countryIndex, mCurrentCityIndexArr[1], countryCode, data.getList().get(mCurrentCityIndexArr[1]).getProvinceCode());
                    }
                } else {
                    initCityDialog();
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                Log.e("zbj", "onFail: 获取省份列表失败：" + errorMsg);
            }
        });
    }


    /**
     * Fills the city slot at provinceIndex of one country, then builds or refreshes the picker.
     */
    private void initCitiesData(int countryIndex, int provinceIndex, String countryCode, String provinceCode) {
        // Captured at request time, so if mCities is reassigned before the response arrives, the
        // cities are still stored into the country they were requested for.
        final List<List<City>> cities = mCities;
        GeographiesHelper.getInstance().getCityList(countryCode, provinceCode, new OnResponseCallback<GeographiesResponse.CityResponse>() {
            @Override
            public void onSuccess(GeographiesResponse.CityResponse data) {
                if (data.getList() == null) {
                    return;
                }
                mCity = new ArrayList<>();
                for (int i = 0; i < data.getList().size(); i++) {
                    City city = data.getList().get(i);
                    mCity.add(city);
                    if (city.getCityCode() != null && city.getCityCode().equals(mCurrentCityCodeArr[2])) {
                        mCurrentCityIndexArr[2] = i;
                    }
                }
                // An empty result becomes one blank City, so the slot is no longer size 0 and
                // scrolling back onto this province does not fetch again.
                if (mCity.size() == 0) {
                    mCity.add(new City());
                }
                cities.set(provinceIndex, mCity);
                mCityList.set(countryIndex, cities);

                // Each successful city load ends here, so the picker data and the selection in
                // mCurrentCityIndexArr are applied again after each level is filled.
                initCityDialog();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                Log.e("zbj", "onFail: 获取城市列表失败：" + errorMsg);
            }
        });
    }

    /**
     * The first call builds the picker with its listeners and window setup; later calls only pass
     * the same lists back and reapply the stored selection.
     */
    private void initCityDialog() {
        if (mPvOptions == null) {
                       /*创建窗口*/
            mPvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    Log.d("zbj", "onOptionsSelect: ");
                    String pickerValue = "";
                    String countryCode = null;
                    String provinceCode = null;
                    String cityCode = null;
                    // Each level is used only if its index is in range and its name is non-empty,
                    // so placeholders give null codes; for example, a loaded tree gives
                    // "Country/Province/City", while a country whose provinces are still a
                    // placeholder gives only the country name, with null province and city codes.
                    if (mCountryList.size() > options1) {
                        Country country = mCountryList.get(options1);
                        countryCode = country.getCountryCode();
                        pickerValue += country.getCountryName();
                        if (mProvinceList.get(options1).size() > options2 && !TextUtils.isEmpty(mProvinceList.get(options1).get(options2).getProvinceName())) {
                            Province province = mProvinceList.get(options1).get(options2);
                            provinceCode = province.getProvinceCode();
                            pickerValue += "/" + province.getProvinceName();
                            if (mCityList.get(options1).get(options2).size() > options3 && !TextUtils.isEmpty(mCityList.get(options1).get(options2).get(options3).getCityName())) {
                                City city = mCityList.get(options1).get(options2).get(options3);
                                cityCode = city.getCityCode();
                                pickerValue += "/" + city.getCityName();
                            }
                        }
                    }
                    // Without a listener the selection is dropped.
                    if (onCitySelectListener != null) {
                        AutoSceneCitySelect autoSceneCitySelect = new AutoSceneCitySelect(countryCode, provinceCode, cityCode, pickerValue);
                        onCitySelectListener.onCitySelect(autoSceneCitySelect);
                    }
                }
            })
                    .setTitleText("")
                    .setSubCalSize(18)//确定和取消文字大小
                    .setTitleSize(20)//标题文字大小
                    .setSubmitColor(mContext.getResources().getColor(R.color.color_222222))//确定按钮文字颜色
                    .setCancelColor(mContext.getResources().getColor(R.color.color_222222))//取消按钮文字颜色
                    .setTitleBgColor(Color.WHITE)//标题背景颜色
                    .setContentTextSize(18)
                    .isRestoreItem(true)
                    .isDialog(true)
                    .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                                                        @Override
                                                        public void onOptionsSelectChanged(int options1, int options2, int options3) {
                                                            // The new position is stored first so that the
                                                            // refresh after a fetch below reselects it rather
                                                            // than the old position.
                                                            setCurrentCity(options1, options2, options3);
                                                            // A single province with an empty code is the
                                                            // unloaded placeholder, so that country's provinces
                                                            // are fetched; otherwise an empty city list at the
                                                            // chosen province means its cities are still
                                                            // unfetched.
                                                            if (mProvinceList.get(options1).size() == 1 && TextUtils.isEmpty(mProvinceList.get(options1).get(0).getProvinceCode())) {
                                                                mProvinces = mProvinceList.get(options1);
                                                                //刷新二级城市
                                                                initProvincesData(options1, mCountryList.get(options1).getCountryCode());
                                                            } else if (mCityList.get(options1).get(options2).size() == 0) {
                                                                // Points mCities at this country's per-province
                                                                // lists so initCitiesData stores the result into
                                                                // them.
                                                                mCities = mCityList.get(options1);
                                                                //刷新三级城市
                                                                initCitiesData(options1, options2, mCountryList.get(options1).getCountryCode(), mProvinceList.get(options1).get(options2).getProvinceCode());
                                                            }
                                                        }
                                                    }
                    )
                    .build();

            //设置选择的默认坐标
            mPvOptions.setPicker(mCountryList, mProvinceList, mCityList);
            // The initial selection uses the indices matched while loading.
            mPvOptions.setSelectOptions(mCurrentCityIndexArr[0], mCurrentCityIndexArr[1], mCurrentCityIndexArr[2]);
            mPvOptions.returnData();
            // Shows the picker as a full-width sheet at the bottom with a slide animation; this is
            // skipped if the dialog has no window.
            if (mPvOptions.getDialog().getWindow() != null) {
                Window window = mPvOptions.getDialog().getWindow();
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                mPvOptions.getDialogContainerLayout().setLayoutParams(layoutParams);
            }
        } else {
            mPvOptions.setPicker(mCountryList, mProvinceList, mCityList);//添加数据源
            mPvOptions.setSelectOptions(mCurrentCityIndexArr[0], mCurrentCityIndexArr[1], mCurrentCityIndexArr[2]);
        }
    }


    /**
     * Returns false until a load has reached initCityDialog, for instance when every request
     * failed or returned a null list.
     */
    public boolean showDialog() {
        if (mPvOptions != null) {
            mPvOptions.getDialog().show();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Records the indices and looks up the matching codes; codes for levels whose index is out of
     * range stay empty, and a placeholder's code is copied as it is.
     */
    private void setCurrentCity(int index, int index2, int index3) {
        mCurrentCityIndexArr = new int[]{index, index2, index3};
        mCurrentCityCodeArr = new String[]{"", "", ""};
        mCurrentCityCodeArr[0] = mCountryList.get(index).getCountryCode();

        if (mProvinceList.get(index).size() > index2) {
            mCurrentCityCodeArr[1] = mProvinceList.get(index).get(index2).getProvinceCode();
            if (mCityList.get(index).get(index2).size() > index3) {
                mCurrentCityCodeArr[2] = mCityList.get(index).get(index2).get(index3).getCityCode();
            }
        }
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnCitySelectListener(onCitySelectListener onCitySelectListener) {
        this.onCitySelectListener = onCitySelectListener;
    }

    public interface onCitySelectListener {
        void onCitySelect(AutoSceneCitySelect city);
    }

    private onCitySelectListener onCitySelectListener;
}

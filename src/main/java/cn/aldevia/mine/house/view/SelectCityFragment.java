/*
 * Lets the user pick a city from an indexed full list, from a search list, or from the device's
 * location, and hands that choice back to the target fragment. initView sets up both adapters. It
 * then either asks the presenter for all cities or reuses the cached mCityList; the presenter
 * answers through showAllCities and showCurrentCity. Location updates go from LocationHelper into
 * the presenter's getCurrentCity, and granted permissions start the location request again. Every
 * way of choosing a city ends in saveCurrentCity, which passes mCurrentCity under "CURRENT_CITY"
 * to the target fragment's onActivityResult and pops the back stack.
 */
package cn.aldevia.mine.house.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.interfaces.OnResultCallback;
import cn.aldevia.base.utils.DisplayUtils;
import cn.aldevia.base.widgets.FlexibleDividerDecoration;
import cn.aldevia.base.widgets.HorizontalDividerItemDecoration;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.house.contract.SelectCityContract;
import cn.aldevia.mine.house.model.City;
import cn.aldevia.mine.house.presenter.SelectCityPresenterImpl;
import cn.aldevia.tools.helper.location.LocationHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 * 选择城市界面
 */
public class SelectCityFragment extends BaseFragment<SelectCityPresenterImpl> implements SelectCityContract.showCityListView {

    /**
     * Search box; each text change runs onSearchKeyChanged, and the cancel button clears it before
     * it will leave the screen.
     */
    @BindView(R2.id.et_search_city)
    EditText mEtSearchCity;
    /**
     * Indexed list of every city, fed by mCityAdapter once showAllCities runs.
     */
    @BindView(R2.id.index_city)
    IndexableLayout mIndexCity;
    /**
     * Shows the located city's name or a placeholder; tapping it returns mCurrentCity if that city
     * has a code.
     */
    @BindView(R2.id.tv_current_location)
    TextView mTvCurrentLocation;
    /**
     * Search results; hidden while the query is empty, visible otherwise.
     */
    @BindView(R2.id.rv_search_result)
    RecyclerView mRvSearchResult;

    /**
     * The city that saveCurrentCity returns; set by a tap in either list or by showCurrentCity,
     * and null until one of those happens.
     */
    private City mCurrentCity;

    /**
     * Gets the full list in showAllCities and filters it through refreshSearchResult.
     */
    private CitySearchAdapter mSearchAdapter;

    /** 定位监听回调 */
    private LocationHelper.ILocationUtil mLocationCallback;

    /** 所有城市列表 */
    private List<City> mCityList;

    /**
     * Adapter of the indexed list, created in initView before any data arrives.
     */
    private CityAdapter mCityAdapter;

////////////////////////////////////////////////////////////////////////////////////////////////
//////   通用方法                      //////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////////////////////


    public SelectCityFragment() {
    }

    /**
     * Puts an empty argument bundle on the fragment; the screen reads no arguments.
     */
    public static SelectCityFragment newInstance() {
        SelectCityFragment fragment = new SelectCityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Tints the drawables of the search box and the location label with colors taken from the
        // shared StyleHelper.
        StyleHelper.getInstance().setTextViewsDrawablesTintColor(StyleHelper.getInstance().getColor(300), mEtSearchCity);
        StyleHelper.getInstance().setTextViewsDrawablesTintColor(StyleHelper.getInstance().getPrimaryColor(), mTvCurrentLocation);

        // 城市
        mIndexCity.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider looks up each row's view type so that index-bar header rows get no divider
        // line.
        mIndexCity.getRecyclerView().addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .colorResId(R.color.color_EDEDED)
                        .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
                            @Override
                            public boolean shouldHideDivider(int position, RecyclerView parent) {
                                // Example: a header row that reports Integer.MAX_VALUE - 1 returns
                                // true and is drawn without a divider; every other type returns
                                // false and gets one.
                                int itemViewType = mIndexCity.getRecyclerView().getAdapter().getItemViewType(position);
                                // 索引栏的 item 类型
                                int ITEM_VIEW_TYPE_INDEX_BAR = Integer.MAX_VALUE - 1;

                                // 如果 item 为索引栏，隐藏分割线；否则显示
                                return itemViewType == ITEM_VIEW_TYPE_INDEX_BAR;
                            }
                        }).build());

        mCityAdapter = new CityAdapter(getActivity());
        // 设置 Adapter item 点击监听
        mCityAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<City>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, City entity) {

                // A tap in the indexed list returns the tapped city at once; there is no separate
                // confirm step.
                mCurrentCity = entity;
                saveCurrentCity();
            }
        });
        mIndexCity.setAdapter(mCityAdapter);
        // 开启悬浮头部
        mIndexCity.setOverlayStyle_Center();

        // 搜索结果
        mRvSearchResult.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty and is filled when showAllCities delivers the list.
        mSearchAdapter = new CitySearchAdapter(getActivity(), new ArrayList<>());

        mSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Takes the city from the adapter's current data, not from mCityList, so the
                // position indexes what the adapter holds.
                mCurrentCity = (City) adapter.getData().get(position);
                saveCurrentCity();
            }
        });
        mRvSearchResult.setAdapter(mSearchAdapter);
        mRvSearchResult.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.color_dddddd)
                .margin(DisplayUtils.dip2px(1))
                .build());

        // 获取城市列表
        if (mCityList == null) {
            // With no cached list, the presenter loads one and calls back into showAllCities; a
            // view built again with the field still set reuses the list without a new request.
            mPresenter.getAllCities();
        } else {
            showAllCities(mCityList);
        }

        // 获取位置信息
        getCurrentLocation();
    }

    /**
     * Each call makes a new callback and replaces mLocationCallback, so onDestroy unregisters the
     * most recent one.
     */
    private void getCurrentLocation() {
        mLocationCallback = new LocationHelper.ILocationUtil() {
            @Override
            public void onLocationChanged(double latitude, double longitude) {
                // Coordinates go to the presenter, which answers through showCurrentCity.
                mPresenter.getCurrentCity(latitude, longitude);

            }
        };
        // The fragment is passed along with the callback so that LocationHelper can make its
        // permission request on it.
        LocationHelper.getInstance().initPermission(this, mLocationCallback);
    }

    @Override
    protected SelectCityPresenterImpl createPresenter() {
        return new SelectCityPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_city;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // LocationHelper reads the result; location starts again only if every permission was
        // granted, and a denial leaves the label as it is.
        LocationHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, new OnResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean isAllGrant) {
                if (isAllGrant) {
                    getCurrentLocation();
                }
            }
        });
    }

    /**
     * Unregisters before super.onDestroy so location updates no longer reach the presenter once
     * the fragment is gone.
     */
    @Override
    public void onDestroy() {
        // 取消定位监听
        LocationHelper.getInstance().unregisterLocationChanged(mLocationCallback);
        super.onDestroy();
    }

    @OnClick({R2.id.tv_cancel, R2.id.tv_relocation, R2.id.tv_current_location})
    public void onViewClicked(View view) {
        int vid = view.getId();
        if (vid == R.id.tv_cancel) { // 取消
            // Cancel works in two steps: a tap with a non-empty query clears it, which hides the
            // results through onSearchKeyChanged; a tap with an empty box leaves without returning
            // a city.
            if (mEtSearchCity.getText().length() > 0) {
                mEtSearchCity.setText("");
            } else {
                if (getActivity() != null) {
                    getActivityAsFragmentActivity().popBackStack();
                }
            }

        } else if (vid == R.id.tv_relocation) { // 重新定位
            // The loading shown here is hidden in showCurrentCity when the presenter answers.
            showLoading();
            getCurrentLocation();

        } else if (vid == R.id.tv_current_location) {   // 选择当前城市
            // Blocks the return while location has not resolved or the city has no code. For
            // example, a city with an empty code shows the tip and sends nothing back.
            if (mCurrentCity == null || TextUtils.isEmpty(mCurrentCity.getCityCode())) {
                showTipMsg("数据加载中，请稍候");
                return;
            }
            saveCurrentCity();
        }
    }

    @Override
    public void showCurrentCity(City City) {
        hideLoading();
        // A null city is accepted: the label shows the placeholder and mCurrentCity becomes null,
        // so tapping the label later shows the tip.
        mCurrentCity = City;
        if (City != null) {
            mTvCurrentLocation.setText(City.getCityName());
        } else {
            mTvCurrentLocation.setText("暂无城市");
        }
    }

    @Override
    public void showAllCities(List<City> City) {
        hideLoading();
        // Caching the list lets initView skip the request when the view is built again, and lets
        // an empty query restore the full list.
        mCityList = City;
        mCityAdapter.setDatas(City);
        mSearchAdapter.setNewData(City);
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R2.id.et_search_city)
    public void onSearchKeyChanged(Editable key) {

        // Example: typing "Be" shows the results and filters on "be"; deleting the text hides the
        // results and resets the adapter to mCityList.
        if (TextUtils.isEmpty(key.toString())) { // 显示全部城市
            mRvSearchResult.setVisibility(View.GONE);
            mSearchAdapter.setNewData(mCityList);
        } else { // 显示搜索结果
            mRvSearchResult.setVisibility(View.VISIBLE);
            mSearchAdapter.refreshSearchResult(key.toString()
                    .toLowerCase());// 忽略大小写
        }
    }

    /**
     * Every selection path ends here.
     */
    private void saveCurrentCity() {

        // putExtra with a City compiles only because City is Parcelable or Serializable.
        Intent intent = new Intent();
        intent.putExtra("CURRENT_CITY", mCurrentCity);

        // With no target fragment or no attached activity, nothing is sent and the screen stays
        // open.
        if (getTargetFragment() == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        // Calls the target's onActivityResult directly with RESULT_OK, which the receiver must
        // read under "CURRENT_CITY"; the screen then closes.
        getTargetFragment().onActivityResult(getTargetRequestCode(),
                Activity.RESULT_OK,
                intent);
        getActivityAsFragmentActivity().popBackStack();
    }
}

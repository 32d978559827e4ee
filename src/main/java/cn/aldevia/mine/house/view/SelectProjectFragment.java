/*
 * Lists projects in an indexed list and lets the user pick one, with a search box that swaps in a
 * flat list of matches. initView sets up both adapters and then initData picks a data source. In
 * install mode it fetches projects with an empty city code. Otherwise it reuses the cached city
 * and projects, uses a city chosen in SelectCityFragment, or starts location lookup, whose
 * coordinates go to the presenter to resolve a city. The presenter answers through
 * showCurrentCity, which requests projects, and showProjects, which feeds the same list to both
 * adapters. A pick either opens house selection or posts a SelectProjectEvent and closes,
 * depending on the navigate-house argument.
 */
package cn.aldevia.mine.house.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.helper.ShadowDrawableHelper;
import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.CloneUtil;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DisplayUtils;
import cn.aldevia.base.utils.ViewUtil;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.FlexibleDividerDecoration;
import cn.aldevia.base.widgets.HorizontalDividerItemDecoration;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.event.SelectProjectEvent;
import cn.aldevia.mine.helper.EmptyViewHelper;
import cn.aldevia.mine.house.contract.SelectProjectContract;
import cn.aldevia.mine.house.model.City;
import cn.aldevia.mine.house.model.Project;
import cn.aldevia.mine.house.presenter.SelectProjectPresenterImpl;
import cn.aldevia.mine.utils.MineCommonUtil;
import cn.aldevia.tools.helper.location.LocationHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * @description：选择项目
 */
public class SelectProjectFragment extends BaseFragment<SelectProjectPresenterImpl>
        implements SelectProjectContract.SelectProjectView {

    /**
     * Request code passed to navigateToWithTarget when opening the city picker; onActivityResult
     * only handles results carrying it.
     */
    private static final int REQUEST_CODE_CURRENT_CITY = 4097;
    @BindView(R2.id.top_toolbar)
    CustomerToolBar mTopToolbar;
    @BindView(R2.id.group_select_project_location)
    View groupLocation;
    @BindView(R2.id.et_search_project)
    EditText mEtSearchProject;
    @BindView(R2.id.iv_input_bg)
    ImageView mIvInputBackground;
    @BindView(R2.id.index_project)
    IndexableLayout mIndexProject;
    @BindView(R2.id.tv_location)
    TextView mTvLocation;
    @BindView(R2.id.rv_search_result)
    RecyclerView mRvSearchResult;
    @BindView(R2.id.view_empty)
    View mViewEmpty;
    private EmptyViewHelper mEmptyViewHelper;

    /**
     * Bundle key written by newInstance and read back in initView.
     */
    private static final String KEY_NAVIGATE_HOUSE = "KEY_NAVIGATE_HOUSE";
    /**
     * When true, a picked project opens SelectFinalHouseFragment; when false, the pick is posted
     * on EventBus and this fragment finishes.
     */
    private boolean mNavigateHouse;
    /**
     * Taken from MineCommonUtil.isInstallMode(); when set, the location row is hidden and projects
     * load without a city.
     */
    private boolean mInstallHouse;
    /**
     * Last list passed to showProjects; the search adapter is reset to it when the query is
     * cleared, and initData reshows it when the city is unchanged.
     */
    private List<Project> mProjectList;
    private HouseProjectAdapter mProjectAdapter;    //项目组的Adapter
    private ProjectSearchAdapter mSearchAdapter;    //项目搜索结果 Adapter

    /**
     * City currently shown in the location label, stored as a copy by setCurrentCity; initData
     * compares its name with mNewCity.
     */
    private City mCurrentCity;
    /**
     * City returned from SelectCityFragment; it may stay null, and onActivityResult still passes
     * it on.
     */
    private City mNewCity;
    /**
     * Kept in a field so onDestroy can unregister the same callback object that getCurrentLocation
     * registered.
     */
    private LocationHelper.ILocationUtil mLocationCallback;

    public static SelectProjectFragment newInstance(boolean navigateHouse) {
        SelectProjectFragment fragment = new SelectProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_NAVIGATE_HOUSE, navigateHouse);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The toolbar back arrow goes through the same logic as the system back key.
        mTopToolbar.setOnLeftItemClick(v -> onBackPressed());
        @ColorInt int inputBgColor = CommonUtil.getColor(R.color.color_F5F5F5);
        GradientDrawable bgDrawable = ShadowDrawableHelper.getInstance().createShapeDrawable(0, 0, CommonUtil.getDimenAsDp(R.dimen.dp_6));
        bgDrawable.setColor(inputBgColor);
        mIvInputBackground.setBackground(bgDrawable);
        StyleHelper.getInstance().setTextViewsDrawablesTintColor(StyleHelper.getInstance().getColor(300), mEtSearchProject);
        mEmptyViewHelper = new EmptyViewHelper(mViewEmpty).setEmptyTipStyle(R.string.no_data, R.drawable.img_empty_nor);
        // Assumes the fragment was built with newInstance; without arguments getArguments() is
        // null and this call throws.
        mNavigateHouse = getArguments().getBoolean(KEY_NAVIGATE_HOUSE);
        mInstallHouse = MineCommonUtil.isInstallMode();
        setInterceptBackPressed(true);
        // Adapters must exist before initData runs, because showProjects writes to both of them.
        initIndexView();
        initLocationView();
        initData();
    }

    @Override
    protected SelectProjectPresenterImpl createPresenter() {
        return new SelectProjectPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_project;
    }

    @Override
    public boolean onBackPressed() {
        // While search results are visible, back only clears the query, and onSearchKeyChanged
        // then hides the results; a second back pops the fragment. It returns true in every case,
        // even when there is no activity.
        if (mRvSearchResult.getVisibility() == View.VISIBLE) {
            mEtSearchProject.setText("");
        } else if (getActivity() != null) {
            getActivityAsFragmentActivity().popBackStack();
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // LocationHelper interprets the grant result. Granted starts location lookup. Denied shows
        // "全部" and requests projects with a null city code.
        LocationHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, result -> {
            if (result) {
                getCurrentLocation();
            } else {
                mTvLocation.setText("全部");
                getPresenter().getProjects(null);
            }
        });
    }

    /**
     * 设置当前所在地
     *
     * @param currentCity
     */
    @Override
    public void showCurrentCity(City currentCity) {
        // A null city shows "全部" and requests projects with a null code.
        setCurrentCity(currentCity);
        String cityCode = null;
        if (currentCity != null) {
            cityCode = currentCity.getCompletedCityCode();
        }
        getPresenter().getProjects(cityCode);
    }

    @Override
    public void showProjects(List<Project> projects) {
        mProjectList = projects;
        mProjectAdapter.setDatas(projects);
        mSearchAdapter.setNewData(projects);
        // A null or empty list shows the empty view; the adapters have already received the same
        // list.
        if (projects == null || projects.isEmpty()) {
            showNoMessage();
        } else {
            hideNoMessage();
        }
    }

    @Override
    public void showNoMessage() {
        mEmptyViewHelper.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoMessage() {
        // mViewEmpty becomes null after the binding is cleared, so a late call does nothing.
        if (mViewEmpty != null) {
            mEmptyViewHelper.setVisibility(View.GONE);
            mViewEmpty.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(value = {R2.id.et_search_project}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchKeyChanged(Editable s) {
        // Runs after each edit. An empty query hides the result list and restores the full project
        // list. Otherwise the query is lowercased before filtering, so "AbC" is searched as "abc".
        String searchResult = s.toString();
        if (TextUtils.isEmpty(searchResult)) {
            mRvSearchResult.setVisibility(View.GONE);
            mSearchAdapter.setNewData(mProjectList);
        } else {
            mRvSearchResult.setVisibility(View.VISIBLE);
            mSearchAdapter.refreshSearchResult(searchResult.toLowerCase());
        }
    }

    @OnClick(R2.id.tv_location)
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_location) {
            if (getActivity() != null) {
                // Opens the city picker with this fragment as target; its result comes back
                // through onActivityResult with REQUEST_CODE_CURRENT_CITY.
                getActivityAsFragmentActivity().navigateToWithTarget(this, SelectCityFragment.newInstance(), REQUEST_CODE_CURRENT_CITY);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, and results without an Intent, leave the current city and list
        // untouched.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_CURRENT_CITY) {
            // If the extra is absent, the previous mNewCity is kept and passed on; if that is
            // null, the label shows "全部" and all projects are requested.
            if (data.getSerializableExtra("CURRENT_CITY") != null) {
                mNewCity = (City) data.getSerializableExtra("CURRENT_CITY");
            }
            showCurrentCity(mNewCity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mProjectAdapter = null;
        mSearchAdapter = null;
        // Unregisters whichever callback getCurrentLocation stored last; it stays null if location
        // was never requested.
        LocationHelper.getInstance().unregisterLocationChanged(mLocationCallback);
    }


    /**
     * 初始化 ProjectList Adapter
     */
    private void initIndexView() {
        mIndexProject.setLayoutManager(new LinearLayoutManager(getActivity()));
        mIndexProject.getRecyclerView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
                    // Checks that the layout and its adapter exist before reading the view type,
                    // since the provider can be asked during layout.
                    @Override
                    public boolean shouldHideDivider(int position, RecyclerView parent) {
                        // 索引标题条目不显示分割线
                        return mIndexProject != null && mIndexProject.getRecyclerView().getAdapter() != null && 2147483646 == mIndexProject.getRecyclerView().getAdapter().getItemViewType(position);
                    }
                })
                .colorResId(R.color.color_EDEDED)
                .build());
        mProjectAdapter = new HouseProjectAdapter(getActivity());
        // This listener and the search listener apply the same pick rule, so both must be changed
        // together.
        mProjectAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<Project>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, Project entity) {
                String id = entity.getId();
                String name = entity.getName();
                if (mNavigateHouse) {
                    getActivityAsFragmentActivity().navigateTo(SelectFinalHouseFragment.newInstance(id, name));
                } else {
                    EventBus.getDefault().post(new SelectProjectEvent(id, name));
                    finishFragment();
                }
            }
        });
        mIndexProject.setAdapter(mProjectAdapter);
        mIndexProject.setOverlayStyle_Center();

        //设置项目搜索结果的RecyclerView
        mRvSearchResult.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty; showProjects fills it.
        mSearchAdapter = new ProjectSearchAdapter(getActivity(), new ArrayList<>());
        mSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so the position matches the filtered list
                // rather than the full one.
                Project project = (Project) adapter.getData().get(position);
                String projectId = project.getId();
                String projectName = project.getName();
                if (mNavigateHouse) {
                    getActivityAsFragmentActivity().navigateTo(SelectFinalHouseFragment.newInstance(projectId, projectName));
                } else {
                    EventBus.getDefault().post(new SelectProjectEvent(projectId, projectName));
                    finishFragment();
                }
            }
        });
        mRvSearchResult.setAdapter(mSearchAdapter);
        mRvSearchResult.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.color_dddddd)
                .margin(DisplayUtils.dip2px(1))
                .build());

        ViewUtil.setEditTextActionNone(mEtSearchProject);
    }

    /**
     * 初始化定位View
     */
    private void initLocationView() {
        // In install mode the location row is hidden, because projects are not tied to a city
        // there.
        if (mInstallHouse) {
            groupLocation.setVisibility(View.GONE);
        } else {
            groupLocation.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        if (mInstallHouse) {
            // Install mode passes an empty string, whereas the other no-city paths pass null.
            getPresenter().getProjects("");
        } else {
            if (mCurrentCity != null) {
                // Example: if the current city is "杭州市" and the picked city is "上海市", the names
                // differ, so the label switches and projects are fetched for the new code. If the
                // names match, or nothing was picked, no request is made and only the cached list
                // is reshown.
                if (mNewCity != null && !mNewCity.getCityName().equals(mCurrentCity.getCityName())) {
                    setCurrentCity(mNewCity);
                    getPresenter().getProjects(mNewCity.getCompletedCityCode());
                } else {
                    setCurrentCity(mCurrentCity);
                    // 如果没有选择城市则使用本地缓存的项目
                    if (mProjectList != null) {
                        showProjects(mProjectList);
                    }
                }
            } else {
                // With no city shown yet, a picked city is used directly; otherwise location
                // lookup begins.
                if (mNewCity != null) {
                    setCurrentCity(mNewCity);
                    getPresenter().getProjects(mNewCity.getCompletedCityCode());
                } else {
                    getCurrentLocation();
                }
            }
        }
    }

    private void getCurrentLocation() {
        // Each call replaces the stored callback, so only the latest one is unregistered in
        // onDestroy.
        mLocationCallback = new LocationHelper.ILocationUtil() {
            @Override
            public void onLocationChanged(double latitude, double longitude) {
                getPresenter().getCurrentCity(latitude, longitude);     //传入定位后的经纬度,获取当前所在地
            }
        };
        // onRequestPermissionsResult forwards the grant result to LocationHelper and calls this
        // method again when permission is granted.
        LocationHelper.getInstance().initPermission(this, mLocationCallback);
    }

    private void setCurrentCity(City currentCity) {
        // A null city leaves mCurrentCity unchanged but still shows "全部". Every "市" is stripped,
        // so "杭州市" displays as "杭州".
        String city = "全部";
        if (currentCity != null) {
            mCurrentCity = CloneUtil.deepCopy(currentCity);
            city = mCurrentCity.getCityName().replace("市", "");
        }

        // mTvLocation is null once the binding is cleared, for example when a presenter callback
        // arrives late.
        if (mTvLocation != null) {
            mTvLocation.setText(city);
        }
    }

}

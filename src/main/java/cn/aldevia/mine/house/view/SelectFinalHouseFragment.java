/*
 * Walks the user down a project's hierarchy (areas, buildings, units, floors, houses) in an
 * InfiniteFoldingView, whose title strip records the path, and submits the chosen house with a
 * dash-joined full name. The click listener stores the tapped level in the mSelected fields,
 * clears every deeper selection and asks the presenter for the next level. Each show callback then
 * attaches the returned list as subDepartment of the stored parent and pushes it into the view.
 * Units and floors can be skipped: an empty unit list leads to a floor request, and an empty floor
 * list to a house request. A back press steps up one title level before it leaves the screen.
 */
package cn.aldevia.mine.house.view;

import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.HorizontalDividerItemDecoration;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.house.contract.SelectFinalHouseContract;
import cn.aldevia.mine.house.model.BusinessContactEntity;
import cn.aldevia.mine.house.presenter.SelectFinalHousePresenterImpl;
import cn.aldevia.mine.utils.MineCommonUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import francis.ciruy.com.infinitefoldingview.adapter.CustomContactViewAdapter;
import francis.ciruy.com.infinitefoldingview.entity.BaseContactEntity;
import francis.ciruy.com.infinitefoldingview.entity.OnItemChildViewClickListener;
import francis.ciruy.com.infinitefoldingview.view.InfiniteFoldingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 最终选择房屋的界面
 */
public class SelectFinalHouseFragment extends BaseFragment<SelectFinalHousePresenterImpl> implements SelectFinalHouseContract.View {

    /**
     * Its left item closes this fragment.
     */
    @BindView(R2.id.top_toolbar)
    CustomerToolBar mToolbar;
    /**
     * Holds the level stack and the title strip; unbind sets this field to null, and every
     * callback checks for that.
     */
    @BindView(R2.id.fold_house)
    InfiniteFoldingView mFoldHouse;
    /**
     * Scroll container around the title strip; scrollTitle2End moves it to its right end.
     */
    @BindView(R2.id.hsl_select_house_navigator)
    HorizontalScrollView mVNavigator;
    /**
     * The content list and mEmptyView are switched against each other by displayView.
     */
    @BindView(R2.id.fv_rv_content_view)
    RecyclerView mRvContent;
    @BindView(R2.id.layout_empty_view)
    CommonEmptyView mEmptyView;

    /**
     * Keys for this fragment's own arguments; they are separate from the intent keys in
     * SelectHouseActivity.
     */
    private static final String KEY_PROJECT_ID = "projectId";
    private static final String KEY_PROJECT_NAME = "projectName";

    /**
     * Read from the arguments in initView and passed to every area request and to submit.
     */
    private String mProjectId;
    private String mProjectName;

    // 选中的区域
    private BusinessContactEntity mSelectedArea;
    // 选中的楼栋
    private BusinessContactEntity mSelectedBuilding;
    // 选中的单元
    private BusinessContactEntity mSelectedUnit;
    // 选中的楼层
    private BusinessContactEntity mSelectedFloor;
    // 组合联系人对象
    private BusinessContactEntity mRootContactEntity;
////////////////////////////////////////////////////////////////////////////////////////////////
//////   通用方法                      //////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////////////////////

    public SelectFinalHouseFragment() {
    }

    /**
     * The arguments must be set here: initView reads them without a null check.
     */
    public static SelectFinalHouseFragment newInstance(String projectId, String projectName) {
        SelectFinalHouseFragment fragment = new SelectFinalHouseFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PROJECT_ID, projectId);
        args.putString(KEY_PROJECT_NAME, projectName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Reports the click to the analytics helper after closing the fragment.
        mToolbar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finishFragment();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // CommonUtil.getColor returns a color value, not a resource id, so it goes straight to
        // setBackgroundColor.
        int colorResId = CommonUtil.getColor(R.color.color_F5F5F5);
        mVNavigator.setBackgroundColor(colorResId);
        // Throws if the fragment was built with the empty constructor and has no arguments.
        mProjectId = getArguments().getString(KEY_PROJECT_ID);
        mProjectName = getArguments().getString(KEY_PROJECT_NAME);

        // The root node stands for the project and gets the areas as its subDepartment. It and the
        // view controllers must exist before showAreaList runs, so the area request is made last.
        mRootContactEntity = new BusinessContactEntity(mProjectId, mProjectName, null, 0);
        mRootContactEntity.isFirst = true;

        // 设置拦截代理
        setInterceptBackPressed(true);
        //初始化页面
        initNavigatorTitleView();

        // 获取初始条目列表
        getPresenter().getAreaList(mProjectId);
    }

    @Override
    protected int getLayoutId() {
        // The layout id is looked up at runtime by a string key.
        return MineCommonUtil.getLayoutId("LAYOUT_PAGE_SELECT_HOUSE");
    }

    @Override
    protected SelectFinalHousePresenterImpl createPresenter() {
        return new SelectFinalHousePresenterImpl(this);
    }

    /**
     * A null or empty list shows the empty view in place of the content list.
     */
    private void displayView(List contactEntityList) {

        if (CommonUtil.isCollectionEmpty(contactEntityList)) {
            mRvContent.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mRvContent.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAreaList(List<BusinessContactEntity> entityList) {

        // Loading is hidden before the destroyed-view check, so it ends even when the result is
        // dropped.
        hideLoading();
        // mFoldHouse is null only after unbind, so a response that comes back after the view is
        // destroyed stops here.
        if (mFoldHouse == null) {   /* View 已经销毁 */
            return;
        }

        // The list is copied, so it must not be null here, unlike in showUnitList and
        // showFloorList.
        mRootContactEntity.subDepartment = new ArrayList<>(entityList);
        /* 修改入口列表的标题 */
        mFoldHouse.rootContentEntity(mRootContactEntity);
        displayView(entityList);
    }

    @Override
    public void showBuildingList(List<BusinessContactEntity> entityList) {

        hideLoading();
        if (mFoldHouse == null) {   /* View 已经销毁 */
            return;
        }

        // A response comes in after a project tap cleared the area selection; it has no parent to
        // attach to and is dropped.
        if (mSelectedArea == null) {
            return;
        }

        mSelectedArea.subDepartment = new ArrayList<>(entityList);
        mFoldHouse.pushSubDepartments(mSelectedArea);
        scrollTitle2End();
        displayView(entityList);

    }

    @Override
    public void showUnitList(List<BusinessContactEntity> entityList) {

        // Skips the unit level. Example: a building with no units sends getFloorList(buildingId,
        // false); since case 2 cleared mSelectedUnit, showFloorList attaches the floors to the
        // building. Loading stays shown until that later callback.
        if ((entityList == null || entityList.isEmpty())
                && mSelectedBuilding != null) {
            // 获取楼层列表
            getPresenter().getFloorList(mSelectedBuilding.getId(), false);
            return;
        }

        hideLoading();
        if (mFoldHouse == null) {   /* View 已经销毁 */
            return;
        }

        if (mSelectedBuilding == null) {
            return;
        }

        // A null list becomes an immutable empty list, so the level is still pushed and the empty
        // view appears.
        mSelectedBuilding.subDepartment = entityList == null ? Collections.emptyList() : new ArrayList<>(entityList);
        mFoldHouse.pushSubDepartments(mSelectedBuilding);
        scrollTitle2End();
        displayView(entityList);

    }

    @Override
    public void showFloorList(List<BusinessContactEntity> entityList) {

        // Skips the floor level for a unit with no floors. When units were skipped as well,
        // mSelectedUnit is null, so the empty list is shown under the building.
        if ((entityList == null || entityList.isEmpty())
                && mSelectedUnit != null) {
            // 获取房屋列表
            getPresenter().getHouseList(mSelectedUnit.getId(), false);
            return;
        }

        hideLoading();
        if (mFoldHouse == null) {   /* View 已经销毁 */
            return;
        }

        // Floors belong to the unit, or to the building when the unit level was skipped.
        BusinessContactEntity parentContactEntity = mSelectedUnit != null ? mSelectedUnit : mSelectedBuilding;

        if (parentContactEntity == null) {
            return;
        }

        parentContactEntity.subDepartment = entityList == null ? Collections.emptyList() : new ArrayList<>(entityList);
        mFoldHouse.pushSubDepartments(parentContactEntity);
        scrollTitle2End();
        displayView(entityList);

    }

    @Override
    public void showHouseList(List<BusinessContactEntity> entityList) {

        hideLoading();
        if (mFoldHouse == null) {   /* View 已经销毁 */
            return;
        }

        // Example: a unit with no floors sends getHouseList(unitId, false); mSelectedFloor was
        // cleared in case 3, so the houses attach to the unit.
        BusinessContactEntity parentContactEntity = mSelectedFloor != null ? mSelectedFloor : mSelectedUnit;

        if (parentContactEntity == null) {
            return;
        }

        // Copies the list, which therefore must be non-null.
        parentContactEntity.subDepartment = new ArrayList<>(entityList);
        mFoldHouse.pushSubDepartments(parentContactEntity);
        scrollTitle2End();
        displayView(entityList);

    }

    @Override
    public boolean onBackPressed() {

        // More than one title means a level below the project. Example: titles [project, area,
        // building] give size 3, so the title at index 1 is clicked and the area level comes back.
        // Visibility is then set from the root's area list.
        if (mFoldHouse != null && mFoldHouse.getTitleList().size() > 1) {

            int size = mFoldHouse.getTitleList().size();
            // 回到上一级
            mFoldHouse.getTitleView().getChildAt(size - 2).performClick();
            displayView(mRootContactEntity.subDepartment);
        } else {
            if (getActivity() != null) {
                getActivityAsFragmentActivity().popBackStack();
            }
        }
        // Always consumes the back press; leaving happens only through popBackStack.
        return true;
    }

    private void scrollTitle2End() {

        // The 200 ms delay lets the push finish before the strip scrolls to its right edge, where
        // the newest title sits.
        mVNavigator.postDelayed(new Runnable() {
            @Override
            public void run() {

                mVNavigator.fullScroll(View.FOCUS_RIGHT);
            }
        }, 200);
    }

    /**
     * Must run before any push, because it attaches the controllers and the adapter that the
     * pushes use.
     */
    private void initNavigatorTitleView() {

        // 组合标题view，内容view，adapter
        mFoldHouse.titleViewController(new BusinessHouseTitleViewController())
                .contentViewController(new BusinessHouseContentViewController())
                .setAdapter(new CustomContactViewAdapter<>(getActivity()))
                .onItemChildViewClickListener(new ItemChildViewClickListener());

        mFoldHouse.getContentRecyclerView()
                  .addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                          .colorResId(R.color.color_C7C7C7)
                          .build());
    }

    /**
     * Dispatches on the entity's type. Each branch clears the deeper selections so that later show
     * callbacks find the right parent.
     */
    private class ItemChildViewClickListener implements OnItemChildViewClickListener {

        @Override
        public void onItemChildViewClick(View view, int pos, String action, Object entity) {

            BusinessContactEntity contactEntity = (BusinessContactEntity) entity;

            int type = contactEntity.getType();
            switch (type) {
                case 0: // 项目
                    showLoading();
                    mSelectedArea = null;
                    mSelectedBuilding = null;
                    mSelectedUnit = null;
                    mSelectedFloor = null;

                    getPresenter().getAreaList(mProjectId);
                    break;
                case 1: // 区域
                    // An area whose buildings are already loaded is not fetched again, and the
                    // selection fields stay as they were.
                    if (contactEntity.subDepartment.isEmpty()) {
                        showLoading();
                        mSelectedArea = contactEntity;

                        mSelectedBuilding = null;
                        mSelectedUnit = null;
                        mSelectedFloor = null;

                        getPresenter().getBuildingList(mProjectId, contactEntity.getId());
                    }
                    break;
                case 2: // 楼栋
                    showLoading();
                    mSelectedBuilding = contactEntity;
                    mSelectedUnit = null;
                    mSelectedFloor = null;

                    getPresenter().getUnitList(contactEntity.getId());
                    break;
                case 3: // 单元
                    showLoading();
                    mSelectedUnit = contactEntity;
                    mSelectedFloor = null;
                    // Passes true here, while the skip paths in showUnitList and showFloorList
                    // pass false.
                    getPresenter().getFloorList(contactEntity.getId(), true);
                    break;
                case 5: // 楼层
                    showLoading();
                    mSelectedFloor = contactEntity;
                    getPresenter().getHouseList(contactEntity.getId(), true);
                    break;
                case 4: // 房屋

                    // 组合全量房屋名称
                    StringBuilder fullHouseName = new StringBuilder();
                    // Starts at 1 to skip the project title. Example: titles [project, A, 3, 2]
                    // and a house named 101 give "A-3-2-101"; the project name goes to submit
                    // separately.
                    for (int i = 1; i < mFoldHouse.getTitleList().size(); i++) {
                        BaseContactEntity titleEntity = (BaseContactEntity) mFoldHouse.getTitleList().get(i);
                        fullHouseName.append(titleEntity.getName()).append("-");
                    }

                    fullHouseName.append(contactEntity.getName());

                    // 提交选择
                    getPresenter().submit(mProjectId, mProjectName, contactEntity.getId(), fullHouseName.toString());
                    break;
                default:
                    break;
            }
        }
    }
}

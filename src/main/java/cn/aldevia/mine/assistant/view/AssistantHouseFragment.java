/*
 * Lets an installer browse one project's house tree and open the install screen for a chosen
 * house. A second presenter loads the installer's projects, and the first one, or one picked on
 * the project screen and sent back by event, becomes the root. The main presenter then loads
 * areas, buildings, units, floors and houses one level at a time as titles are clicked. Each reply
 * is stored as the children of the currently selected entity and pushed into the folding view, so
 * the selection fields must be set before each request. Install-status events update the chosen
 * house and lower uninstall counts up its parent chain.
 */
package cn.aldevia.mine.assistant.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.event.CommonEvent;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.fragment.FragmentLauncherActivity;
import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.HorizontalDividerItemDecoration;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.IAssistantHomeInstallFragmentService;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.assistant.adapter.AssistantHouseContentViewController;
import cn.aldevia.mine.assistant.adapter.AssistantHouseTitleViewController;
import cn.aldevia.mine.assistant.presenter.AssistantHousePresenterImpl;
import cn.aldevia.mine.assistant.presenter.AssistantProjectPresenterImpl;
import cn.aldevia.mine.event.SelectProjectEvent;
import cn.aldevia.mine.house.contract.SelectFinalHouseContract;
import cn.aldevia.mine.house.contract.SelectProjectContract;
import cn.aldevia.mine.house.model.BusinessContactEntity;
import cn.aldevia.mine.house.model.City;
import cn.aldevia.mine.house.model.Project;
import cn.aldevia.mine.house.view.SelectProjectFragment;

import francis.ciruy.com.infinitefoldingview.adapter.CustomContactViewAdapter;
import francis.ciruy.com.infinitefoldingview.entity.BaseContactEntity;
import francis.ciruy.com.infinitefoldingview.entity.OnItemChildViewClickListener;
import francis.ciruy.com.infinitefoldingview.view.InfiniteFoldingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssistantHouseFragment extends BaseFragment<AssistantHousePresenterImpl> implements SelectFinalHouseContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R2.id.hsl_select_house_navigator)
    View vNavigator;
    @BindView(R2.id.fold_house)
    InfiniteFoldingView foldingView;
    @BindView(R2.id.layout_empty_view)
    CommonEmptyView emptyView;
    @BindView(R2.id.layout_authority_denied)
    CommonEmptyView authorityDeniedView;
    @BindView(R2.id.tv_project_name_small)
    TextView tvCorpName;
    @BindView(R2.id.srl_assistant_select_house)
    SwipeRefreshLayout srlRefresh;
    @BindView(R2.id.cl_top)
    View vCropInfo;
    @BindView(R2.id.tv_project_address_small)
    TextView tvProjectName;
    @BindView(R2.id.top_toolbar)
    CustomerToolBar toolBar;

    /**
     * Loads the installer's projects and reports through ProjectViewImpl rather than through this
     * fragment.
     */
    private AssistantProjectPresenterImpl projectPresenter;

    /**
     * Id of the project whose tree is shown. It is set in updateProjectInfo and passed with each
     * building request.
     */
    private String projectId;
    /**
     * Selected entity at each level. Each list reply is attached to one of these, so the field
     * must be set before the request whose reply it receives. resetLevelContactEntity clears the
     * levels below a clicked title.
     */
    private BusinessContactEntity mSelectedArea;
    private BusinessContactEntity mSelectedBuilding;
    private BusinessContactEntity mSelectedUnit;
    private BusinessContactEntity mSelectedFloor;
    private BusinessContactEntity mSelectedHouse;
    /**
     * Type 0 entity for the current project. It is the root shown in the folding view and the
     * start of the area search in updateInstallStatus.
     */
    private BusinessContactEntity mRootContactEntity;

    public static AssistantHouseFragment newInstance() {
        return new AssistantHouseFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assistant_house;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        int primaryColor = StyleHelper.getInstance().getPrimaryColor();
        // The navigator background is the theme primary colour at 10% alpha.
        int colorAlpha = StyleHelper.getInstance().setColorAlpha(primaryColor, 0.1f);
        vNavigator.setBackgroundColor(colorAlpha);

        // 无数据
        emptyView.setEmptyTipStyle(R.string.no_data, R.drawable.assistant_img_no_data);
        // 无权限
        authorityDeniedView.addState(2147483645,
                CommonEmptyView.State.createNormalActionState(getActivity(),
                        R.string.assistant_install_denied_title,
                        R.string.assistant_install_denied,
                        0,
                        R.drawable.assistant_img_no_authority
                ))
                .changedState(2147483645);
        srlRefresh.setOnRefreshListener(this);
        // 初始化无限折叠view
        foldingView
                // 设置TitleViewController
                .titleViewController(new AssistantHouseTitleViewController())
                // 设置ContentViewController
                .contentViewController(new AssistantHouseContentViewController())
                // 设置适配器
                .setAdapter(new CustomContactViewAdapter<>(getActivity()))
                // Title Item点击事件
                .onItemChildViewClickListener(new OnItemChildViewClickListener() {
                    @Override
                    public void onItemChildViewClick(View view, int pos, String action, Object entity) {
                        // Every click goes through processTitleClick with doRequest false, so an
                        // area whose children are already loaded triggers no new request.
                        processTitleClick(false, (BusinessContactEntity) entity);
                    }
                });

        foldingView.getContentRecyclerView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.color_C7C7C7)
                .build());
        // Only full data-set changes reach onChanged, so the empty view follows
        // notifyDataSetChanged calls and ignores range notifications.
        foldingView.getContentRecyclerView().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                int count = foldingView.getContentRecyclerView().getAdapter().getItemCount();
                showNoData(count <= 0);
            }
        });

        // Project loading starts as soon as the view is built. Its first result calls
        // updateProjectInfo, which starts the area request on the main presenter.
        projectPresenter = new AssistantProjectPresenterImpl(new ProjectViewImpl(this));

        projectPresenter.getProjects("");

        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected AssistantHousePresenterImpl createPresenter() {
        return new AssistantHousePresenterImpl(this);
    }

    @Override
    public void showAreaList(List<BusinessContactEntity> areaList) {
        hideLoading();
        if (foldingView != null) {
            // Needs mRootContactEntity from updateProjectInfo, the only place areas are requested.
            // Setting the root again makes the folding view show the copied area list.
            mRootContactEntity.subDepartment = new ArrayList<>(areaList);
            foldingView.rootContentEntity(mRootContactEntity);
        }
    }

    @Override
    public void showBuildingList(List<BusinessContactEntity> buildingList) {
        hideLoading();
        if (foldingView != null) {
            // The building reply belongs to the area set in processTitleClick. If that selection
            // has been cleared since, the reply is dropped.
            if (mSelectedArea != null) {
                mSelectedArea.subDepartment = new ArrayList<>(buildingList);
                foldingView.pushSubDepartments(mSelectedArea);
            }
        }
    }

    @Override
    public void showUnitList(List<BusinessContactEntity> unitList) {
        boolean needValue = false;
        // An empty or null unit list under a selected building means there is no unit level.
        // Floors are then requested for the building itself, and loading stays on because a new
        // request is pending.
        if(unitList == null || unitList.isEmpty()) {
            if(mSelectedBuilding != null) {
                needValue = true;
            }
        }
        // 没有单元层级时直接获取楼层列表
        if(needValue) {
            getPresenter().getFloorList(mSelectedBuilding.getId(), false);
            return;
        }
        hideLoading();
        if (mSelectedBuilding != null) {
            // A null list is stored as an empty list, so the building's children are never null.
            mSelectedBuilding.subDepartment = unitList == null ? Collections.emptyList() : new ArrayList<>(unitList);
            foldingView.pushSubDepartments(mSelectedBuilding);
        }
    }

    @Override
    public void showFloorList(List<BusinessContactEntity> floorList) {
        boolean needValue = false;
        // Likewise, an empty floor list under a selected unit means there is no floor level, so
        // houses are requested for the unit.
        if(floorList == null || floorList.isEmpty()) {
            if(mSelectedUnit != null) {
                needValue = true;
            }
        }
        // 没有楼层层级时直接获取房屋列表
        if(needValue) {
            getPresenter().getHouseList(mSelectedUnit.getId(), false);
            return;
        }

        hideLoading();
        // Floors belong to the unit, or to the building when the unit level was skipped and
        // mSelectedUnit stayed null.
        BusinessContactEntity target = mSelectedUnit;
        if (target == null) {
            target = mSelectedBuilding;
        }
        if (target != null) {
            target.subDepartment = floorList == null ? Collections.emptyList() : new ArrayList<>(floorList);
            foldingView.pushSubDepartments(target);
        }
    }

    @Override
    public void showHouseList(List<BusinessContactEntity> houseList) {
        hideLoading();
        // Houses belong to the floor, or to the unit when there is no floor level.
        BusinessContactEntity target = mSelectedFloor;
        if (target == null) {
            target = mSelectedUnit;
        }
        if (target != null) {
            target.subDepartment = new ArrayList<>(houseList);
            foldingView.pushSubDepartments(target);
        }
    }

    @Override
    public boolean onBackPressed() {
        // With more than one title, clicking the second-to-last title view child goes up one level
        // and consumes the back press. This assumes one child per title. Example: titles project,
        // area, building give three children, so child 1, the area, is clicked.
        if (foldingView != null && foldingView.getTitleList().size() > 1) {
            // 点击上一级标题返回
            int childSize = foldingView.getTitleList().size();
            foldingView.getTitleView().getChildAt(childSize - 2).performClick();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // A refresh repeats the click on the deepest title with doRequest true. If that started no
        // request the spinner stops here; otherwise it stops when the content adapter reports a
        // change or an error tip is shown. With no titles yet, the project list is fetched again.
        hideLoading();
        if (!CommonUtil.isCollectionEmpty(foldingView.getTitleList())) {
            int size = foldingView.getTitleList().size();
            BusinessContactEntity lastEntity = (BusinessContactEntity) foldingView.getTitleList().get(size - 1);
            boolean doRequest = processTitleClick(true, lastEntity);
            if (!doRequest) {
                srlRefresh.setRefreshing(false);
            }
        } else {
            projectPresenter.getProjects("");
        }
    }

    @Override
    public void showTipMsg(String tipMsg) {
        // An error ends the refresh spinner and loading before the tip is shown.
        srlRefresh.setRefreshing(false);
        hideLoading();
        super.showTipMsg(tipMsg);
    }

    @OnClick(R2.id.tv_checkout)
    public void onViewClicked(View view) {
        // Opens the project picker. The choice comes back through onSelectProjectEvent.
        startActivity(FragmentLauncherActivity.buildIntent(getActivity(), SelectProjectFragment.newInstance(false)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectProjectEvent(SelectProjectEvent event) {
        String projectId = event.projectId;
        String projectName = event.projectName;
        // Both id and name must be non-empty. The chosen project then replaces the current tree.
        if(!TextUtils.isEmpty(projectId) && !TextUtils.isEmpty(projectName)) {
            updateProjectInfo(projectId, projectName, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeInstallStatusEvent(CommonEvent event) {
        // Argument 1 sets the selected house to status 1 and redraws the list. Any other argument
        // goes to updateInstallStatus. Both paths use mSelectedHouse from an earlier house click.
        if (TextUtils.equals("HOUSE_INSTALL_STATUS_CHANGED", event.getEvent())) {
            if(event.getArgument() == 1) {
                mSelectedHouse.setInstallStatus(1);
                foldingView.getContentRecyclerView().getAdapter().notifyDataSetChanged();
            } else {
                updateInstallStatus();
            }
        }
    }

    private void resetLevelContactEntity(int currentType) {
        // Cases fall through, so each case clears its level and every deeper one. Type 0 clears
        // area, building, unit and floor, while type 3 clears only the floor. Types 4 and 5 clear
        // nothing, and the selected house is never cleared here.
        switch (currentType) {
            case 0:
                mSelectedArea = null;
            case 1:
                mSelectedBuilding = null;
            case 2:
                mSelectedUnit = null;
            case 3:
                mSelectedFloor = null;
            default:
                break;
        }
    }

    private void showNoData(boolean isShowNoData) {
        // Called with true when the content adapter holds no items. It also stops the refresh
        // spinner, which is how a successful refresh ends.
        foldingView.getContentRecyclerView().setVisibility(isShowNoData ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(isShowNoData ? View.VISIBLE : View.GONE);
        srlRefresh.setRefreshing(false);
    }

    private void updateProjectInfo(String projectId, String projectName, String projectAddress) {
        // Clears every selected level and puts a fresh root in the folding view before areas are
        // requested. showAreaList later fills this root. tvProjectName stays hidden, but its text
        // is read back as the project name when a house is opened.
        resetLevelContactEntity(0);
        this.projectId = projectId;
        tvCorpName.setText(projectName);
        tvProjectName.setText(projectName);
        // 隐藏项目名
        tvProjectName.setVisibility(View.GONE);

        mRootContactEntity = new BusinessContactEntity(projectId, projectName, null, 0);
        mRootContactEntity.isFirst = true;
        foldingView
                .rootContentEntity(mRootContactEntity);

        getPresenter().getAreaList(this.projectId);
    }

    /**
     * Handles a click on an entity of type 0 (root), 1 (area), 2 (building), 3 (unit), 5 (floor)
     * or 4 (house). It returns true when it started a request or handled a house. doRequest true
     * marks a refresh: where a case would issue no request, the folding view's current title is
     * clicked again.
     */
    private boolean processTitleClick(final boolean doRequest, BusinessContactEntity selectEntity) {
        boolean result = false;
        int currentType = selectEntity.getType();
        // 清理数据
        resetLevelContactEntity(currentType);
        switch (currentType) {
            case 0: {
                if(mRootContactEntity != null) {
                    showLoading();
                    result = true;
                    updateProjectInfo(mRootContactEntity.getId(), mRootContactEntity.getName(), null);
                } else if(doRequest){
                    foldingView.performCurrentTitleClick();
                }
            }
            break;
            case 1: {
                mSelectedArea = selectEntity;
                // 子级为空时才请求楼栋列表
                if (selectEntity.subDepartment.isEmpty()) {
                    showLoading();
                    result = true;
                    getPresenter().getBuildingList(projectId, selectEntity.getId());
                } else if(doRequest){
                    // 刷新时重新执行当前标题点击
                    foldingView.performCurrentTitleClick();
                }
            }
            break;
            case 2: {
                // Buildings, units and floors always fetch their children again. Floors and houses
                // pass true here, while the skipped-level paths in showUnitList and showFloorList
                // pass false.
                showLoading();
                result = true;
                mSelectedBuilding = selectEntity;
                getPresenter().getUnitList(selectEntity.getId());
            }
            break;
            case 3: {
                showLoading();
                result = true;
                mSelectedUnit = selectEntity;
                getPresenter().getFloorList(selectEntity.getId(), true);
            }
            break;
            case 5: {
                showLoading();
                result = true;
                mSelectedFloor = selectEntity;
                getPresenter().getHouseList(selectEntity.getId(), true);
            }
            break;
            case 4: {
                result = true;
                mSelectedHouse = selectEntity;
                StringBuilder sbBuilding = new StringBuilder();
                // Joins each title name after the first (the project) with dashes and ends with
                // the house name. Example: titles project, Area A, Block 3, Unit 2 with house 301
                // give Area A-Block 3-Unit 2-301.
                for (int i = 1; i < foldingView.getTitleList().size(); i++) {
                    BaseContactEntity titleItemEntity = (BaseContactEntity) foldingView.getTitleList().get(i);
                    sbBuilding.append(titleItemEntity.getName());
                    sbBuilding.append("-");
                }
                sbBuilding.append(selectEntity.getName());
                String houseId = selectEntity.getId();
                String houseName = sbBuilding.toString();
                // The project name comes from the hidden tvProjectName set in updateProjectInfo.
                // completeName prefixes it, giving for example P-Area A-Block 3-Unit 2-301.
                String projectName = tvProjectName.getText().toString();
                String homeId = selectEntity.getHomeId();

                Fragment f = null;
                String completeName = projectName.concat("-").concat(houseName);
                // Install status picks the screen. Values 0, 2 and 3 have fixed fragments, and any
                // other value goes to the install component, which gets the house details before
                // its fragment is built. If that service is absent, nothing opens.
                if(selectEntity.getInstallStatus() == 0) {
                    // 待填报
                    f = AssistantInstallTipsFragment.newInstance(houseId, houseName, projectName, homeId);
                } else if (selectEntity.getInstallStatus() == 2) {
                    // 已完工
                    String installTip = CommonUtil.getString(R.string.assistant_home_install_done_format, completeName);
                    f = AssistantInstallStatusFragment.newInstance(houseName, projectName, installTip);
                } else if(selectEntity.getInstallStatus() == 3) {
                    // 已交付
                    String installTip = CommonUtil.getString(R.string.assistant_home_delivered_format, completeName);
                    f = AssistantInstallStatusFragment.newInstance(houseName, projectName, installTip);
                } else {
                    // 填报中
                    IAssistantHomeInstallFragmentService service = ComponentServiceFactory.getInstance()
                            .getComponentService(IAssistantHomeInstallFragmentService.class);
                    if(service != null) {
                        service.onUpdateHouseInfo(projectName, houseId, houseName, homeId, 1);
                        f = service.getFragment("");
                    }
                }
                if(f != null) {
                    getActivity().startActivity(FragmentLauncherActivity.buildIntent(getActivity(), f));
                }
            }
            break;
            default:
                break;
        }
        return result;
    }

    /**
     * Sets the selected house to status 2 and subtracts one from the uninstall count of each
     * ancestor. That means the floor or unit named by the house's parent type (5 or 3), then the
     * building, then each area up the chain.
     */
    private void updateInstallStatus() {
        if (mSelectedHouse != null) {
            mSelectedHouse.setInstallStatus(2);

            int parentType = mSelectedHouse.getParentType();
            if (parentType == 5) {
                subtractUninstallNumber(mSelectedFloor);
            } else if (parentType == 3) {
                subtractUninstallNumber(mSelectedUnit);
            }
            subtractUninstallNumber(mSelectedBuilding);
            if (mSelectedArea != null) {
                if (mRootContactEntity != null) {
                    List<BaseContactEntity> entities = mRootContactEntity.subDepartment;
                    String findId = mSelectedArea.getId();
                    // Each pass lowers one area's count and returns that area's parent id. The
                    // loop stops once the returned id is empty or null. Example: area A2 inside A1
                    // lowers A2, then A1, then stops when A1's parent id matches no area.
                    while (!TextUtils.isEmpty(findId)) {
                        findId = findAreaEntity2Update(entities, findId);
                    }
                }
            }
            foldingView.getContentRecyclerView().getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Depth-first search over area entities only. A list is left at its first entity of another
     * type. A match is decremented and its parent id returned, and a null from a subtree lets the
     * search go on to the next sibling.
     */
    private String findAreaEntity2Update(List<BaseContactEntity> entities, String id) {
        BusinessContactEntity originEntity;
        for (BaseContactEntity entity : entities) {
            originEntity = (BusinessContactEntity) entity;
            if (originEntity.getType() != 1) {
                return null;
            }
            if (TextUtils.equals(entity.getId(), id)) {
                subtractUninstallNumber(originEntity);
                return originEntity.getParentId();
            }
            if (entity.subDepartment != null) {
                String parentId = findAreaEntity2Update(entity.subDepartment, id);
                if (parentId != null) {
                    return parentId;
                }
            }
        }
        return null;
    }

    private void subtractUninstallNumber(BusinessContactEntity entity) {
        // A null entity is skipped, so an absent floor or unit level changes nothing.
        if (entity != null) {
            entity.setUninstallNum(entity.getUninstallNum() - 1);
        }
    }

    /**
     * Fits the project presenter's view contract onto this fragment. The first project becomes the
     * current one, and the no-message state shows the authority-denied view in place of the list
     * and toolbar.
     */
    private class ProjectViewImpl extends BaseContract.BaseViewImpl implements SelectProjectContract.SelectProjectView {
        public ProjectViewImpl(BaseContract.BaseView view) {
            super(view);
        }

        @Override
        public void showCurrentCity(City currentCity) {
            // 不需要
        }

        @Override
        public void showProjects(List<Project> projects) {
            hideLoading();
            if (projects.isEmpty()) {
                showNoMessage();
                showNoData(true);
            } else {
                hideNoMessage();
                showNoData(false);
                // Only the first project is opened automatically.
                Project project = projects.get(0);
                String projectId = project.getId();
                String projectName = project.getName();
                String projectAddress = project.getAddress();
                updateProjectInfo(projectId, projectName, projectAddress);
            }
        }

        @Override
        public void showNoMessage() {
            hideLoading();
            srlRefresh.setVisibility(View.GONE);
            toolBar.setVisibility(View.GONE);
            authorityDeniedView.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideNoMessage() {
            hideLoading();
            srlRefresh.setVisibility(View.VISIBLE);
            toolBar.setVisibility(View.VISIBLE);
            authorityDeniedView.setVisibility(View.GONE);
        }
    }
}

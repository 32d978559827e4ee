/*
 * Loads a project's house hierarchy (areas, buildings, units, floors, houses) from the estate API
 * and hands each level to the view as a BusinessContactEntity list. Areas, buildings, units and
 * floors also carry counts of houses not installed and installing. For those levels applyZipWith
 * zips the list request with two count requests, for status 0 and status 1, grouped by that
 * level's id field. InstallStatusCalculateFunction then converts the list and writes the counts
 * onto each entity by id, rolling area counts up into parent areas. Results reach the view only
 * while isViewValid() holds, and a failure of any zipped request ends in onFail with the error
 * text shown.
 */
package cn.aldevia.mine.assistant.presenter;

import android.text.TextUtils;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.BasePageListResponse;
import cn.aldevia.api.model.BaseStatusResponse;
import cn.aldevia.api.model.common.Error;
import cn.aldevia.api.model.common.IQuery;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.models.houseapi.HouseArea;
import cn.aldevia.estate.api.models.houseapi.HouseInstallerCount;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetAreas;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetBuildings;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetFloors;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetHouses;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetInstallerHouseCount;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetUnits;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetAreas;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetInstallerHouseCount;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetInstallerHouses;
import cn.aldevia.estate.api.modules.estate.EstateApiRepository;
import cn.aldevia.mine.api.converter.House2LevelContactEntityConverter;
import cn.aldevia.mine.api.converter.HouseArea2LevelContactEntityConverter;
import cn.aldevia.mine.api.converter.HouseBuilding2LevelContactEntityConverter;
import cn.aldevia.mine.api.converter.HouseFloor2LevelContactEntityConverter;
import cn.aldevia.mine.api.converter.HouseUnit2LevelContactEntityConverter;
import cn.aldevia.mine.house.contract.SelectFinalHouseContract;
import cn.aldevia.mine.house.model.BusinessContactEntity;

import francis.ciruy.com.infinitefoldingview.entity.BaseContactEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssistantHousePresenterImpl extends BasePresenter<SelectFinalHouseContract.View>
    implements SelectFinalHouseContract.Presenter {

    /**
     * Field names used both as query keys and as the grouping field of the count requests. The
     * same constants choose the id column in sortInstallHouseCount and the converter in
     * InstallStatusCalculateFunction.
     */
    private static final String FIELD_PROJECT_ID = "project_id";
    private static final String FIELD_AREA_ID = "area_id";
    private static final String FIELD_BUILDING_ID = "building_id";
    private static final String FIELD_UNIT_ID = "unit_id";
    private static final String FIELD_FLOOR_ID = "floor_id";
    private static final String FIELD_HOUSE_ID = "house_id";
    private static final String FIELD_STATUS = "status";

    public AssistantHousePresenterImpl(SelectFinalHouseContract.View view) {
        super(view);
    }

    /**
     * Sends the project's areas request (limit 1000) with area counts, and at the same time the
     * project's buildings request with a null area id and building counts. zip waits for both, so
     * the view gets a single list, and either request failing fails the whole load.
     */
    @Override
    public void getAreaList(String projectId) {
        RequestHouseGetAreas request = new RequestHouseGetAreas();
        request.withQuery(IQuery.Equal.class, FIELD_PROJECT_ID, projectId)
                .withLimit(1000);
        EstateApiRepository.getInstance()
                .postHouseGetAreas(request)
                .compose(applyZipWith(FIELD_AREA_ID))
                .zipWith(createGetAreaBuildingList(projectId, null), new BiFunction<List<BusinessContactEntity>, List<BusinessContactEntity>, List<BusinessContactEntity>>() {
                    @Override
                    public List<BusinessContactEntity> apply(List<BusinessContactEntity> areaEntities, List<BusinessContactEntity> defaulAreaBuildingEntities) throws Exception {
                        // The area list from the converter is extended in place, areas first and
                        // then those buildings, and returned as the result.
                        if(!CommonUtil.isCollectionEmpty(defaulAreaBuildingEntities)) {
                            areaEntities.addAll(defaulAreaBuildingEntities);
                        }
                        return areaEntities;
                    }
                })
                .subscribe(new DefaultApiObserver<List<BusinessContactEntity>>() {
                    @Override
                    public void onSuccess(List<BusinessContactEntity> response) {
                        // When isViewValid() is false the result is dropped, so a view that is no
                        // longer valid is never called.
                        if(isViewValid()) {
                            getView().showAreaList(response);
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable throwable) {
                        if(isViewValid()) {
                            getView().showTipMsg(error.getErrorDescStr());
                        }
                    }
                });
    }


    /**
     * Uses the same building chain as the area screen, here filtered by project and the chosen
     * area id.
     */
    @Override
    public void getBuildingList(String projectId, String areaId) {
        createGetAreaBuildingList(projectId, areaId)
                .subscribe(new DefaultApiObserver<List<BusinessContactEntity>>() {
                    @Override
                    public void onSuccess(List<BusinessContactEntity> response) {
                        if(isViewValid()) {
                            getView().showBuildingList(response);
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable throwable) {
                        if(isViewValid()) {
                            getView().showTipMsg(error.getErrorDescStr());
                        }
                    }
                });
    }

    /**
     * Sends the building's units request with unit counts, zipped with the request for houses
     * whose building_id matches. Houses are converted and appended after the units without going
     * through the count lookup. A building with no units therefore still lists its houses, and
     * either request failing fails the whole load.
     */
    @Override
    public void getUnitList(String buildingId) {
        RequestHouseGetUnits request = new RequestHouseGetUnits();
        request.withQuery(IQuery.Equal.class, FIELD_BUILDING_ID, buildingId)
                .withLimit(1000);
        Observable.zip(EstateApiRepository.getInstance().postHouseGetUnits(request)
            .compose(applyZipWith(FIELD_UNIT_ID)), getHouseList(buildingId, FIELD_BUILDING_ID), (entities, responseHouseGetInstallerHouses) -> {
                entities.addAll(EntityConverter.getConverter(House2LevelContactEntityConverter.class)
                        .convertList(responseHouseGetInstallerHouses.data.list));
                return entities;
            }).subscribe(new DefaultApiObserver<List<BusinessContactEntity>>() {
                @Override
                public void onSuccess(List<BusinessContactEntity> response) {
                    if(isViewValid()) {
                        getView().showUnitList(response);
                    }
                }

                @Override
                public void onFail(Error error, Throwable throwable) {
                    if(isViewValid()) {
                        getView().showTipMsg(error.getErrorDescStr());
                    }
                }
        });
    }

    /**
     * isUnit decides whether parentId is matched against unit_id or building_id. The floors then
     * go through the same count chain keyed by floor_id.
     */
    @Override
    public void getFloorList(String parentId, boolean isUnit) {
        RequestHouseGetFloors request = new RequestHouseGetFloors();
        String parentField = isUnit ? FIELD_UNIT_ID : FIELD_BUILDING_ID;
        request.withQuery(IQuery.Equal.class, parentField, parentId)
                .withLimit(1000);
        EstateApiRepository.getInstance().postHouseGetFloors(request)
                .compose(applyZipWith(FIELD_FLOOR_ID))
                .subscribe(new DefaultApiObserver<List<BusinessContactEntity>>() {
                    @Override
                    public void onSuccess(List<BusinessContactEntity> response) {
                        if(isViewValid()) {
                            getView().showFloorList(response);
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable throwable) {
                        if(isViewValid()) {
                            getView().showTipMsg(error.getErrorDescStr());
                        }
                    }
                });
    }

    /**
     * Builds the house request for any parent field and returns the observable without
     * subscribing, so getUnitList can zip it with the units.
     */
    private Observable<ResponseHouseGetInstallerHouses> getHouseList(String parentId, String field) {
        RequestHouseGetHouses request = new RequestHouseGetHouses();
        request.withQuery(IQuery.Equal.class, field, parentId)
                .withLimit(1000);
        return EstateApiRepository.getInstance().postHouseAssistantGetInstallerHouses(request);
    }

    /**
     * Houses are the last level and get no count requests: the response is only mapped through the
     * house converter before it reaches the view. isFloor picks floor_id or unit_id as the parent
     * filter.
     */
    @Override
    public void getHouseList(String parentId, boolean isFloor) {
        RequestHouseGetHouses request = new RequestHouseGetHouses();
        String field = isFloor ? FIELD_FLOOR_ID : FIELD_UNIT_ID;
        request.withQuery(IQuery.Equal.class, field, parentId)
                .withLimit(1000);
        EstateApiRepository.getInstance().postHouseAssistantGetInstallerHouses(request)
                .map(responseHouseGetInstallerHouses -> EntityConverter.getConverter(House2LevelContactEntityConverter.class)
                        .convertList(responseHouseGetInstallerHouses.data.list))
                .subscribe(new DefaultApiObserver<List<BusinessContactEntity>>() {
                    @Override
                    public void onSuccess(List<BusinessContactEntity> response) {
                        if(isViewValid()) {
                            getView().showHouseList(response);
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable throwable) {
                        if(isViewValid()) {
                            getView().showTipMsg(error.getErrorDescStr());
                        }
                    }
                });
    }

    @Override
    public void submit(String projectId, String projectName, String houseId, String houseName) {
    }


    /**
     * Shared by getAreaList, with areaId null, and getBuildingList. Both the project and area
     * filters are always added, the limit is 1000, and the result is composed with counts keyed by
     * building_id.
     */
    private Observable<List<BusinessContactEntity>> createGetAreaBuildingList(String projectId, String areaId) {
        RequestHouseGetBuildings request = new RequestHouseGetBuildings();
        request.withQuery(IQuery.Equal.class, FIELD_PROJECT_ID, projectId)
                .withQuery(IQuery.Equal.class, FIELD_AREA_ID, areaId)
                .withLimit(1000);
        return EstateApiRepository.getInstance().postHouseGetBuildings(request)
                .compose(applyZipWith(FIELD_BUILDING_ID));
    }

    /**
     * One count request: request.filed names the id column to group by, and an In query restricts
     * rows to the given statuses. status arrives as an array, and the {0, 1} default is used only
     * when that array is null.
     */
    private Observable<ResponseHouseGetInstallerHouseCount> createHouseGetInstallerHouseCount(String field, int... status) {
        int[] filterStatus = status == null ? new int[]{0, 1} : status;
        RequestHouseGetInstallerHouseCount request = new RequestHouseGetInstallerHouseCount();
        request.filed   = field;
        request.withQuery(IQuery.In.class, FIELD_STATUS, filterStatus);
        return EstateApiRepository.getInstance().postHouseAssistantGetInstallerHouseCount(request);
    }

    /**
     * Runs the status 0 and status 1 count requests side by side and packs them into a map under
     * keys 0 and 1. InstallStatusCalculateFunction reads those keys as the not-installed and
     * installing counts.
     */
    private Observable<Map<Integer, ResponseHouseGetInstallerHouseCount>> createHouseGetInstallStatusObservable(String field) {
        return createHouseGetInstallerHouseCount(field, 0)
                .zipWith(createHouseGetInstallerHouseCount(field, 1), new BiFunction<ResponseHouseGetInstallerHouseCount, ResponseHouseGetInstallerHouseCount, Map<Integer, ResponseHouseGetInstallerHouseCount>>() {
                    @Override
                    public Map<Integer, ResponseHouseGetInstallerHouseCount> apply(ResponseHouseGetInstallerHouseCount unincompleted,
                                                                                   ResponseHouseGetInstallerHouseCount installing) throws Exception {
                        Map<Integer, ResponseHouseGetInstallerHouseCount> map = new HashMap<>();
                        map.put(0, unincompleted);
                        map.put(1, installing);
                        return map;
                    }
                });
    }

    /**
     * Adds each area's count onto its parentId entry in the same map, so a parent area also
     * reports its children. Missing entries count as 0. Example: areas A and B under P with 2 and
     * 4, and P itself with 1; after the loop P holds 7. Each area is visited once, in list order.
     */
    private void calculateAreaUninstallNum(ResponseHouseGetAreas responseHouseGetAreas, Map<String, Double> fieldCount) {
        //更新上级区域，区域下楼栋的安装数量，属于区域数量统计
        for (HouseArea houseArea : responseHouseGetAreas.data.list) {
            Double uninstallCount = fieldCount.get(houseArea.parentId);
            Double curLevelCount = fieldCount.get(houseArea.id);
            double uninstallCountValue = uninstallCount == null ? 0 : uninstallCount;
            double curLevelCountValue = curLevelCount == null ? 0 : curLevelCount;
            Double currentSum = uninstallCountValue + curLevelCountValue;
            fieldCount.put(houseArea.parentId, currentSum);
        }
    }

    /**
     * Turns count rows into an id-to-count map, reading the id column that matches field. A null
     * response gives an empty map, and so do house_id and any other field, since no case matches.
     * A repeated id keeps the count of the last row.
     */
    private Map<String, Double> sortInstallHouseCount(String field, ResponseHouseGetInstallerHouseCount response) {
        Map<String, Double> fieldCount = new HashMap<>();
        if(response != null) {
            for(HouseInstallerCount installCount : response.data) {
                switch (field) {
                    case FIELD_AREA_ID:
                        fieldCount.put(installCount.areaId, installCount.count);
                        break;
                    case FIELD_BUILDING_ID:
                        fieldCount.put(installCount.buildingId, installCount.count);
                        break;
                    case FIELD_UNIT_ID:
                        fieldCount.put(installCount.unitId, installCount.count);
                        break;
                    case FIELD_FLOOR_ID:
                        fieldCount.put(installCount.floorId, installCount.count);
                        break;
                }
            }
        }
        return fieldCount;
    }

    /**
     * Writes both counts onto each entity by its id and recurses into subDepartment so nested
     * children get theirs too. An id missing from a map leaves that count as it was. intValue
     * truncates, so 3.0 becomes 3. Every entity, nested ones included, must be a
     * BusinessContactEntity or the cast throws.
     */
    private void setEntityUninstallNum(List<? extends BaseContactEntity> entities, Map<String, Double> uninstallCount, Map<String, Double> installingCount) {
        for(BaseContactEntity entity : entities) {
            Double uninstallNum = uninstallCount.get(entity.getId());
            Double installNum = installingCount.get(entity.getId());
            if(uninstallNum != null) {
                ((BusinessContactEntity)entity).setUninstallNum(uninstallNum.intValue());
            }

            if(installNum != null) {
                ((BusinessContactEntity)entity).setInstallingNum(installNum.intValue());
            }
            if(!CommonUtil.isCollectionEmpty(entity.subDepartment)) {
                setEntityUninstallNum(entity.subDepartment, uninstallCount, installingCount);
            }
        }
    }

    /**
     * The upstream is typed Object because each level has its own response class.
     * InstallStatusCalculateFunction casts it back, and zip fails the chain if the list request or
     * either count request fails.
     */
    private ObservableTransformer<Object, List<BusinessContactEntity>> applyZipWith(String field) {
        return new ObservableTransformer<Object,  List<BusinessContactEntity>>() {
            @Override
            public ObservableSource<List<BusinessContactEntity>> apply(Observable<Object> upstream) {
                return upstream.zipWith(createHouseGetInstallStatusObservable(field),
                        new InstallStatusCalculateFunction(field));
            }
        };
    }

    /**
     * Like applyZipWith, but with a single count request placed under key 0 only. Key 1 is absent,
     * so the installing counts come out as an empty map.
     */
    private ObservableTransformer<Object, List<BusinessContactEntity>> applyZipWithIncompletedInstall(String field) {
        return new ObservableTransformer<Object,  List<BusinessContactEntity>>() {
            @Override
            public ObservableSource<List<BusinessContactEntity>> apply(Observable<Object> upstream) {
                return upstream.zipWith(createHouseGetInstallerHouseCount(field)
                                .map(new Function<ResponseHouseGetInstallerHouseCount, Map<Integer, ResponseHouseGetInstallerHouseCount>>() {
                                    @Override
                                    public Map<Integer, ResponseHouseGetInstallerHouseCount> apply(ResponseHouseGetInstallerHouseCount response) throws Exception {
                                        Map<Integer, ResponseHouseGetInstallerHouseCount> map = new HashMap<>();
                                        map.put(0, response);
                                        return map;
                                    }
                                }),
                        new InstallStatusCalculateFunction(field));
            }
        };
    }

    /**
     * Combines one level's raw list response with its count map into entities. The field given at
     * construction selects both the converter and the id each count row is keyed by.
     */
    private class InstallStatusCalculateFunction implements BiFunction<Object,
            Map<Integer, ResponseHouseGetInstallerHouseCount>, List<BusinessContactEntity>> {

        private String field;

        InstallStatusCalculateFunction(String field) {
            this.field = field;
        }

        @Override
        @SuppressWarnings("all")
        public List<BusinessContactEntity> apply(Object o, Map<Integer, ResponseHouseGetInstallerHouseCount> countMap) throws Exception {
            Class converter = null;
            switch (field) {
                case FIELD_AREA_ID:
                    converter = HouseArea2LevelContactEntityConverter.class;
                    break;
                case FIELD_BUILDING_ID:
                    converter = HouseBuilding2LevelContactEntityConverter.class;
                    break;
                case FIELD_UNIT_ID:
                    converter = HouseUnit2LevelContactEntityConverter.class;
                    break;
                case FIELD_FLOOR_ID:
                    converter = HouseFloor2LevelContactEntityConverter.class;
                    break;
                case FIELD_HOUSE_ID:
                    converter = House2LevelContactEntityConverter.class;
                    break;
            }
            // o must be a BaseStatusResponse whose data is a BasePageListResponse; the converter
            // maps that page's list.
            List<BusinessContactEntity> houseContactEntityList = EntityConverter
                    .getConverter(converter)
                    .convertList(((BasePageListResponse)((BaseStatusResponse)o).data).list);
            // When a map has no key 1, countMap.get(1) is null and sortInstallHouseCount returns
            // an empty map, so no installing counts are set.
            Map<String, Double> uninstallCount = sortInstallHouseCount(field, countMap.get(0));
            Map<String, Double> installingCount = sortInstallHouseCount(field, countMap.get(1));

            // Only areas roll child counts into parents. The cast to ResponseHouseGetAreas holds
            // because this class uses area_id only with the areas request.
            if(TextUtils.equals(field, FIELD_AREA_ID)) {
                if(!CommonUtil.isMapEmpty(uninstallCount)) {
                    calculateAreaUninstallNum(((ResponseHouseGetAreas)o), uninstallCount);
                }

                if(!CommonUtil.isMapEmpty(installingCount)) {
                    calculateAreaUninstallNum(((ResponseHouseGetAreas)o), installingCount);
                }
            }
            // Counts are written after the roll-up, so parent areas show their own houses plus
            // their children's.
            setEntityUninstallNum(houseContactEntityList, uninstallCount, installingCount);
            return houseContactEntityList;
        }
    }

}

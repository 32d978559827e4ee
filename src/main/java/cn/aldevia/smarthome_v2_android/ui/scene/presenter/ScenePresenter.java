/*
 * Loads, creates, edits, deletes, runs and links smart-home scenes by calling HomeApiRepository
 * and turning each response into SHScene models. Each request is an RxJava chain: operators
 * convert the data and update the SceneCacheManager caches, and a DefaultApiObserver hands a
 * Result or error to the view. Two caches are shared. The scene cache holds regular scenes, and
 * the installer cache holds template scenes that are loaded only in install mode. Linking
 * templates depends on call order: getSceneList must have filled the installer cache first,
 * because createAssociateScene4Once and Response2AssociateSceneFunction read templates from it and
 * write the new associate scene ids back into it.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.presenter;

import android.text.TextUtils;
import android.util.Pair;

import cn.aldevia.api.base.ApiErrorHandler;
import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.common.Error;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.event.CommonEvent;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.JSONHelper;
import cn.aldevia.cache.scene.SceneCacheManager;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.component.RxSchedulers;
import cn.aldevia.estate.api.models.sceneapi.SceneCreated;
import cn.aldevia.estate.api.models.sceneapi.request.RequestCreateAssociateScene4SceneTemplate;
import cn.aldevia.estate.api.models.sceneapi.request.RequestSceneCompleteIncompleteScene;
import cn.aldevia.estate.api.models.sceneapi.request.RequestSceneCreateScene;
import cn.aldevia.estate.api.models.sceneapi.request.RequestSceneGetSceneLogsDetail;
import cn.aldevia.estate.api.models.sceneapi.request.RequestSceneGetScenes;
import cn.aldevia.estate.api.models.sceneapi.request.RequestSceneModifyScene;
import cn.aldevia.estate.api.models.sceneapi.response.ResponseSceneAssociateScene2SceneTemplate;
import cn.aldevia.estate.api.models.sceneapi.response.ResponseSceneCreateScene;
import cn.aldevia.estate.api.models.sceneapi.response.ResponseSceneGetSceneLogsDetail;
import cn.aldevia.estate.api.models.sceneapi.response.ResponseSceneGetSceneTemplate;
import cn.aldevia.estate.api.models.sceneapi.response.ResponseSceneGetScenes;
import cn.aldevia.estate.api.models.sceneapi.response.ResponseSceneModifyScene;
import cn.aldevia.estate.api.modules.home.HomeApiRepository;
import cn.aldevia.message.converter.SHSceneLogDetailConverter;
import cn.aldevia.message.model.SHSceneLogDetail;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.api.converter.IncompleteScene2SHSceneConverter;
import cn.aldevia.smarthome_v2_android.api.converter.SHSceneConverter;
import cn.aldevia.smarthome_v2_android.api.response.GeographiesResponse;
import cn.aldevia.smarthome_v2_android.helper.request.GeographiesHelper;
import cn.aldevia.smarthome_v2_android.ui.scene.SceneHelper;
import cn.aldevia.smarthome_v2_android.ui.scene.contract.SceneContract;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHScene;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneEnableAction;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneExecAction;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Callbacks check isViewValid before calling getView, so results for a detached view are dropped.
 * In addManualScene, editManualScene and addAutoScene the cache write sits inside that check and
 * is skipped when the view is gone. editAutoScene, removeScene, completeInstallIncompleteScene and
 * the associate-scene chains update the cache either way.
 */
public class ScenePresenter extends BasePresenter<SceneContract.View> implements SceneContract.Presenter {

    /**
     * The view goes to BasePresenter, and every callback below reaches it through isViewValid and
     * getView.
     */
    public ScenePresenter(SceneContract.ViewImpl view) {
        super(view);
    }

    /**
     * Fetches the scene list and rebuilds the scene cache from it. In install mode it then fetches
     * the template list, rebuilds the installer cache, and emits the templates to the view instead
     * of the regular scenes. Any failure along the chain reaches onFail.
     */
    @Override
    public void getSceneList(final String homeId) {
        RequestSceneGetScenes request = new RequestSceneGetScenes();
        // Only the first page is requested: offset 0, at most 100 scenes, newest create_time
        // first. Scenes beyond the hundredth are not fetched or cached by this call.
        request.withZeroOffset().withLimit(100).withDESCOrder("create_time");
        Observable<ResponseSceneGetScenes> sceneObservable = HomeApiRepository.getInstance().postHomeSceneGetScenes(homeId, request);
        Observable<List<SHScene>> observable = sceneObservable
                .map(new Function<ResponseSceneGetScenes, List<SHScene>>() {
                    @Override
                    public List<SHScene> apply(ResponseSceneGetScenes responseSceneGetScenes) throws Exception {
                        List<SHScene> scenes = EntityConverter.getConverter(SHSceneConverter.class).convertList(responseSceneGetScenes.list);
                        // The ids are collected in the server's descending create_time order and
                        // passed to the cache as its sort order before replace swaps in the
                        // converted scenes.
                        final List<String> keys = new ArrayList<>(scenes.size());
                        for(SHScene scene : scenes) {
                            keys.add(scene.getId());
                        }
                        SceneCacheManager.getInstance().getSceneCacheHelper().setSortOrderByList(keys);
                        SceneCacheManager.getInstance().getSceneCacheHelper().replace(scenes);
                        return scenes;
                    }
                });

        // In install mode the regular scenes are still fetched and cached first, but the value
        // that reaches onSuccess becomes the sorted template list built below.
        final boolean installMode = SmartHomeCommonUtil.isHomeModeInstall();
        if(installMode) {
            // The list from the first request is ignored here. It only gates the template request,
            // which starts after the scene request and its caching succeed.
            observable = observable.flatMap(new Function<List<SHScene>, ObservableSource<ResponseSceneGetSceneTemplate>>() {
                @Override
                public ObservableSource<ResponseSceneGetSceneTemplate> apply(List<SHScene> scenes) throws Exception {
                    return HomeApiRepository.getInstance().getHomeSceneGetSceneTemplates(homeId);
                }
            }).map(new Function<ResponseSceneGetSceneTemplate, List<SHScene>>() {
                @Override
                public List<SHScene> apply(ResponseSceneGetSceneTemplate response) throws Exception {
                    // A null data throws here, and the error reaches onFail.
                    List<SHScene> incompleteScenes = EntityConverter.getConverter(IncompleteScene2SHSceneConverter.class).convertList(response.data.scenes);
                    // Each template gets device details filled in, and its generated action
                    // description is stored in extra for the list to show.
                    for(SHScene scene : incompleteScenes) {
                        SceneHelper.updateSHSceneDeviceInfo(scene);
                        String description = SceneHelper.generateSceneActionDescription(scene);
                        scene.setExtra(description);
                    }

                    // Templates with an empty create time sort after all others. The rest sort
                    // newest first by negating String.compareTo, which relies on create times that
                    // compare correctly as text. Example: with A empty and B set, compare(A, B)
                    // returns 1, so A goes after B. Two empty times compare as 0.
                    Collections.sort(incompleteScenes, new Comparator<SHScene>() {
                        @Override
                        public int compare(SHScene shScene1, SHScene shScene2) {
                            if(TextUtils.isEmpty(shScene1.getCreateTime())) {
                                return TextUtils.isEmpty(shScene2.getCreateTime()) ? 0 : 1;
                            }
                            if(TextUtils.isEmpty(shScene2.getCreateTime())) {
                                return -1;
                            }
                            return -shScene1.getCreateTime().compareTo(shScene2.getCreateTime());
                        }
                    });

                    // The installer cache is replaced wholesale with the sorted templates. Later,
                    // createAssociateScene4Once and Response2AssociateSceneFunction read templates
                    // back from it by id.
                    SceneCacheManager.getInstance().getInstallerSceneModelCacheHelper().replace(incompleteScenes);
                    return incompleteScenes;
                }
            });
        }
        observable.subscribe(new DefaultApiObserver<List<SHScene>>() {
            @Override
            public void onSuccess(List<SHScene> sceneModels) {
                if(isViewValid()) {
                    getView().getSceneList(new Result<>(sceneModels));
                }
            }

            @Override
            public void onFail(Error error, Throwable e) {
                // The cache is marked as failed before the view check, so this happens even when
                // no view is attached. It also happens when only the template step fails in
                // install mode.
                SceneCacheManager.getInstance().getSceneCacheHelper().markRefreshDataFailed();
                if(isViewValid()) {
                    getView().getSceneList(new Result<List<SHScene>>(error));
                }
            }
        });
    }

    /**
     * Creates a manual scene from the edited model. On success the server's copy is converted, put
     * into the scene cache and passed to the view.
     */
    @Override
    public void addManualScene(final String homeId, final SHScene sceneModel) {
        SceneCreated created = SceneHelper.convertSHScene2SceneCreated(sceneModel);
        RequestSceneCreateScene requestBody = new RequestSceneCreateScene(created);
        // Type 2 marks the scene as manual. addAutoScene and editAutoScene send 1 for automatic
        // scenes instead.
        requestBody.type = 2;
        HomeApiRepository.getInstance().postHomeSceneCreateScene(homeId, requestBody)
                .subscribe(new DefaultApiObserver<ResponseSceneCreateScene>() {
                    @Override
                    public void onSuccess(ResponseSceneCreateScene response) {
                        if(isViewValid()) {
                            // The server response, not the sent model, is converted and cached, so
                            // the cache gets server-assigned fields such as the id.
                            SHScene SHScene = EntityConverter.getConverter(SHSceneConverter.class).convert(response);
                            SceneCacheManager.getInstance().getSceneCacheHelper().put(SHScene);
                            getView().addManualScene(SHScene);
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        if(isViewValid()) {
                            getView().onFailed(error.code, error.msg);
                        }
                    }
                });
    }

    /**
     * Sends a modify request for a manual scene. The path id comes from sceneModel.getId(), and
     * the scene cache entry is updated from the server response.
     */
    @Override
    public void editManualScene(final String homeId, final String sceneId, SHScene sceneModel) {
        final SceneCreated created = SceneHelper.convertSHScene2SceneCreated(sceneModel);
        RequestSceneModifyScene requestBody = new RequestSceneModifyScene(created);
        requestBody.type = 2;
        // The model's current status is copied into the request so the modify call sends it
        // together with the edited content.
        requestBody.status = sceneModel.getStatus();
        HomeApiRepository.getInstance().putHomeSceneModifyScene(homeId, sceneModel.getId(), requestBody)
                .subscribe(new DefaultApiObserver<ResponseSceneModifyScene>() {
                    @Override
                    public void onSuccess(ResponseSceneModifyScene response) {
                        if(isViewValid()) {
                            SHScene SHScene = EntityConverter.getConverter(SHSceneConverter.class).convert(response);
                            // update is used rather than put because the scene already exists in
                            // the cache under the same id.
                            SceneCacheManager.getInstance().getSceneCacheHelper().update(SHScene);
                            getView().editManualScene(SHScene);
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        if(isViewValid()) {
                            getView().onFailed(error.code, error.msg);
                        }
                    }
                });
    }

    /**
     * Same flow as addManualScene, except the request is typed 1 and the view's addAutoScene
     * receives the result.
     */
    @Override
    public void addAutoScene(final String homeId, SHScene sceneModel) {
        SceneCreated created = SceneHelper.convertSHScene2SceneCreated(sceneModel);
        RequestSceneCreateScene requestBody = new RequestSceneCreateScene(created);
        requestBody.type = 1;
        HomeApiRepository.getInstance().postHomeSceneCreateScene(homeId, requestBody)
                .subscribe(new DefaultApiObserver<ResponseSceneCreateScene>() {
                    @Override
                    public void onSuccess(ResponseSceneCreateScene response) {
                        if(isViewValid()) {
                            SHScene SHScene = EntityConverter.getConverter(SHSceneConverter.class).convert(response);
                            SceneCacheManager.getInstance().getSceneCacheHelper().put(SHScene);
                            getView().addAutoScene(SHScene);
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        if(isViewValid()) {
                            getView().onFailed(error.code, error.msg);
                        }
                    }
                });
    }

    /**
     * Same flow as editManualScene with type 1, except the cache update runs before the view
     * check, so the cache is refreshed even when no view is attached.
     */
    @Override
    public void editAutoScene(final String homeId, final String sceneId, SHScene sceneModel) {
        SceneCreated created = SceneHelper.convertSHScene2SceneCreated(sceneModel);
        RequestSceneModifyScene requestBody = new RequestSceneModifyScene(created);
        requestBody.type = 1;
        requestBody.status = sceneModel.getStatus();
        HomeApiRepository.getInstance().putHomeSceneModifyScene(homeId, sceneModel.getId(), requestBody)
                .subscribe(new DefaultApiObserver<ResponseSceneModifyScene>() {
                    @Override
                    public void onSuccess(ResponseSceneModifyScene response) {
                        SHScene SHScene = EntityConverter.getConverter(SHSceneConverter.class).convert(response);
                        SceneCacheManager.getInstance().getSceneCacheHelper().update(SHScene);
                        if(isViewValid()) {
                            getView().editAutoScene(SHScene);
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        if(isViewValid()) {
                            getView().onFailed(error.code, error.msg);
                        }
                    }
                });
    }

    /**
     * Deletes a scene on the server, then removes it from the cache together with any references
     * other scenes hold to it. A scene that is already gone counts as a successful delete.
     */
    @Override
    public void removeScene(final String homeId, final String sceneId) {
        HomeApiRepository.getInstance().deleteHomeSceneDeleteScene(homeId, sceneId)
                .onErrorReturn(new Function<Throwable, String>() {
                    @Override
                    public String apply(Throwable throwable) throws Exception {
                        Error error = ApiErrorHandler.parseError(throwable);
                        // 场景不存在时视为删除成功
                        if(error.getErrorCode() == 40429001) {
                            return sceneId;
                        }

                        // Any other error is rethrown as the parsed Error, so DefaultApiObserver's
                        // onFail receives it and the cache is left untouched.
                        throw error;
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        updateCacheAfterRemoveScene(sceneId);
                    }
                })
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if(isViewValid()) {
                            getView().removeScene(sceneId);
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        if(isViewValid()) {
                            getView().onFailed(error.code, error.msg);
                        }
                    }
                });
    }

    /**
     * Edits the cached scene list in place: it drops the deleted scene, strips references to it
     * from other scenes' actions, and writes the list back with replace. If
     * CommonUtil.containsFlag reports flag 8 in the configured scene flag, the cache is left as it
     * is.
     */
    private void updateCacheAfterRemoveScene(String deleteSceneId) {
        if(CommonUtil.containsFlag(SmartHomeApplication.getSmartHomeConfig().getSceneFlag(), 8)) {
            return;
        }
        // A null list means nothing is cached, so nothing is written back. An empty list is still
        // written back unchanged.
        List<SHScene> SHScenes = SceneCacheManager.getInstance().getSceneCacheHelper().getSourceListData();
        if(SHScenes != null) {
            // An explicit Iterator is used so entries can be removed while looping without a
            // ConcurrentModificationException.
            Iterator<SHScene> iterator = SHScenes.iterator();
            while(iterator.hasNext()) {
                SHScene scene = iterator.next();
                boolean isRemovedSceneInSceneList = false;
                if(TextUtils.equals(scene.getId(), deleteSceneId)) {
                    iterator.remove();
                } else {
                    // In each remaining scene, the first exec action that points at the deleted
                    // scene is removed. The break means a second matching exec action in the same
                    // scene would stay.
                    List<SHSceneExecAction> sceneExecActions = scene.getActions().getSceneExecActions();
                    if(!CommonUtil.isCollectionEmpty(sceneExecActions)) {
                        Iterator<SHSceneExecAction> execActionIterator = sceneExecActions.iterator();
                        while (execActionIterator.hasNext()) {
                            SHSceneExecAction execAction = execActionIterator.next();
                            if(TextUtils.equals(execAction.getSceneId(), deleteSceneId)) {
                                isRemovedSceneInSceneList = true;
                                execActionIterator.remove();
                                break;
                            }
                        }
                    }

                    // The enable actions get the same treatment: the first one that points at the
                    // deleted scene is removed and the loop stops there.
                    List<SHSceneEnableAction> sceneActions = scene.getActions().getSceneActions();
                    if(!CommonUtil.isCollectionEmpty(sceneActions)) {
                        Iterator<SHSceneEnableAction> actionIterator = sceneActions.iterator();
                        while (actionIterator.hasNext()) {
                            SHSceneEnableAction action = actionIterator.next();
                            if (TextUtils.equals(action.getSceneId(), deleteSceneId)) {
                                isRemovedSceneInSceneList = true;
                                actionIterator.remove();
                                break;
                            }
                        }
                    }
                }

                if(isRemovedSceneInSceneList) {
                    // 如果移除的数据与此场景有关联，则说明此场景描述的数据需要更新。
                    scene.setExtra(null);
                }
            }
            // The edited list is written back with replace, so changes made through the iterators
            // reach the cache whether or not getSourceListData returned a copy.
            SceneCacheManager.getInstance().getSceneCacheHelper().replace(SHScenes);
        }
    }

    /**
     * Resolves geography codes and returns, for each result in order, a single-entry map. The key
     * is the country code, and the value is the country, province and city names joined with
     * slashes. index is passed back unchanged so the view can tell which request this answers.
     */
    @Override
    public void getCountryProvinceCityByCode(List<String> codes, final int index) {
        GeographiesHelper.getInstance().getCountryProvinceCity(codes, new OnResponseCallback<List<GeographiesResponse.CountryProvinceCityResponse>>() {
            @Override
            public void onFailed(int errorCode, String errorMessage) {
                if(isViewValid()) {
                    getView().onFailed(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(List<GeographiesResponse.CountryProvinceCityResponse> data) {
                if(isViewValid()) {
                    List<Map<String, String>> list = new ArrayList<>();
                    for(GeographiesResponse.CountryProvinceCityResponse CountryProvinceCityResponse : data) {
                        // Example: country name X, province Y and city Z give the value "X/Y/Z". A
                        // null name would appear as the text "null", because string concatenation
                        // is used.
                        String area = CountryProvinceCityResponse.getCountryName() + "/" + CountryProvinceCityResponse.getProvinceName() + "/" + CountryProvinceCityResponse.getCityName();
                        Map<String, String> map = new HashMap<String, String>();
                        // Each entry is its own map, so two results with the same country code
                        // stay as separate list items instead of overwriting each other.
                        map.put(CountryProvinceCityResponse.getCountryCode(), area);
                        list.add(map);
                    }

                    getView().getCountryProvinceCityByCode(list, index);
                }
            }
        });
    }

    /**
     * Finishes an incomplete installer scene. Triggers, conditions and actions are each serialized
     * to JSON strings, and on success the scene is removed from the scene cache and the view gets
     * Result(true).
     */
    @Override
    @Deprecated
    public void completeInstallIncompleteScene(String homeId, SHScene sceneModel) {
        RequestSceneCompleteIncompleteScene requestBody = new RequestSceneCompleteIncompleteScene();
        requestBody.triggers = JSONHelper.toJson(SceneHelper.toTriggers(sceneModel.getTriggers()));
        requestBody.conditions = JSONHelper.toJson(SceneHelper.toConditions(sceneModel.getConditions()));
        requestBody.actions = JSONHelper.toJson(SceneHelper.toActions(sceneModel.getActions()));
        requestBody.icon = sceneModel.getIconRes();
        requestBody.pushConfig = SceneHelper.toPushConfig(sceneModel.getPushConfig());

        // The server call and the cache removal use the incomplete-scene id, not
        // sceneModel.getId().
        final String sceneId = sceneModel.getIncompleteSceneId();
        HomeApiRepository.getInstance().putHomeSceneCompleteIncompleteScene(homeId, sceneId, requestBody)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        SceneCacheManager.getInstance().getSceneCacheHelper().removeByKey(sceneId);
                        if(isViewValid()) {
                            getView().completeInstallIncompleteSceneResult(new Result<>(true));
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        if(isViewValid()) {
                            getView().completeInstallIncompleteSceneResult(new Result<Boolean>(error));
                        }
                    }
                });
    }

    /**
     * Creates one associate scene from a template model. If the server rejects it with 40029044,
     * ErrorReturnObservableFunction may delete a same-named cached scene and retry once.
     * Response2AssociateSceneFunction then caches the result and links it to the template.
     */
    @Override
    public void createAssociateScene4SceneTemplate(final String homeId, final SHScene sceneModel) {
        SceneCreated created = SceneHelper.convertSHScene2SceneCreated(sceneModel);
        final RequestCreateAssociateScene4SceneTemplate requestBody = new RequestCreateAssociateScene4SceneTemplate(created);
        // The model passed in is the template, so its id and name act as the template id and the
        // lookup name for the error handler.
        final String templateId = sceneModel.getId();
        final String templateName = sceneModel.getName();
        createAssociateScene4SceneTemplateObservable(homeId, templateId, requestBody)
                .onErrorResumeNext(new ErrorReturnObservableFunction(templateName, homeId, templateId, requestBody))
                .map(new Response2AssociateSceneFunction(templateId))
                .subscribe(new DefaultApiObserver<SHScene>() {
                    @Override
                    public void onSuccess(SHScene sceneModel) {
                        if(isViewValid()) {
                            getView().createAssociateScene4SceneTemplateResult(new Result<>(sceneModel));
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        if(isViewValid()) {
                            getView().createAssociateScene4SceneTemplateResult(new Result<SHScene>(error));
                        }
                    }
                });
    }

    /**
     * Splits templates into complete ones (state 4) and incomplete ones. Only complete templates
     * trigger a server request. Incomplete ones pass straight through marked invalid, with their
     * state number stored as text in associateSceneId for the grouping in
     * createAssociateScene4Once.
     */
    private Observable<SHScene> createAssociateSceneIfSceneCompleted(final String homeId, List<SHScene> sceneTemplates) {
        List<SHScene> SHScenes = new ArrayList<>(sceneTemplates.size());
        for(SHScene sceneTemplate : sceneTemplates) {
            Pair<Integer, SHScene> pair = SceneHelper.convertSceneTemplate2CompletedScene(sceneTemplate);
            // 状态 4 表示模板已完整，可以创建关联场景
            if (pair.first.intValue() == 4) {
                pair.second.setInvalidScene(false);
            } else {
                // For a template that is not complete, associateSceneId holds the state value,
                // such as "3" for state 3, rather than a scene id. Integer.valueOf reads it back
                // later.
                pair.second.setInvalidScene(true);
                pair.second.setAssociateSceneId(String.valueOf(pair.first));
            }
            SHScenes.add(pair.second);
        }

        // flatMap merges the per-template streams, so results can arrive in a different order from
        // the templates. An error that ErrorReturnObservableFunction does not recover ends the
        // whole stream.
        return Observable.fromIterable(SHScenes)
                .compose(RxSchedulers.<SHScene>applySchedulers())
                .flatMap(new Function<SHScene, ObservableSource<SHScene>>() {
                    @Override
                    public ObservableSource<SHScene> apply(final SHScene sceneModel) {
                        if (sceneModel.isInvalidScene()) {
                            return Observable.just(sceneModel);
                        } else {
                            final String templateId = sceneModel.getId();
                            String templateName = sceneModel.getName();
                            SceneCreated created = SceneHelper.convertSHScene2SceneCreated(sceneModel);
                            RequestCreateAssociateScene4SceneTemplate requestBody = new RequestCreateAssociateScene4SceneTemplate(created);
                            // Each complete template gets the same create, delete-and-retry and
                            // cache-linking chain that createAssociateScene4SceneTemplate uses.
                            return createAssociateScene4SceneTemplateObservable(homeId, templateId, requestBody)
                                    .onErrorResumeNext(new ErrorReturnObservableFunction(templateName, homeId, templateId, requestBody))
                                    .map(new Response2AssociateSceneFunction(templateId));
                        }
                    }
                });
    }

    /**
     * Creates associate scenes for every cached template and reports them to the view grouped by
     * state. If the installer cache is empty, an empty map is returned at once without any
     * request.
     */
    @Override
    public void createAssociateScene4Once(final String homeId) {
        List<SHScene> sceneTemplates = SceneCacheManager.getInstance().getInstallerSceneModelCacheHelper().getSourceListData();
        if(CommonUtil.isCollectionEmpty(sceneTemplates)) {
            getView().createAssociateScene4Once(new Result<Map<Integer, List<SHScene>>>(Collections.<Integer, List<SHScene>>emptyMap()));
            return;
        }
        // The first pass runs createAssociateSceneIfSceneCompleted on the cached templates. Its
        // results are collected with toList only so the second pass starts after every request of
        // the first pass has finished.
        Observable.just(sceneTemplates)
                .compose(RxSchedulers.<List<SHScene>>applySchedulers())
                .flatMap(new Function<List<SHScene>, ObservableSource<SHScene>>() {
                    @Override
                    public ObservableSource<SHScene> apply(List<SHScene> sceneTemplates) throws Exception {
                        return createAssociateSceneIfSceneCompleted(homeId, sceneTemplates);
                    }
                })
                .toList()
                .flatMapObservable(new Function<List<SHScene>, ObservableSource<SHScene>>() {
                    @Override
                    public ObservableSource<SHScene> apply(List<SHScene> s) throws Exception {
                        // The second pass reads the installer cache again, after
                        // Response2AssociateSceneFunction has written associate ids into it, and
                        // runs the same split-and-create step. Only this pass's results are
                        // grouped and sent to the view.
                        List<SHScene> sceneTemplates = SceneCacheManager.getInstance().getInstallerSceneModelCacheHelper().getSourceListData();
                        return createAssociateSceneIfSceneCompleted(homeId, sceneTemplates);
                    }
                })
                .toList()
                .map(new Function<List<SHScene>, Map<Integer, List<SHScene>>>() {
                    @Override
                    public Map<Integer, List<SHScene>> apply(List<SHScene> scenes) throws Exception {
                        // Groups scenes by state: complete ones go under 4, and invalid ones go
                        // under the number parsed back from associateSceneId. Example: results a
                        // and b complete and c at state 3 give {4: [a, b], 3: [c]}.
                        Map<Integer, List<SHScene>> sceneMap = new HashMap<>();
                        for (SHScene scene : scenes) {
                            Integer state;
                            if(scene.isInvalidScene()) {
                                state = Integer.valueOf(scene.getAssociateSceneId());
                            } else {
                                state = 4;
                            }
                            List<SHScene> list = sceneMap.get(state);
                            if(list == null) {
                                list = new ArrayList<>();
                                sceneMap.put(state, list);
                            }
                            list.add(scene);
                        }
                        return sceneMap;
                    }
                })
                .subscribe(new DefaultApiObserver<Map<Integer, List<SHScene>>>() {
                    @Override
                    public void onSuccess(Map<Integer, List<SHScene>> sceneMap) {
                        if(isViewValid()) {
                            getView().createAssociateScene4Once(new Result<>(sceneMap));
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        if(isViewValid()) {
                            getView().createAssociateScene4Once(new Result<Map<Integer, List<SHScene>>>(error));
                        }
                    }
                });
    }

    /**
     * A single server request that creates the associate scene for templateId. It is shared by the
     * first attempt and by the retry in ErrorReturnObservableFunction.
     */
    private Observable<ResponseSceneAssociateScene2SceneTemplate> createAssociateScene4SceneTemplateObservable(String homeId, String templateId, RequestCreateAssociateScene4SceneTemplate requestBody) {
        return HomeApiRepository.getInstance().putHomeAssociateScene4SceneTemplate(homeId, templateId, requestBody);
    }

    /**
     * Recovery for a failed associate-scene creation. Only error code 40029044 is handled: the
     * function looks in the scene cache for a scene whose name equals the template name, deletes
     * it, and re-sends the same request once. Any other error, or no name match, is rethrown. It
     * is an inner class so it can call createAssociateScene4SceneTemplateObservable.
     */
    private class ErrorReturnObservableFunction implements Function<Throwable, ObservableSource<? extends ResponseSceneAssociateScene2SceneTemplate>> {
        private final String templateName;
        private final String homeId;
        private final String templateId;
        private final RequestCreateAssociateScene4SceneTemplate requestBody;
        public ErrorReturnObservableFunction(String templateName, String homeId, String templateId, RequestCreateAssociateScene4SceneTemplate requestBody) {
            this.templateName = templateName;
            this.homeId = homeId;
            this.templateId = templateId;
            this.requestBody = requestBody;
        }

        @Override
        public ObservableSource<? extends ResponseSceneAssociateScene2SceneTemplate> apply(Throwable throwable) throws Exception {
            Error error = ApiErrorHandler.parseError(throwable);
            if (error.getErrorCode() == 40029044) {
                // Matching is by name only, and the first cached scene with an equal name is
                // chosen. A null cache or no match falls through to rethrowing the error.
                List<SHScene> SHScenes = SceneCacheManager.getInstance().getSceneCacheHelper().getSourceListData();
                String targetSceneId = null;
                // 按名称查找
                if(SHScenes != null) {
                    for (SHScene scene : SHScenes) {
                        if (TextUtils.equals(scene.getName(), templateName)) {
                            targetSceneId = scene.getId();
                            break;
                        }
                    }
                }
                // 如果命名的场景找到，则删除，再创建。
                if (targetSceneId != null) {
                    // A copy in a final local is needed for the anonymous onErrorReturn function
                    // below.
                    final String finalTargetSceneId = targetSceneId;
                    return HomeApiRepository.getInstance().deleteHomeSceneDeleteScene(homeId, targetSceneId)
                            // 删除时，即使场景不存在也返回成功。
                            .onErrorReturn(new Function<Throwable, String>() {
                                @Override
                                public String apply(Throwable throwable) throws Exception {
                                    Error error = ApiErrorHandler.parseError(throwable);
                                    if (error.getErrorCode() == 40429001) {
                                        return finalTargetSceneId;
                                    }

                                    throw error;
                                }
                            })
                            // 删除完，再次发送创建新场景的请求
                            .flatMap(new Function<String, ObservableSource<ResponseSceneAssociateScene2SceneTemplate>>() {
                                @Override
                                public ObservableSource<ResponseSceneAssociateScene2SceneTemplate> apply(String s) throws Exception {
                                    // The retry is not wrapped in this handler again, so a second
                                    // failure goes straight to the subscriber's onFail instead of
                                    // looping.
                                    return createAssociateScene4SceneTemplateObservable(homeId, templateId, requestBody);
                                }
                            });
                }
            }

            // The parsed Error is thrown, not the original Throwable, so the subscriber gets the
            // already parsed code and message.
            throw error;
        }
    }

    /**
     * Converts the created associate scene, puts it into the scene cache, and records its id as
     * the associateSceneId of the cached template with templateId, storing the template again. If
     * that template is not in the installer cache, only the scene is cached.
     */
    private static class Response2AssociateSceneFunction implements Function<ResponseSceneAssociateScene2SceneTemplate, SHScene> {
        private final String templateId;

        public Response2AssociateSceneFunction(String templateId) {
            this.templateId = templateId;
        }

        @Override
        public SHScene apply(ResponseSceneAssociateScene2SceneTemplate response) throws Exception {
            SHScene SHScene = EntityConverter.getConverter(SHSceneConverter.class).convert(response.data);
            SceneCacheManager.getInstance().getSceneCacheHelper().put(SHScene);
            SHScene sceneTemplate = SceneCacheManager.getInstance().getInstallerSceneModelCacheHelper().getSourceDataByKey(templateId);
            if(sceneTemplate != null) {
                sceneTemplate.setAssociateSceneId(SHScene.getId());
                SceneCacheManager.getInstance().getInstallerSceneModelCacheHelper().put(sceneTemplate);
            }
            return SHScene;
        }
    }

    /**
     * Runs a scene on the server. The final success or failure reaches the view through
     * fireSceneResult, either from delayCheckSceneLog after the execution log is checked or from
     * onFail.
     */
    @Override
    public void fireScene(final String homeId, final String sceneId) {
        SHScene sceneModel = SceneCacheManager.getInstance().getSceneCacheHelper().getSourceDataByKey(sceneId);
        // Whether the cached scene has enable actions is captured before the request. After a
        // successful run it decides whether the list is reloaded.
        boolean hasTempTemplate = sceneModel != null && sceneModel.getActions().getSceneActions().size() > 0;
        final boolean finalHasTempTemplate = hasTempTemplate;
        HomeApiRepository.getInstance().postHomeSceneExecuteScene(homeId, sceneId)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Error error = ApiErrorHandler.parseError(throwable);
                        boolean isSceneNotExist =  error.getErrorCode() == 40429001;
                        boolean templateWaitForInstall =  error.getErrorCode() == 40029095;
                        if (isSceneNotExist || templateWaitForInstall) {
                            getSceneList(homeId);
                        }
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // 通知场景页面刷新场景执行日志
                        EventBus.getDefault().post(new CommonEvent("REFRESH_SCENE_LOG"));
                    }
                })
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Success is not reported here. delayCheckSceneLog reports it only after
                        // the latest logs confirm this scene ran successfully.
                        delayCheckSceneLog(homeId, sceneId);
                        if (finalHasTempTemplate) {
                            // update data.
                            getSceneList(homeId);
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        if (isViewValid()) {
                            getView().fireSceneResult(new Result<Boolean>(error));
                        }
                    }
                });
    }

    /**
     * Subscribes to handleSceneLogDetail and maps its outcome to fireSceneResult: any emission
     * means success, and any error, including a log that marks the run as failed, means failure.
     */
    private void delayCheckSceneLog(String homeId, final String sceneId) {
        handleSceneLogDetail(homeId, sceneId)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if(isViewValid()) {
                            getView().fireSceneResult(new Result<>(true));
                        }
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        if(isViewValid()) {
                            getView().fireSceneResult(new Result<Boolean>(error));
                        }
                    }
                });
    }

    /**
     * Waits one second, then fetches the three newest logs by create_time. Only the first log for
     * sceneId decides the outcome: a successful log completes normally, and a failed one throws an
     * Error with the localized execute-fail text. The emitted value is not used by the subscriber,
     * only success versus error.
     */
    private Observable<String> handleSceneLogDetail(final String homeId, final String sceneId) {
        return Observable.just(homeId)
                // 发送执行场景指令下发后，延迟1秒再到服务器获取日志。
                .delay(1000, TimeUnit.MILLISECONDS)
                .flatMap(new Function<String, ObservableSource<ResponseSceneGetSceneLogsDetail>>() {
                    @Override
                    public ObservableSource<ResponseSceneGetSceneLogsDetail> apply(String s) throws Exception {
                        RequestSceneGetSceneLogsDetail requestBody = new RequestSceneGetSceneLogsDetail();

                        // Only three logs are fetched, so if other scenes logged more recently,
                        // this scene's entry may not be among them and the check below fails.
                        requestBody.withLimit(3);
                        Map<String, String> order = new HashMap<>();
                        order.put("create_time", "desc");
                        requestBody.order = order;
                        return HomeApiRepository.getInstance().postHomeSceneGetSceneLogsDetail(homeId, requestBody);
                    }
                })
                .map(new Function<ResponseSceneGetSceneLogsDetail, String>() {
                    @Override
                    public String apply(ResponseSceneGetSceneLogsDetail responseSceneGetSceneLogsDetail) throws Exception {
                        List<SHSceneLogDetail> SHSceneLogDetails = EntityConverter.getConverter(SHSceneLogDetailConverter.class).convertList(responseSceneGetSceneLogsDetail.list);
                        for(SHSceneLogDetail log : SHSceneLogDetails) {
                            if(TextUtils.equals(sceneId, log.getSceneId())) {
                                if(log.isSuccess()) {
                                    return "";
                                } else {
                                    Error error = new Error(
                                        CommonUtil.getString(R.string.scene_execute_fail), 0
                                    );
                                    throw error;
                                }
                            }
                        }

                        // When none of the fetched logs belongs to sceneId, an Error is thrown as
                        // well, so the view is told the run failed.
                        Error error = new Error("", 0);
                        throw error;
                    }
                });
    }
}

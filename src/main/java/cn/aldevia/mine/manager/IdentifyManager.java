/*
 * Wraps the estate and user API repositories in callback-style operations for identity
 * certification: compressing and uploading certificate images, submitting ID card, other-document
 * and house certificate applications, and walking the project, area, building, unit, floor and
 * house hierarchy. Each public method builds a request object, subscribes to the repository
 * Observable with a DefaultApiObserver and hands the outcome to an OnResponseCallback. Some
 * methods call that callback directly; others go through the BaseModel callback cache under an
 * integer key that the same method later passes to returnCallbackSuccess or onCommonError. The
 * create*Request methods return unsubscribed Observables that sort the server list in place with
 * compareLevelName, so callers and the zip in getAreaList receive ordered lists. The newest
 * personal identity is stored through Identity.saveCurrentIdentity and dropped again in
 * clearCache.
 */
package cn.aldevia.mine.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.common.Error;
import cn.aldevia.api.model.common.IQuery;
import cn.aldevia.api.model.common.RequestQuery;
import cn.aldevia.api.model.otherapi.RequestXFileUploadPathParam;
import cn.aldevia.api.model.otherapi.ResponseXFileUpload;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.model.BaseModel;
import cn.aldevia.base.utils.BitmapUtil;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.models.houseapi.House;
import cn.aldevia.estate.api.models.houseapi.HouseArea;
import cn.aldevia.estate.api.models.houseapi.HouseBuilding;
import cn.aldevia.estate.api.models.houseapi.HouseFloor;
import cn.aldevia.estate.api.models.houseapi.HouseProject;
import cn.aldevia.estate.api.models.houseapi.HouseUnit;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseApplyCertificate;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetAreas;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetBuildings;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetFloors;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetHouseCertificates;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetHouses;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetProjects;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetUnits;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseSendCertificateSmsVerifyCode;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseApplyCertificate;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetAreas;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetBuildings;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetFloors;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetHouseCertificates;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetHouses;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetInstallerHouses;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetProjects;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetUnits;
import cn.aldevia.estate.api.models.userapi.UserCertificateConfig;
import cn.aldevia.estate.api.models.userapi.UserIdentifyCertificate;
import cn.aldevia.estate.api.models.userapi.request.RequestUserAutoIdentifyCertificateApplication;
import cn.aldevia.estate.api.models.userapi.request.RequestUserGetIdentifyCertificates;
import cn.aldevia.estate.api.models.userapi.request.RequestUserIdentifyCertificateApplication;
import cn.aldevia.estate.api.models.userapi.response.ResponseUserAutoIdentifyCertificateApplication;
import cn.aldevia.estate.api.models.userapi.response.ResponseUserGetIdentifyCertificate;
import cn.aldevia.estate.api.models.userapi.response.ResponseUserIdentifyCertificateApplication;
import cn.aldevia.estate.api.models.userapi.response.ResponseUserUploadIdentifyCertificateFile;
import cn.aldevia.estate.api.modules.base.BaseApiRepository;
import cn.aldevia.estate.api.modules.estate.EstateApiRepository;
import cn.aldevia.estate.api.modules.user.EstateUserRepository;
import cn.aldevia.house.HouseBean;
import cn.aldevia.house.HouseModel;
import cn.aldevia.mine.MineApplication;
import cn.aldevia.mine.api.converter.House2LevelContactEntityConverter;
import cn.aldevia.mine.api.converter.HouseArea2LevelContactEntityConverter;
import cn.aldevia.mine.api.converter.HouseBuilding2LevelContactEntityConverter;
import cn.aldevia.mine.api.converter.HouseFloor2LevelContactEntityConverter;
import cn.aldevia.mine.api.converter.HouseIdentifyConverter;
import cn.aldevia.mine.api.converter.HouseProject2ProjectConverter;
import cn.aldevia.mine.api.converter.HouseUnit2LevelContactEntityConverter;
import cn.aldevia.mine.api.converter.UserIdentifyCertificate2IdentifyConverter;
import cn.aldevia.mine.house.model.BusinessContactEntity;
import cn.aldevia.mine.house.model.HouseIdentify;
import cn.aldevia.mine.house.model.Project;
import cn.aldevia.mine.identity.model.Identity;
import cn.aldevia.mine.utils.MineCommonUtil;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Single shared instance reached through getInstance. Its cache-backed methods rely on the
 * putCallbackCache, returnCallbackSuccess and onCommonError helpers it gets from BaseModel.
 */
public class IdentifyManager extends BaseModel {
    /**
     * Returns the instance held by Holder. The JVM initializes Holder, and so constructs the
     * manager, on the first call only, and every later call gets that same object.
     */
    public static IdentifyManager getInstance() {
        return Holder.sInstance;
    }
    /**
     * Package-private, so code outside this package obtains the manager only through getInstance.
     */
    IdentifyManager() {}

    /**
     * Compresses the image at url, reads it into bytes and posts them as an identity certificate
     * file. On success the callback receives only the id field of the upload response.
     */
    public void uploadCertificationFile(Context context, final String url, final OnResponseCallback<String> callback) {
        // The source emits the one compressed file produced by loadFile, or an error if
        // compression fails. subscribeOn(Schedulers.io()) moves the subscription, and so the call
        // to loadFile, onto an IO thread.
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                loadFile(url, e);
            }
        }).subscribeOn(Schedulers.io())
                .map(new Function<File, byte[]>() {
                    @Override
                    public byte[] apply(File file) throws Exception {
                        // Reads the whole compressed file into memory, and the resulting array
                        // becomes the request body, so the full compressed image is held in the
                        // heap during the upload.
                        return BitmapUtil.file2Bytes(file);
                    }
                })
                .flatMap(new Function<byte[], ObservableSource<ResponseUserUploadIdentifyCertificateFile>>() {
                    @Override
                    public ObservableSource<ResponseUserUploadIdentifyCertificateFile> apply(byte[] bytes) throws Exception {
                        // The content type is fixed at image/jpg whatever the source format,
                        // unlike uploadFiles, which derives a type from the path.
                        return EstateUserRepository.getInstance().postUserUploadIdentifyCertificateFile("image/jpg", bytes);
                    }
                })
                .subscribe(new DefaultApiObserver<ResponseUserUploadIdentifyCertificateFile>() {
                    @Override
                    public void onSuccess(ResponseUserUploadIdentifyCertificateFile responseUserUploadIdentifyCertificateFile) {
                        callback.onSuccess(responseUserUploadIdentifyCertificateFile.id);
                    }

                    @Override
                    public void onFail(Error error, Throwable throwable) {
                        // Failures are reported through the callback overload of onCommonError. No
                        // cache key is involved because this method never calls putCallbackCache.
                        onCommonError(error.code, error.msg, callback);
                    }
                });
    }

    /**
     * Compresses the local image and uploads it as a non-public file whose type comes from the
     * path extension. It reports a Pair of the file id (first) and the download URL (second).
     */
    public void uploadFiles(Context context, final String localPath, final OnResponseCallback<Pair<String, String>> callback) {
        // No subscribeOn is applied here, so the subscription, including the call to loadFile,
        // starts on whatever thread calls uploadFiles.
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                loadFile(localPath, e);
            }
        }).map(new Function<File, byte[]>() {
            @Override
            public byte[] apply(File file) throws Exception {
                return BitmapUtil.file2Bytes(file);
            }
        }).flatMap(new Function<byte[], ObservableSource<ResponseXFileUpload>>() {
            @Override
            public ObservableSource<ResponseXFileUpload> apply(byte[] bytes) throws Exception {
                // The type is computed from the original path, not from the compressed file, so
                // for example photo.PNG yields png whatever the compressor wrote.
                String type = getFileType(localPath);
                RequestXFileUploadPathParam requestXFileUploadPathParam = new RequestXFileUploadPathParam(type);
                // Marks the upload as not publicly readable; the response's downloadUrl is what
                // the caller receives for access.
                requestXFileUploadPathParam.publicRead = false;
                return BaseApiRepository.getInstance().postXFileUpload(requestXFileUploadPathParam, bytes);
            }
        })
                .subscribe(new DefaultApiObserver<ResponseXFileUpload>() {
                    @Override
                    public void onSuccess(ResponseXFileUpload responseXFileUpload) {
                        callback.onSuccess(new Pair<>(responseXFileUpload.id, responseXFileUpload.downloadUrl));
                    }

                    @Override
                    public void onFail(Error error, Throwable throwable) {
                        // Unlike uploadCertificationFile, failures skip onCommonError and go
                        // straight to the callback's onFailed with the server code and message.
                        callback.onFailed(error.code, error.msg);
                    }
                });
    }

    /**
     * Submits a manual review application for an ID card, with the front and back image ids placed
     * in the config object. The callback receives the server response object itself, so that
     * response type is assignable to UserIdentifyCertificate.
     */
    public void applyIdCardCertification(String certificationId, String userName, String phone, String frontId, String backId
            , final OnResponseCallback<UserIdentifyCertificate> callback) {
        RequestUserIdentifyCertificateApplication requestUserIdentifyCertificateApplication = new RequestUserIdentifyCertificateApplication();
        requestUserIdentifyCertificateApplication.certificateId = certificationId;
        // Type 1 is the value both ID card methods send; applyOtherCertification chooses 2, 3 or 4
        // instead.
        requestUserIdentifyCertificateApplication.certificateType = 1;
        requestUserIdentifyCertificateApplication.phone = phone;
        requestUserIdentifyCertificateApplication.userName = userName;
        // A fresh config is created per request and only the front and back ids are assigned on
        // it. applyOtherCertification fills certificateFileIds instead.
        requestUserIdentifyCertificateApplication.config = new UserCertificateConfig();
        requestUserIdentifyCertificateApplication.config.certificateIdFront = frontId;
        requestUserIdentifyCertificateApplication.config.certificateIdBack = backId;
        EstateUserRepository.getInstance().postUserIdentifyCertificateApplication(requestUserIdentifyCertificateApplication)
                .subscribe(new DefaultApiObserver<ResponseUserIdentifyCertificateApplication>() {
                    @Override
                    public void onSuccess(ResponseUserIdentifyCertificateApplication responseUserIdentifyCertificateApplication) {
                        callback.onSuccess(responseUserIdentifyCertificateApplication);
                    }

                    @Override
                    public void onFail(Error error, Throwable throwable) {
                        onCommonError(error.code, error.msg, callback);
                    }
                });
    }

    /**
     * Sends the same fields and values as applyIdCardCertification, including type 1 and the front
     * and back ids, but posts to the automatic identify endpoint. Its response is likewise handed
     * to the callback as a UserIdentifyCertificate.
     */
    public void applyIdCardAutoCertification(String certificationId, String userName, String phone, String frontId, String backId
            , final OnResponseCallback<UserIdentifyCertificate> callback) {
        RequestUserAutoIdentifyCertificateApplication requestUserAutoIdentifyCertificateApplication = new RequestUserAutoIdentifyCertificateApplication();
        requestUserAutoIdentifyCertificateApplication.certificateId = certificationId;
        requestUserAutoIdentifyCertificateApplication.certificateType = 1;
        requestUserAutoIdentifyCertificateApplication.phone = phone;
        requestUserAutoIdentifyCertificateApplication.userName = userName;
        requestUserAutoIdentifyCertificateApplication.config = new UserCertificateConfig();
        requestUserAutoIdentifyCertificateApplication.config.certificateIdFront = frontId;
        requestUserAutoIdentifyCertificateApplication.config.certificateIdBack = backId;
        EstateUserRepository.getInstance().postUserAutoIdentifyCertificateApplication(requestUserAutoIdentifyCertificateApplication)
                .subscribe(new DefaultApiObserver<ResponseUserAutoIdentifyCertificateApplication>() {
                    @Override
                    public void onSuccess(ResponseUserAutoIdentifyCertificateApplication responseUserIdentifyCertificateApplication) {
                        callback.onSuccess(responseUserIdentifyCertificateApplication);
                    }

                    @Override
                    public void onFail(Error error, Throwable throwable) {
                        onCommonError(error.code, error.msg, callback);
                    }
                });

    }
    /**
     * Submits a certificate application for a document other than an ID card. The label in
     * certificationType is mapped to a numeric certificate type, and the strings in paths are sent
     * as config.certificateFileIds.
     */
    public void applyOtherCertification(String idCard, String name, String mobile, String certificationType, List<String> paths
            , final OnResponseCallback<ResponseUserIdentifyCertificateApplication> callback) {
        // This is the default when the label matches none of the cases, so an unknown label is
        // sent as type 3, the same value as the first case.
        int certificationTypeNew = 3;
        // A switch on a String throws NullPointerException when certificationType is null, so
        // callers must pass a non-null label. Matching is exact and case-sensitive.
        switch (certificationType) {
            case "\u519b\u5b98\u8bc1":
                certificationTypeNew = 3;
                break;
            case "\u62a4\u7167":
                certificationTypeNew = 2;
                break;
            case "\u6e2f\u6fb3\u901a\u884c\u8bc1":
                certificationTypeNew = 4;
                break;
        }
        RequestUserIdentifyCertificateApplication requestUserIdentifyCertificateApplication = new RequestUserIdentifyCertificateApplication();
        requestUserIdentifyCertificateApplication.certificateId = idCard;
        requestUserIdentifyCertificateApplication.certificateType = certificationTypeNew;
        requestUserIdentifyCertificateApplication.phone = mobile;
        requestUserIdentifyCertificateApplication.userName = name;
        requestUserIdentifyCertificateApplication.config = new UserCertificateConfig();
        // The list is assigned by reference into the request. The ID card variants set front and
        // back ids instead of this list.
        requestUserIdentifyCertificateApplication.config.certificateFileIds = paths;
        EstateUserRepository.getInstance().postUserIdentifyCertificateApplication(requestUserIdentifyCertificateApplication)
                .subscribe(new DefaultApiObserver<ResponseUserIdentifyCertificateApplication>() {
                    @Override
                    public void onSuccess(ResponseUserIdentifyCertificateApplication responseUserIdentifyCertificateApplication) {
                        callback.onSuccess(responseUserIdentifyCertificateApplication);
                    }

                    @Override
                    public void onFail(Error error, Throwable throwable) {
                        onCommonError(error.code, error.msg, callback);
                    }
                });
    }

    /**
     * Fetches the user's most recent identity certificate and converts it to an Identity. It
     * stores that Identity as the current identity and delivers it through the callback cache
     * under key 30.
     */
    public void getUserCertification (final OnResponseCallback<Identity> callback) {
        // If putCallbackCache rejects the callback, the method returns before any request is made.
        // Both outcome handlers below pass the same key 30 to reach the stored callback.
        if (!putCallbackCache(30, callback))
            return;
        Map<String, String> order = new HashMap<>();
        order.put("create_time", "desc");
        RequestUserGetIdentifyCertificates requestUserGetIdentifyCertificates = new RequestUserGetIdentifyCertificates();
        // limit 1 with create_time descending asks for only the newest certificate, so list.get(0)
        // below is that newest one.
        requestUserGetIdentifyCertificates.limit = 1;
        requestUserGetIdentifyCertificates.order = order;
        EstateUserRepository.getInstance().postUserGetIdentifyCertificates(requestUserGetIdentifyCertificates)
                .map(new Function<ResponseUserGetIdentifyCertificate, Identity>() {
                    @Override
                    public Identity apply(ResponseUserGetIdentifyCertificate responseHouseGetCertificate) throws Exception {
                        List<Identity> list = EntityConverter.getConverter(UserIdentifyCertificate2IdentifyConverter.class)
                                .convertList(responseHouseGetCertificate.list);
                        if (!list.isEmpty()) {
                            Identity identity = list.get(0);
                            // The saved identity stays stored until clearCache calls
                            // removeCurrentIdentity.
                            Identity.saveCurrentIdentity(identity);
                            return identity;
                        } else {
                            // With no certificate a blank Identity is returned and nothing is
                            // saved, so any previously saved identity is left as it was.
                            return new Identity();
                        }
                    }
                })
                .subscribe(new DefaultApiObserver<Identity>() {
                    @Override
                    public void onSuccess(Identity responseHouseGetCertificate) {
                        // Looks up the callback registered under 30 and passes it the Identity,
                        // whether blank or not.
                        returnCallbackSuccess(30, responseHouseGetCertificate);
                    }

                    @Override
                    public void onFail(Error error, Throwable throwable) {
                        onCommonError(30, error.code, error.msg);
                    }
                });
    }

    /**
     * 小区列表
     */
    public void getProjectList(String cityCode, int type, final OnResponseCallback<List<Project>> callback) {
        // Unlike the other list queries, this one does not use the callback cache. Every call
        // subscribes and reports straight to its own callback, using getErrorCode and
        // getErrorDescStr for failures.
        createGetProjectsRequest(cityCode, type)
                .subscribe(new DefaultApiObserver<List<Project>>() {
                    @Override
                    public void onSuccess(List<Project> response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        onCommonError(error.getErrorCode(), error.getErrorDescStr(), callback);
                    }
                });
    }

    /**
     * 获取区域列表，及附带的其下的楼栋列表
     */
    public void getAreaList(String projectId, final OnResponseCallback<List<BusinessContactEntity>> callback) {
        // Registers the callback under key 41. When putCallbackCache returns false, the early
        // return leaves both requests unsent.
        if (!putCallbackCache(41, callback)) return;
        // Areas and buildings are fetched and paired with zipWith, which waits for one emission
        // from each. The result is the sorted area entities followed by the buildings queried with
        // a null area_id, so the callback gets a single mixed list.
        createGetAreasRequest(projectId)
                .map(new Function<ResponseHouseGetAreas, List<BusinessContactEntity>>() {
                    @Override
                    public List<BusinessContactEntity> apply(ResponseHouseGetAreas responseHouseApiGetAreas) throws Exception {
                        HouseArea2LevelContactEntityConverter converter = new HouseArea2LevelContactEntityConverter();
                        return converter.convertList(responseHouseApiGetAreas.data.list);
                    }
                })
                .zipWith(createGetBuildingsRequest(projectId, null)
                        , new BiFunction<List<BusinessContactEntity>, ResponseHouseGetBuildings, List<BusinessContactEntity>>() {
                            @Override
                            public List<BusinessContactEntity> apply(List<BusinessContactEntity> businessContactEntities
                                    , ResponseHouseGetBuildings responseHouseGetBuildings) throws Exception {
                                List<BusinessContactEntity> builds = new HouseBuilding2LevelContactEntityConverter()
                                        .convertList(responseHouseGetBuildings.data.list);
                                // When isCollectionEmpty reports the converted buildings as empty,
                                // the areas are returned alone and the zip still succeeds.
                                if (!CommonUtil.isCollectionEmpty(builds)) {
                                    businessContactEntities.addAll(builds);
                                }
                                return businessContactEntities;
                            }
                        })
                .subscribe(new DefaultApiObserver<List<BusinessContactEntity>>() {
                    @Override
                    public void onSuccess(List<BusinessContactEntity> businessContactEntities) {
                        // Delivers the combined list to the callback registered under 41.
                        returnCallbackSuccess(41, businessContactEntities);
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        onCommonError(41, error.getErrorCode(), error.getErrorDescStr());
                    }
                });
    }

    /**
     * 小区楼栋列表查询
     */
    public void getBuildingList(String projectId, String areaId, final OnResponseCallback<List<BusinessContactEntity>> callback) {
        // Queries buildings filtered by both project and area and caches the callback under key
        // 42. The list is sorted in createGetBuildingsRequest before conversion.
        if (!putCallbackCache(42, callback)) return;
        createGetBuildingsRequest(projectId, areaId)
                .subscribe(new DefaultApiObserver<ResponseHouseGetBuildings>() {
                    @Override
                    public void onSuccess(ResponseHouseGetBuildings response) {
                        returnCallbackSuccess(42,
                                new HouseBuilding2LevelContactEntityConverter()
                                        .convertList(response.data.list));
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        onCommonError(42, error.code, error.msg);
                    }
                });
    }

    /**
     * 获取楼栋下所有单元列表
     */
    public void getUnitList(String buildingId, final OnResponseCallback<List<BusinessContactEntity>> callback) {
        // Queries the units of one building and caches the callback under key 43. The units are
        // sorted by compareLevelName before they are converted.
        if (!putCallbackCache(43, callback)) return;
        createGetUnitsRequest(buildingId)
                .subscribe(new DefaultApiObserver<ResponseHouseGetUnits>() {
                    @Override
                    public void onSuccess(ResponseHouseGetUnits response) {
                        returnCallbackSuccess(43,
                                new HouseUnit2LevelContactEntityConverter()
                                        .convertList(response.data.list));
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        onCommonError(43, error.code, error.msg);
                    }
                });
    }



    public void getFloorList(String buildingId, boolean isUnit, final OnResponseCallback<List<BusinessContactEntity>> callback) {
        // Requests floors of a unit when isUnit is true, otherwise floors of the building with a
        // null unit_id, and caches the callback under key 45. The floor query fetches at most 100
        // rows.
        if (!putCallbackCache(45, callback)) return;
        createGetFloorsRequest(buildingId, isUnit)
                .subscribe(new DefaultApiObserver<ResponseHouseGetFloors>() {
                    @Override
                    public void onSuccess(ResponseHouseGetFloors response) {
                        returnCallbackSuccess(45,
                                new HouseFloor2LevelContactEntityConverter()
                                        .convertList(response.data.list));
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        onCommonError(45, error.code, error.msg);
                    }
                });
    }


    public void getOwnerHouseList(int projectType, final OnResponseCallback<List<HouseBean>> callback) {
        // Delegates entirely to HouseModel, passing the callback through unchanged, so no request
        // or caching happens in this class.
        HouseModel.getInstance().getHouseList(projectType,callback);
    }

    /**
     * Loads house certificates, newest first, and delivers them grouped by status through cache
     * key 20.
     */
    public void getHouseCertification (final OnResponseCallback<List<List<HouseIdentify>>> callback) {
        if (!putCallbackCache(20, callback))
            return;
        Map<String, String> order = new HashMap<>();
        order.put("create_time", "desc");
        RequestHouseGetHouseCertificates requestHouseGetCertificate = new RequestHouseGetHouseCertificates();
        requestHouseGetCertificate.order = order;
        // Only one request of up to 1000 rows is made, so the groups cover at most 1000
        // certificates.
        requestHouseGetCertificate.limit = 1000;
        EstateApiRepository.getInstance().postHouseGetHouseCertificates(requestHouseGetCertificate)
                .map(new Function<ResponseHouseGetHouseCertificates, List<List<HouseIdentify>>>() {
                    @Override
                    public List<List<HouseIdentify>> apply(ResponseHouseGetHouseCertificates responseHouseGetCertificate) throws Exception {
                        List<HouseIdentify> list = EntityConverter.getConverter(HouseIdentifyConverter.class)
                                .convertList(responseHouseGetCertificate.data.list);

                        // 按认证状态分组：成功、处理中、失败/过期，最后附上完整列表
                        List<List<HouseIdentify>> result = new ArrayList<>();
                        List<HouseIdentify> approvedIdentifys = new ArrayList<>();
                        List<HouseIdentify> reviewingIdentifys = new ArrayList<>();
                        List<HouseIdentify> rejectedOrCancelledIdentifys = new ArrayList<>();

                        for (HouseIdentify houseIdentify : list) {
                            // Result index 0 holds status 1, index 1 status 0, index 2 statuses 2
                            // and 3, and index 3 the full list. For statuses [1, 0, 3, 7] the
                            // groups are [a], [b], [c] and [a, b, c, d], and the status 7 entry
                            // appears only in the full list.
                            switch (houseIdentify.getStatus()) {
                                case 0:
                                    reviewingIdentifys.add(houseIdentify);
                                    break;
                                case 1:
                                    approvedIdentifys.add(houseIdentify);
                                    break;
                                case 2:
                                case 3:
                                    rejectedOrCancelledIdentifys.add(houseIdentify);
                                    break;
                            }
                        }

                        result.add(approvedIdentifys);
                        result.add(reviewingIdentifys);
                        result.add(rejectedOrCancelledIdentifys);
                        // The full list is the converted list itself, so the same HouseIdentify
                        // objects appear both in a group and here, in server order.
                        result.add(list);
                        return result;
                    }
                })
                .subscribe(new DefaultApiObserver<List<List<HouseIdentify>>>() {
                    @Override
                    public void onSuccess(List<List<HouseIdentify>> responseHouseGetCertificate) {
                        returnCallbackSuccess(20, responseHouseGetCertificate);
                    }

                    @Override
                    public void onFail(Error error, Throwable throwable) {
                        onCommonError(20, error.code, error.msg);
                    }
                });
    }

    /**
     * 房屋列表查询，isFloor 为 true 时按楼层查询，否则按单元查询
     */
    public void getHouseList(String parentId, boolean isFloor, int type, final OnResponseCallback<List<BusinessContactEntity>> callback) {
        // Queries houses under a floor or unit, filtered by type, and caches the callback under
        // key 44. The houses are converted after sorting by name.
        if (!putCallbackCache(44, callback)) return;
        createGetHousesRequest(parentId, isFloor, type)
                .subscribe(new DefaultApiObserver<ResponseHouseGetHouses>() {
                    @Override
                    public void onSuccess(ResponseHouseGetHouses response) {
                        returnCallbackSuccess(44,
                                new House2LevelContactEntityConverter()
                                        .convertList(response.data.list));
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        onCommonError(44, error.code, error.msg);
                    }
                });
    }

    /**
     * Submits a house certificate application for houseId, and the callback gets the new
     * application's id from response.data. Several parameter names differ from the request fields,
     * so map any new parameter by the assignments below rather than by name.
     */
    public void applyHouseCertification(boolean isUnitall, String houseId, List<String> certificates, List<String> certificateUrls,
                                        int idCardType, String idcardId, String userName, int certificateType, String codeNum,
                                        int relation, String phone, final OnResponseCallback<String> callback) {
        RequestHouseApplyCertificate requestHouseApplyCertificate = new RequestHouseApplyCertificate(houseId);
        // relation is sent as role, and the parameter called certificateType is sent as type
        // further down.
        requestHouseApplyCertificate.role = relation;
        requestHouseApplyCertificate.certificateId = idcardId;
        // idCardType, not the certificateType parameter, fills the request's certificateType
        // field.
        requestHouseApplyCertificate.certificateType = idCardType;
        // certificateUrls is sent as the file id list, while the certificates parameter goes
        // separately into certificates.
        requestHouseApplyCertificate.certificateFileIds = certificateUrls;
        requestHouseApplyCertificate.name = userName;
        requestHouseApplyCertificate.certificates = certificates;
        requestHouseApplyCertificate.verifyCode = codeNum;
        requestHouseApplyCertificate.phone = phone;
        requestHouseApplyCertificate.type = certificateType;
        requestHouseApplyCertificate.uniformAuth = isUnitall;
        EstateApiRepository.getInstance().postHouseApplyCertificate(requestHouseApplyCertificate)
                .subscribe(new DefaultApiObserver<ResponseHouseApplyCertificate>() {
                    @Override
                    public void onSuccess(ResponseHouseApplyCertificate response) {
                        callback.onSuccess(response.data.id);
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        onCommonError(error.code, error.msg, callback);
                    }
                });
    }

    /**
     * Deletes a house certificate application by id and passes the id string returned by the
     * repository to the callback.
     */
    public void cancelHouseCertification(String certificateId, final OnResponseCallback<String> callback) {
        EstateApiRepository.getInstance().deleteHouseCancelCertificateApplication(certificateId)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String id) {
                        callback.onSuccess(id);
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        onCommonError(error.code, error.msg, callback);
                    }
                });
    }


    /**
     * Requests an SMS verification code for houseId, built from target and code, and posts it
     * under that house id.
     */
    public void getHouseIdentityVerify(String houseId, String target, String code, final OnResponseCallback<String> callback) {
        RequestHouseSendCertificateSmsVerifyCode requestHouseSendCertificateSmsVerifyCode = new RequestHouseSendCertificateSmsVerifyCode(target, code);
        EstateApiRepository.getInstance().postHouseSendCertificateSmsVerifyCode(houseId, requestHouseSendCertificateSmsVerifyCode)
                .subscribe(new DefaultApiObserver<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // The repository's string result is discarded, so callers learn only that
                        // the request succeeded.
                        callback.onSuccess("");
                    }

                    @Override
                    public void onFail(Error error, Throwable e) {
                        // Failures bypass onCommonError and reach onFailed directly.
                        callback.onFailed(error.code, error.msg);
                    }
                });
    }


    /**
     * Builds the project list Observable for getProjectList. In install mode it ignores cityCode
     * and type, reads installer houses and derives projects from them. Otherwise it queries
     * projects of the given type, filtered by city when cityCode is non-empty, and sorts them by
     * name.
     */
    public Observable<List<Project>> createGetProjectsRequest(String cityCode, int type) {
        boolean installMode = MineCommonUtil.isInstallMode();
        if (installMode) {
            // Only the first 100 installer houses are read, so projects that appear only in later
            // houses are not listed.
            RequestQuery<?> requestQuery = new RequestQuery<>().withLimit(100);
            return EstateApiRepository.getInstance().postHouseAssistantGetInstallerHouses(requestQuery)
                    .map(new Function<ResponseHouseGetInstallerHouses, List<Project>>() {
                        @Override
                        public List<Project> apply(ResponseHouseGetInstallerHouses response) throws Exception {
                            List<House> list = response.data.list;
                            List<Project> projects = new ArrayList<>(list.size());
                            Set<String> holder = new HashSet<>();
                            for (House house : list) {
                                // Keeps the first house for each non-empty projectId and drops
                                // later ones, preserving order of first appearance. Houses with
                                // projectIds [p1, p1, empty, p2] give two projects, p1 then p2.
                                // This branch does not sort by name.
                                if (!TextUtils.isEmpty(house.projectId) && !holder.contains(house.projectId)) {
                                    holder.add(house.projectId);
                                    // Each project takes its name and fullName from the first
                                    // house seen for it.
                                    Project project = new Project(house.projectId, house.projectName, house.fullName);
                                    projects.add(project);
                                }
                            }
                            return projects;
                        }
                    });
        } else {
            RequestHouseGetProjects requestHouseGetProjects = new RequestHouseGetProjects();
            Map<String, IQuery> query = new HashMap<>();
            // With an empty cityCode the query map stays empty and no city condition is sent.
            if (!TextUtils.isEmpty(cityCode))
                query.put("city", new IQuery.Equal<>(cityCode));
            // The raw Map cast assigns the map to the request's query field regardless of that
            // field's generic type; the same cast recurs in every builder below.
            requestHouseGetProjects.query = (Map)query;
            requestHouseGetProjects.limit = 1000;
            return EstateApiRepository.getInstance().postHouseGetProjects(type, requestHouseGetProjects)
                    .map(new Function<ResponseHouseGetProjects, List<Project>>() {
                        @Override
                        public List<Project> apply(ResponseHouseGetProjects responseHouseGetProjects) throws Exception {
                            // Sorting mutates data.list in place before conversion, so the Project
                            // list comes out ordered by compareLevelName, for example 2 before 10.
                            Collections.sort(responseHouseGetProjects.data.list, new Comparator<HouseProject>() {
                                @Override
                                public int compare(HouseProject o1, HouseProject o2) {
                                    return compareLevelName(o1.name, o2.name);
                                }
                            });
                            return new HouseProject2ProjectConverter().convertList(responseHouseGetProjects.data.list);
                        }
                    });
        }
    }

    /**
     * Queries the areas of one project, up to 1000, sorted in place. The same response object is
     * returned, so later map or zip steps see the sorted data.list.
     */
    public Observable<ResponseHouseGetAreas> createGetAreasRequest(String projectId) {
        RequestHouseGetAreas requestHouseGetAreas = new RequestHouseGetAreas();
        Map<String, IQuery> query = new HashMap<>();
        query.put("project_id", new IQuery.Equal<>(projectId));
        requestHouseGetAreas.query = (Map)query;
        requestHouseGetAreas.limit = 1000;
        return EstateApiRepository.getInstance().postHouseGetAreas(requestHouseGetAreas)
                .map(new Function<ResponseHouseGetAreas, ResponseHouseGetAreas>() {
                    @Override
                    public ResponseHouseGetAreas apply(ResponseHouseGetAreas responseHouseGetAreas) throws Exception {
                        Collections.sort(responseHouseGetAreas.data.list, new Comparator<HouseArea>() {
                            @Override
                            public int compare(HouseArea o1, HouseArea o2) {
                                return compareLevelName(o1.name, o2.name);
                            }
                        });
                        return responseHouseGetAreas;
                    }
                });
    }

    /**
     * Filters buildings on both project_id and area_id. areaId is put into the query even when
     * null, and getAreaList passes null, so the query always carries an area_id condition.
     */
    public Observable<ResponseHouseGetBuildings> createGetBuildingsRequest(String projectId, String areaId) {
        RequestHouseGetBuildings requestHouseGetBuildings = new RequestHouseGetBuildings();
        Map<String, IQuery> query = new HashMap<>();
        query.put("project_id", new IQuery.Equal<>(projectId));
        query.put("area_id", new IQuery.Equal<>(areaId));
        requestHouseGetBuildings.query = (Map)query;
        requestHouseGetBuildings.limit = 1000;
        // Only the first page of up to 1000 buildings is requested; there is no paging loop.
        requestHouseGetBuildings.offset = 0;
        return EstateApiRepository.getInstance().postHouseGetBuildings(requestHouseGetBuildings)
                .map(new Function<ResponseHouseGetBuildings, ResponseHouseGetBuildings>() {
                    @Override
                    public ResponseHouseGetBuildings apply(ResponseHouseGetBuildings responseHouseGetBuildings) throws Exception {
                        Collections.sort(responseHouseGetBuildings.data.list, new Comparator<HouseBuilding>() {
                            @Override
                            public int compare(HouseBuilding o1, HouseBuilding o2) {
                                return compareLevelName(o1.name, o2.name);
                            }
                        });
                        return responseHouseGetBuildings;
                    }
                });
    }

    /**
     * Queries the units of a building as a single page of up to 1000, sorted in place by
     * compareLevelName.
     */
    protected Observable<ResponseHouseGetUnits> createGetUnitsRequest(String buildingId) {
        RequestHouseGetUnits requestHouseGetUnits = new RequestHouseGetUnits();
        Map<String, IQuery> query = new HashMap<>();
        query.put("building_id", new IQuery.Equal<>(buildingId));
        requestHouseGetUnits.query = (Map)query;
        requestHouseGetUnits.limit = 1000;
        return EstateApiRepository.getInstance().postHouseGetUnits(requestHouseGetUnits)
                .map(new Function<ResponseHouseGetUnits, ResponseHouseGetUnits>() {
                    @Override
                    public ResponseHouseGetUnits apply(ResponseHouseGetUnits responseHouseGetUnits) throws Exception {
                        Collections.sort(responseHouseGetUnits.data.list, new Comparator<HouseUnit>() {
                            @Override
                            public int compare(HouseUnit o1, HouseUnit o2) {
                                return compareLevelName(o1.name, o2.name);
                            }
                        });
                        return responseHouseGetUnits;
                    }
                });
    }

    /**
     * The floor filter depends on isUnit, and the list is capped at 100 rows, lower than the 1000
     * used by the sibling builders.
     */
    protected Observable<ResponseHouseGetFloors> createGetFloorsRequest(String parentId, boolean isUnit) {
        RequestHouseGetFloors requestHouseGetFloors = new RequestHouseGetFloors();
        Map<String, IQuery> query = new HashMap<>();
        if( isUnit ) {
            // With isUnit true only unit_id is filtered, and no building_id condition is sent.
            query.put("unit_id", new IQuery.Equal<>(parentId));
        } else{
            query.put("building_id", new IQuery.Equal<>(parentId));
            // Adds a unit_id equal-null condition next to building_id, so this branch asks for
            // floors of the building whose unit_id equals null.
            query.put("unit_id", new IQuery.Equal<>(null));
        }
        requestHouseGetFloors.query = (Map)query;
        requestHouseGetFloors.limit = 100;
        requestHouseGetFloors.offset = 0;
        return EstateApiRepository.getInstance().postHouseGetFloors(requestHouseGetFloors)
                .map(new Function<ResponseHouseGetFloors, ResponseHouseGetFloors>() {
                    @Override
                    public ResponseHouseGetFloors apply(ResponseHouseGetFloors responseHouseGetFloors) throws Exception {
                        Collections.sort(responseHouseGetFloors.data.list, new Comparator<HouseFloor>() {
                            @Override
                            public int compare(HouseFloor o1, HouseFloor o2) {
                                return compareLevelName(o1.name, o2.name);
                            }
                        });
                        return responseHouseGetFloors;
                    }
                });
    }

    /**
     * Queries houses under one parent, up to 1000, filtered by house type and sorted by name. The
     * parent is a floor id when isFloor is true and a unit id otherwise.
     */
    protected Observable<ResponseHouseGetHouses> createGetHousesRequest(String parentId, boolean isFloor, int type) {
        RequestHouseGetHouses requestHouseGetHouses = new RequestHouseGetHouses();
        Map<String, IQuery> query = new HashMap<>();
        // For example, isFloor true with parentId f1 sends floor_id = f1 and no unit_id condition.
        query.put(isFloor ? "floor_id" : "unit_id", new IQuery.Equal<>(parentId));
        query.put("type", new IQuery.Equal<>(type));
        requestHouseGetHouses.query = (Map)query;
        requestHouseGetHouses.limit = 1000;
        return EstateApiRepository.getInstance().postHouseGetHouses(requestHouseGetHouses)
                .map(new Function<ResponseHouseGetHouses, ResponseHouseGetHouses>() {
                    @Override
                    public ResponseHouseGetHouses apply(ResponseHouseGetHouses responseHouseGetHouses) throws Exception {
                        Collections.sort(responseHouseGetHouses.data.list, new Comparator<House>() {
                            @Override
                            public int compare(House o1, House o2) {
                                return compareLevelName(o1.name, o2.name);
                            }
                        });
                        return responseHouseGetHouses;
                    }
                });
    }

    /**
     * Maps a path's extension to the lower-case upload type used by uploadFiles, defaulting to jpg
     * for anything unrecognised.
     */
    private String getFileType(String url) {

        // Paths without a dot, or of length 0 or 1, fall back to jpg before substring is
        // attempted. A null url throws NullPointerException here.
        if (!url.contains(".") || url.length() <= 1)
            return "jpg";

        // Takes everything after the last dot, upper-cased so the match ignores case: /a/b.Png
        // gives PNG, hence png. A path like /dir.v1/photo gives V1/PHOTO, which matches nothing
        // and ends as jpg, as does a trailing dot that leaves an empty extension.
        String imgFormatString = url.substring(url.lastIndexOf(".") + 1);
        imgFormatString = imgFormatString.toUpperCase();

        int imgFormatType = -1;
        switch (imgFormatString) {
            case "JPG":
                imgFormatType = 0;
                break;
            case "JPEG":
                imgFormatType = 1;
                break;
            case "PNG":
                imgFormatType = 2;
                break;
            case "BMP":
                imgFormatType = 3;
                break;
            case "GIF":
                imgFormatType = 4;
                break;
            case "SVG":
                imgFormatType = 5;
                break;
        }

        String fileType = "";
        // Turns the index back into a lower-case name. JPEG stays jpeg rather than being folded
        // into jpg, and the default branch covers the -1 left by an unknown extension such as
        // WEBP.
        switch (imgFormatType) {
            case 0:
                fileType = "jpg";
                break;
            case 1:
                fileType = "jpeg";
                break;
            case 2:
                fileType = "png";
                break;
            case 3:
                fileType = "bmp";
                break;
            case 4:
                fileType = "gif";
                break;
            case 5:
                fileType = "svg";
                break;
            default:
                fileType = "jpg";
                break;
        }

        return fileType;
    }

    /**
     * Compresses the image at url with Luban using the application context and forwards the result
     * to the emitter. On success it emits one file and then completes; on failure it emits the
     * error.
     */
    private static void loadFile(String url, Emitter<File> fileEmitter) {
        Luban.with(MineApplication.getInstance().getApplication())
                .load(url)
                .ignoreBy(1024)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        fileEmitter.onNext(file);
                        // Completing right after the single file lets the upload chain finish
                        // after one pass; without it the downstream stages would never see
                        // completion.
                        fileEmitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        fileEmitter.onError(e);
                    }
                }).launch();
    }

    /**
     * Besides the base cache reset, drops the identity that getUserCertification saved.
     */
    @Override
    public void clearCache() {
        super.clearCache();
        Identity.removeCurrentIdentity();
    }

    /**
     * Orders names by length first and only then by String.compareTo, so plain numeric names sort
     * naturally: "9" comes before "10" because 1 - 2 = -1, while "10" and "12" fall back to
     * character order. An empty or null name sorts before any non-empty name. Every level list below is
     * sorted with this.
     */
    private static int compareLevelName(String name1, String name2) {
        if (TextUtils.isEmpty(name1))
            return TextUtils.isEmpty(name2) ? 0 : -1;
        if (TextUtils.isEmpty(name2))
            return 1;
        // The length difference cannot overflow because both lengths are non-negative ints, and
        // Collections.sort uses only its sign. Names with letters follow the same rule, so B2
        // sorts before A10 because 2 - 3 = -1.
        int len = name1.length() - name2.length();
        return  len == 0 ? name1.compareTo(name2) : len;
    }

    /**
     * Lazy holder: its static field is initialized when the class is first used, which getInstance
     * triggers.
     */
    private static class Holder {
        private static final IdentifyManager sInstance = new IdentifyManager();
    }
}

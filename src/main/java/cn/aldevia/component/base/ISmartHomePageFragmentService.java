/*
 * A fragment service for the smart home page that takes user, house, house list and message
 * updates. It also answers queries for the last scene log name and a device display name.
 */
package cn.aldevia.component.base;

import io.reactivex.Observable;

/**
 * 智能家居首页组件服务
 */
public interface ISmartHomePageFragmentService extends IFragmentService {

    void onUpdateUserInfo(String userJson, String userId, String nickName, String avatarUrl);

    void onUpdateHouseInfo(String homeId, String locationAddress, boolean requestLocalConnect, String projectId);

    void onUpdateHouseList();

    /**
     * The name arrives through an RxJava Observable rather than as a direct return value.
     */
    Observable<String> getLastSceneLogName(String homeId);

    String getDeviceNameOrDefaultMac(String defaultName, String productId, String mac);

    void onMessageStateRefresh(int type, String from);
}

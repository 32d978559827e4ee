/*
 * A fragment service for the host home page that also receives house identification, house list,
 * SIP listening and message state callbacks.
 */
package cn.aldevia.component.base;

/**
 * 宿主首页组件服务
 */
public interface IHomePageFragmentService extends IFragmentService {

    void onIdentifyNewHouse(String houseId);

    void onRefreshHouseList(int houseCount);

    void onExitHouseIdentify(String houseId);

    void onRefreshPjSipServiceListenState(boolean listen);

    void onMessageStateRefresh(int type, String messageId);
}

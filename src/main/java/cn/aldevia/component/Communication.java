/*
 * Singleton that forwards house events to the home page services registered in
 * ComponentServiceFactory. Both services are looked up once, when the singleton is built on the
 * first getInstance call, so a service registered after that is never seen.
 */
package cn.aldevia.component;

import cn.aldevia.component.base.IHomePageFragmentService;
import cn.aldevia.component.base.ISmartHomePageFragmentService;

public class Communication {

    private static class Holder {
        private static final Communication sInstance = new Communication();
    }

    private Communication() {
    }

    public static Communication getInstance() {
        return Holder.sInstance;
    }

    private ISmartHomePageFragmentService smartHomePageFragmentService;
    private IHomePageFragmentService homePageFragmentService;

    {
        smartHomePageFragmentService = ComponentServiceFactory.getInstance().getComponentService(ISmartHomePageFragmentService.class);
        homePageFragmentService = ComponentServiceFactory.getInstance().getComponentService(IHomePageFragmentService.class);
    }

    public void onIdentifyNewHouse(String houseId) {
        if (homePageFragmentService != null) {
            homePageFragmentService.onIdentifyNewHouse(houseId);
        }
    }

    /**
     * The home page service takes precedence; only when it is absent is the smart home service
     * told, and that path drops houseCount.
     */
    public void onRefreshHouseList(int houseCount) {
        if (homePageFragmentService != null) {
            homePageFragmentService.onRefreshHouseList(houseCount);
        } else if (smartHomePageFragmentService != null) {
            smartHomePageFragmentService.onUpdateHouseList();
        }
    }
}

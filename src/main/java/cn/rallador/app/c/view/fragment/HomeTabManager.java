package cn.rallador.app.c.view.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import cn.rallador.app.c.view.fragment.servemall.ServeMallPageFragment;

/**
 * The home screen's four tab pages, made once each: 0 home, 1 service mall, 2 store, 3 my page.
 * isNewServeMall picks the native service mall for tab 1 (false opens the web mall instead).
 */
public class HomeTabManager {
    public static boolean isNewServeMall = true;
    private static HomeTabManager instance;
    private final Fragment[] fragments = new Fragment[4];

    public static synchronized HomeTabManager getInstance() {
        if (instance == null) {
            instance = new HomeTabManager();
        }
        return instance;
    }

    public Fragment getFragmentByIndex(int index) {
        // a page whose screen is gone is made anew
        if (fragments[index] == null || fragments[index].getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            switch (index) {
                case 0:
                    fragments[index] = new HomePageFragment();
                    break;
                case 1:
                    fragments[index] = new ServeMallPageFragment();
                    break;
                case 2:
                    fragments[index] = new StorePageFragment();
                    break;
                default:
                    fragments[index] = new MePageNewFragment();
                    break;
            }
        }
        return fragments[index];
    }

    /** Makes the store tab's page ahead of its first selection. */
    public void initYouZanFragment() {
        getFragmentByIndex(2);
    }
}

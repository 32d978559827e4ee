package cn.rallador.app.c.view.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import cn.rallador.app.c.dto.ProjectBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.view.fragment.servemall.ServeMallPageFragment;

/**
 * The home screen's tab pages, made once each: 0 home, 1 service mall, 2 store, 3 my page. The store
 * page is the project's own store (storeType 1) or else the Youzan shop page. isNewServeMall picks
 * the native service mall for tab 1 (false opens the web mall instead).
 */
public class HomeTabManager {
    public static boolean isNewServeMall = true;
    private static HomeTabManager instance;
    private final Fragment[] fragments = new Fragment[4];
    private Fragment youZanFragment;

    public static synchronized HomeTabManager getInstance() {
        if (instance == null) {
            instance = new HomeTabManager();
        }
        return instance;
    }

    public Fragment getFragmentByIndex(int index) {
        if (index == 2) {
            ProjectBean project = ConfigStore.getInstance().getCurrentProject();
            if (project == null || project.getStoreType() != 1) {
                initYouZanFragment();
                return youZanFragment;
            }
        }
        if (gone(fragments[index])) {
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

    /** Makes the Youzan shop page (it signs the user in to the shop once shown). */
    public void initYouZanFragment() {
        if (gone(youZanFragment)) {
            youZanFragment = new YouZanPageFragment();
        }
    }

    /** Not made yet, or its screen is gone. */
    private static boolean gone(Fragment f) {
        return f == null || f.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }
}

/*
 * Connects a component interface to the smart-home module. It returns the home fragment, copies
 * user and house details into the HomeCacheManager and DataSource caches, and posts EventBus
 * events so subscribers refresh. It also exposes the latest scene log name as an Observable. In
 * onUpdateHouseInfo the cache writes come before the ChangeHouseEvent post and the local
 * connection setup. Any subscriber reading the cache in response therefore sees the new values.
 */
package cn.aldevia.smarthome_v2_android.router;

import androidx.fragment.app.Fragment;

import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.component.base.ISmartHomePageFragmentService;
import cn.aldevia.message.model.SHSceneLogDetail;
import cn.aldevia.smarthome_v2_android.data.DataSource;
import cn.aldevia.smarthome_v2_android.entity.family.HomeUser;
import cn.aldevia.smarthome_v2_android.event.ChangeHouseEvent;
import cn.aldevia.smarthome_v2_android.event.RefreshMessageEvent;
import cn.aldevia.smarthome_v2_android.ui.home.HomeFragment;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SceneLogModel;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SmartHomePageFragmentService implements ISmartHomePageFragmentService {

    @Override
    public Fragment getFragment(String tag) {
        // The tag is ignored; the fragment comes from HomeFragment.getInstance.
        return HomeFragment.getInstance();
    }


    @Override
    public void onUpdateUserInfo(String userJson, String userId, String nickName, String avatarUrl) {
        // Nickname and avatar are updated only when the cache already holds a member for this
        // userId. Otherwise that step is skipped.
        HomeUser currentHomeMember = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHomeMember(userId);
        if (currentHomeMember != null) {
            currentHomeMember.setNickname(nickName);
            currentHomeMember.setAvatar(avatarUrl);
            HomeCacheManager.getInstance().getHomeCacheHelper().updateCurrentHomeMember(currentHomeMember);
        }
        // Runs whether or not a member was found, so the current user id is always switched and
        // cached.
        HomeCacheManager.getInstance().getHomeCacheHelper().setCurrentUserId(userId);
        DataSource.getInstance().putCache("DATA_KEY_USER_ID", userId);
    }

    @Override
    public void onUpdateHouseInfo(String homeId, String locationAddress, boolean requestLocalConnect, String projectId) {
        // projectId is written under two keys: the project id and the product target filter.
        DataSource.getInstance().putCache("DATA_KEY_PROJECT_ID", projectId)
        .putCache("DATA_KEY_HOME_ID", homeId)
        .putCache("DATA_KEY_HOME_ADDR", locationAddress)
        .putCache("DATA_KEY_REQUEST_LOCAL_CONNECTION", requestLocalConnect)
        .putCache("DATA_KEY_PRODUCT_TARGET_FILTER", projectId);

        // Posted only after all cache writes. It carries false here, while onUpdateHouseList posts
        // true.
        EventBus.getDefault().post(new ChangeHouseEvent(false));
        // Called last, after the house values and the local connection flag have been cached.
        DeviceUtil.initLocalConnectionEnvironment();
    }

    @Override
    public void onUpdateHouseList() {
        EventBus.getDefault().post(new ChangeHouseEvent(true));
    }

    @Override
    public Observable<String> getLastSceneLogName(final String homeId) {
        // Observable.create defers the request, so getSceneLogList runs once per subscription
        // rather than when this method is called.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                SceneLogModel.getInstance().getSceneLogList(homeId, 0, 1, new OnResponseCallback<List<SHSceneLogDetail>>() {
                    @Override
                    public void onSuccess(List<SHSceneLogDetail> result) {
                        // An empty result emits "" instead of an error. Subscribers get "" when no
                        // log exists, and the first entry's name otherwise.
                        if (!result.isEmpty()) {
                            emitter.onNext(result.get(0).getName());
                        } else {
                            emitter.onNext("");
                        }
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {
                        // The failure code and message are wrapped in the API Error type and
                        // passed to onError.
                        emitter.onError(new cn.aldevia.api.model.common.Error(errorMsg, code));
                    }
                });
            }
        });
    }

    @Override
    public String getDeviceNameOrDefaultMac(String defaultName, String productId, String mac) {
        // Delegates to the shared name helper, which returns the name without ellipsis.
        return SmartHomeCommonUtil.getDeviceNameWithoutEllipsis(defaultName, productId, mac);
    }

    @Override
    public void onMessageStateRefresh(int type, String from) {
        // Forwards type and from unchanged in a RefreshMessageEvent for EventBus subscribers.
        EventBus.getDefault().post(new RefreshMessageEvent(type, from));
    }
}

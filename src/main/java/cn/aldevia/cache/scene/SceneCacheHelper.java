/*
 * Caches scenes keyed by id and derives two sorted lists from the cached result map: type 2 values
 * go to mManualScenes and type 1 values to mAutoScenes. Every change of mMapResult rebuilds both
 * lists from scratch, sorts them with the default comparator and posts them. Callers read or
 * observe the type 2 list either as the cached objects or as deep clones.
 */
package cn.aldevia.cache.scene;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import cn.aldevia.base.utils.FileUtil;
import cn.aldevia.cache.CacheCloneable;
import cn.aldevia.cache.CacheHelper;
import cn.aldevia.cache.sys.XLiveData;
import cn.aldevia.cache.sys.XMediatorLiveData;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHScene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 情景缓存管理工具类
 */
public class SceneCacheHelper extends CacheHelper<String, SHScene> {

    private final XMediatorLiveData<List<SHScene>> mManualScenes = new XMediatorLiveData<>();
    private final XMediatorLiveData<List<SHScene>> mAutoScenes = new XMediatorLiveData<>();

    public SceneCacheHelper() {
        // Each emission of the result map rebuilds both lists, so a scene that has left the map is
        // gone from both lists after the next change.
        mManualScenes.addSource(mMapResult, new Observer<Map<String, XLiveData<SHScene>>>() {
            @Override
            public void onChanged(Map<String, XLiveData<SHScene>> liveDataMap) {
                List<SHScene> manualSource = new ArrayList<>();
                List<SHScene> autoSource = new ArrayList<>();
                for (XLiveData<SHScene> item : liveDataMap.values()) {
                    // Values whose type is neither 2 nor 1 land in neither list.
                    if (item.getValue().getType() == 2) {
                        manualSource.add(item.getValue());
                    } else if (item.getValue().getType() == 1) {
                        autoSource.add(item.getValue());
                    }
                }
                // Sorting is skipped only while no comparator is set; otherwise both lists use the
                // same order.
                if (mDefaultValueComparator != null) {
                    Collections.sort(manualSource, mDefaultValueComparator);
                    Collections.sort(autoSource, mDefaultValueComparator);
                }
                mManualScenes.postValue(manualSource);
                mAutoScenes.postValue(autoSource);
            }
        });

        // 根据创建时间，默认倒序
        setDefaultValueComparator(new Comparator<SHScene>() {
            @Override
            public int compare(SHScene o1, SHScene o2) {
                // Scenes with an empty createTime sort ahead of those that have one; two empty
                // times compare equal.
                if (TextUtils.isEmpty(o1.getCreateTime())) {
                    return TextUtils.isEmpty(o2.getCreateTime()) ? 0 : -1;
                }
                if (TextUtils.isEmpty(o2.getCreateTime())) {
                    return 1;
                }
                // Negating the string comparison gives descending order: createTime "2" against
                // "1" compares to 1, becomes -1, so "2" comes first.
                return o1.getCreateTime().compareTo(o2.getCreateTime()) * -1;
            }
        });
    }

    @Override
    public String getKeyFromValue(SHScene sceneInfo) {
        // Two scenes with the same id map to one key.
        return sceneInfo.getId();
    }

    @Override
    protected CacheCloneable<SHScene> createCacheCloneable() {
        return new CacheCloneable<SHScene>() {
            @Override
            public SHScene clone(SHScene source) {
                return FileUtil.cloneSerializableObject(source);
            }
        };
    }

    @Override
    public void clearAll() {
        super.clearAll();
    }

    /**
     * Returns true only when the display option is exactly "hide"; a null option yields false
     * because equals is called on the literal.
     */
    @Override
    protected boolean filterValue2Result(SHScene value) {
        // 过滤隐藏的情景
        return "hide".equals(value.getDisplayOption());
    }

    /**
     * 观察手动情景源数据 （缓存数据）
     */
    public void observeSourceManualScenes(LifecycleOwner owner, Observer<List<SHScene>> observer) {
        // The false flag hands observers the cached list objects themselves; the clone variant
        // below passes true.
        internalObserveList(mManualScenes, owner, observer, false);
    }

    /**
     * 观察手动情景源数据 （深克隆缓存数据）
     * <p>
     * 注意：如果需要需要并接收深克隆的消息请使用此方法
     */
    public void observeCloneManualScenes(LifecycleOwner owner, Observer<List<SHScene>> observer) {
        internalObserveList(mManualScenes, owner, observer, true);
    }

    /**
     * 获取手动情景源数据（未克隆数据）
     */
    public List<SHScene> getSourceManualScenes() {
        // Returns the list last posted by the rebuild above, not a copy.
        return mManualScenes.getValue();
    }

    /**
     * 获取手动情景深克隆数据
     */
    public List<SHScene> getCloneManualScenes() {
        return internalGetCloneList(getSourceManualScenes());
    }
}

/*
 * Caches thing models by key without a cloner; replaceAll writes each non-null entry and then
 * notifies once.
 */
package cn.aldevia.cache.device;

import cn.aldevia.cache.AbsStandardCacheHelper;
import cn.aldevia.cache.CacheCloneable;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModel;

import java.util.List;
import java.util.Map;

public class ThingModelCacheHelper extends AbsStandardCacheHelper<String, SHThingModel> {

    public ThingModelCacheHelper() {
        super(false);
    }

    @Override
    protected CacheCloneable<SHThingModel> createCacheCloneable() {
        return null;
    }

    public ThingModelCacheHelper replaceAll(List<Map.Entry<String, SHThingModel>> data) {
        // Null or empty input changes nothing and sends no notification; keys already cached but
        // absent from data stay.
        if (data != null && !data.isEmpty()) {
            for (Map.Entry<String, SHThingModel> item : data) {
                if (item != null) {
                    internalPutData(item.getKey(), item.getValue(), false, null);
                }
            }
            notifyMapResult();
        }
        // Returns this so calls can be chained.
        return this;
    }
}

/*
 * Converts between string-keyed maps of scene push settings in the API form (ScenePushConfig, with
 * public appId and content fields) and the UI form (SHPushConfig, built by its constructor and
 * read through getters). Both directions copy only appId and content, keep each key unchanged and
 * return a fresh HashMap.
 */
package cn.aldevia.smarthome_v2_android.api.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.estate.api.models.sceneapi.ScenePushConfig;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHPushConfig;

import java.util.HashMap;
import java.util.Map;

public class SHPushConfigMapConverter extends EntityConverter<Map<String, ScenePushConfig>, Map<String, SHPushConfig>> {
    @Override
    public Map<String, SHPushConfig> convert(Map<String, ScenePushConfig> stringScenePushConfigMap) {
        // A new map is built on each call and the input map is not modified. An empty input gives
        // an empty result.
        Map<String, SHPushConfig> xgPushConfigMap = new HashMap<>();
        for (Map.Entry<String, ScenePushConfig> entry : stringScenePushConfigMap.entrySet()) {
            SHPushConfig shPushConfig = new SHPushConfig(entry.getValue().appId, entry.getValue().content);
            xgPushConfigMap.put(entry.getKey(), shPushConfig);
        }
        return xgPushConfigMap;
    }

    @Override
    public Map<String, ScenePushConfig> reconvert(Map<String, SHPushConfig> stringXGPushConfigMap) {
        // Mirrors convert: each entry becomes a new ScenePushConfig under the same key.
        Map<String, ScenePushConfig> scenePushConfigMap = new HashMap<>();
        for (Map.Entry<String, SHPushConfig> entry : stringXGPushConfigMap.entrySet()) {
            ScenePushConfig scenePushConfig = new ScenePushConfig();
            scenePushConfig.appId = entry.getValue().getAppId();
            scenePushConfig.content = entry.getValue().getContent();
            scenePushConfigMap.put(entry.getKey(), scenePushConfig);
        }
        return scenePushConfigMap;
    }
}

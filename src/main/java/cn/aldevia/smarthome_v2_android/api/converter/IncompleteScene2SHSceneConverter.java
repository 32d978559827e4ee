/*
 * Builds the app scene model from an incomplete scene returned by the API. Triggers, conditions
 * and actions arrive as JSON strings. Each is parsed with JSONHelper into the API model types and
 * converted by SceneHelper, and then the plain fields are copied. Only convert is defined here.
 */
package cn.aldevia.smarthome_v2_android.api.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.base.utils.JSONHelper;
import cn.aldevia.estate.api.models.sceneapi.SceneActionObject;
import cn.aldevia.estate.api.models.sceneapi.SceneConditionObject;
import cn.aldevia.estate.api.models.sceneapi.SceneIncomplete;
import cn.aldevia.estate.api.models.sceneapi.SceneThingTrigger;
import cn.aldevia.smarthome_v2_android.ui.scene.SceneHelper;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHScene;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class IncompleteScene2SHSceneConverter extends EntityConverter<SceneIncomplete, SHScene> {
    @Override
    public SHScene convert(SceneIncomplete apiEntity) {
        // 转换公共数据类型
        List<SceneThingTrigger> triggerList = (List<SceneThingTrigger>) JSONHelper.fromJson(apiEntity.triggers,
                new TypeToken<List<SceneThingTrigger>>() {}.getType());

        // Conditions and actions are each a single JSON object rather than a list, so they parse
        // straight into their classes.
        SceneConditionObject conditionObject = JSONHelper.fromJson(apiEntity.conditions,
                SceneConditionObject.class);

        SceneActionObject actionObject = JSONHelper.fromJson(apiEntity.actions,
                SceneActionObject.class);

        SHScene shScene = new SHScene();

        shScene.setId(apiEntity.id);
        shScene.setName(apiEntity.name);
        shScene.setType(apiEntity.type);
        // The enable flag becomes a numeric status: 1 when enabled, 0 when disabled.
        shScene.setStatus(apiEntity.enable ? 1 : 0);
        // SceneHelper turns the parsed action object, trigger list and condition object into the
        // app's own types.
        shScene.setActions(SceneHelper.covertToAction(actionObject));
        shScene.setTriggers(SceneHelper.covertToTrigger(triggerList));
        shScene.setConditions(SceneHelper.covertToCondition(conditionObject));
        shScene.setCreateTime(apiEntity.createTime);
        // 设置不完整情景的 id
        shScene.setIncompleteSceneId(apiEntity.id);
        // sceneId from the API links this incomplete scene to its associated scene and is kept
        // apart from its own id set above.
        shScene.setAssociateSceneId(apiEntity.sceneId);
        shScene.setFrom(apiEntity.from);

        return shScene;
    }

}

/*
 * Converts scenes in both directions between the scene API model and the UI SHScene. Plain fields
 * are copied one to one. Edge gateways, triggers, conditions and actions are translated by
 * SceneHelper, and the push config map is delegated to SHPushConfigMapConverter. Field for field,
 * convert and reconvert mirror each other.
 */
package cn.aldevia.smarthome_v2_android.api.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.estate.api.models.sceneapi.Scene;
import cn.aldevia.smarthome_v2_android.ui.scene.SceneHelper;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHScene;

public class SHSceneConverter extends EntityConverter<Scene, SHScene> {
    @Override
    public SHScene convert(Scene scene) {
        SHScene shScene = new SHScene();
        shScene.setId(scene.id);
        shScene.setStatus(scene.status);
        shScene.setIconRes(scene.icon);
        shScene.setName(scene.name);
        shScene.setType(scene.type);
        shScene.setCreateTime(scene.createTime);

        shScene.setDescription(scene.description);
        shScene.setExecMode(scene.execMode);
        shScene.setDisplayOption(scene.displayOption);
        // Edge gateways are derived from the whole scene, not from a single field, so the scene
        // itself is passed in.
        shScene.setEdgeGateways(SceneHelper.convertToEdgeGateway(scene));
        shScene.setTriggers(SceneHelper.covertToTrigger(scene.triggers));
        shScene.setConditions(SceneHelper.covertToCondition(scene.conditions));
        shScene.setActions(SceneHelper.covertToAction(scene.actions));
        // A missing push config stays null rather than becoming an empty map.
        shScene.setPushConfig(scene.pushConfig == null ? null :
                EntityConverter.getConverter(SHPushConfigMapConverter.class).convert(scene.pushConfig));
        return shScene;
    }

    @Override
    public Scene reconvert(SHScene shScene) {
        Scene scene = new Scene();
        scene.id = shScene.getId();
        scene.status = shScene.getStatus();
        scene.icon = shScene.getIconRes();
        scene.name = shScene.getName();
        scene.type = shScene.getType();
        scene.createTime = shScene.getCreateTime();
        scene.description = shScene.getDescription();

        scene.execMode = shScene.getExecMode();
        scene.displayOption = shScene.getDisplayOption();
        scene.edgeGateways = SceneHelper.toEdgeGateway(shScene.getEdgeGateways());
        scene.triggers = SceneHelper.toTriggers(shScene.getTriggers());
        scene.conditions = SceneHelper.toConditions(shScene.getConditions());
        scene.actions = SceneHelper.toActions(shScene.getActions());
        // Both null and empty push config maps are sent as null. An SHScene whose map was emptied
        // therefore produces a Scene with no pushConfig at all.
        scene.pushConfig = shScene.getPushConfig() == null || shScene.getPushConfig().isEmpty() ? null :
                EntityConverter.getConverter(SHPushConfigMapConverter.class).reconvert(shScene.getPushConfig());
        return scene;
    }
}

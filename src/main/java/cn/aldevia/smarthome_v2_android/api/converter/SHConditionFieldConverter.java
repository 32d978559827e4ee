/*
 * Converts scene extra conditions in both directions, carrying the field, the compare value and
 * the compare type unchanged.
 */
package cn.aldevia.smarthome_v2_android.api.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.estate.api.models.sceneapi.SceneExtraCondition;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHConditionField;

public class SHConditionFieldConverter extends EntityConverter<SceneExtraCondition,SHConditionField> {

    @Override
    public SHConditionField convert(SceneExtraCondition apiEntity) {
        // The constructor takes field, compare value and compare type in that order, the same
        // three values that reconvert copies back.
        return new SHConditionField(apiEntity.field,apiEntity.compareValue,apiEntity.compareType);
    }

    @Override
    public SceneExtraCondition reconvert(SHConditionField entityObject) {
        SceneExtraCondition sceneExtraCondition = new SceneExtraCondition();
        sceneExtraCondition.field = entityObject.getField();
        sceneExtraCondition.compareValue = entityObject.getCompareValue();
        sceneExtraCondition.compareType = entityObject.getCompareType();
        return sceneExtraCondition;
    }
}

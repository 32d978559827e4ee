package cn.aldevia.smarthome_v2_android.ui.scene.model.tml;

import java.io.Serializable;
import java.util.Map;

/** Data type of a thing-model field ("bool", "int32", "float", "enum" ...) with its specs (value -> label, range). */
public class SHThingModelType implements Serializable {
    public String type;
    public Map<String, Object> specs;

    public String getType() {
        return type;
    }

    public Map<String, Object> getSpecs() {
        return specs;
    }
}

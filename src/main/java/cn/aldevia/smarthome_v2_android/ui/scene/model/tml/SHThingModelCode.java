package cn.aldevia.smarthome_v2_android.ui.scene.model.tml;

import java.io.Serializable;
import java.util.Map;

/** Result codes of a thing-model service. */
public class SHThingModelCode implements Serializable {
    public Map<String, Object> specs;
}

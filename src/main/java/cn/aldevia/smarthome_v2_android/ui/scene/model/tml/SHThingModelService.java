package cn.aldevia.smarthome_v2_android.ui.scene.model.tml;

import java.io.Serializable;
import java.util.List;

/** A service of a thing model with its inputs and outputs. */
public class SHThingModelService implements Serializable {
    public String service;
    public SHThingModelName serviceName;
    public SHThingModelCode code;
    public List<SHThingModelField> inputs;
    public List<SHThingModelField> outputs;

    public String getService() {
        return service;
    }

    public List<SHThingModelField> getInputs() {
        return inputs;
    }
}

package cn.aldevia.smarthome_v2_android.ui.scene.model.tml;

import java.io.Serializable;

/** A thing-model display name in Chinese and English. */
public class SHThingModelName implements Serializable {
    public String cn;
    public String en;

    public String getCn() {
        return cn;
    }
}

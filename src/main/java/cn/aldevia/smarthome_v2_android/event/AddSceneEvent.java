package cn.aldevia.smarthome_v2_android.event;

/** "Add a scene of this kind" chosen from the home page's scene-type popup. */
public class AddSceneEvent {
    private final int type;

    public AddSceneEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

/*
 * Event payload pairing a string key, either one of the constants below or any other string, with
 * an int argument that defaults to zero and can be changed after construction.
 */
package cn.aldevia.base.event;

public class CommonEvent {
    public final static String ADD_BAND_SUCCESS = "addBandSuccess";
    public static final String UPDATE_DEVICE_LIST = "updateDeviceList";
    public static final String GET_HOME_DETAIL_FAILED = "getHomeDetailFailed";
    public static final String ADD_SCENE = "addScene";
    public static final String REFRESH_SCENE_LOG = "REFRESH_SCENE_LOG";
    public static final String CLEAR_SCENE_LOG = "clearSceneLog";
    public static final String HOUSE_INSTALL_STATUS_CHANGED = "HOUSE_INSTALL_STATUS_CHANGED";


    private String mEvent;
    private int mArg = 0;

    /**
     * The event string is stored as given, and null is accepted; receivers match events by this
     * string.
     */
    public CommonEvent(String event, int arg) {
        mEvent = event;
        mArg = arg;
    }

    public CommonEvent(String event) {
        this(event, 0);
    }

    public String getEvent() {
        return mEvent;
    }

    public void setArgument(int arg) {
        mArg = arg;
    }

    public int getArgument() {
        return mArg;
    }
}

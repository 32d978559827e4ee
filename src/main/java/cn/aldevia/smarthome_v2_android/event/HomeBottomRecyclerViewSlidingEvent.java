package cn.aldevia.smarthome_v2_android.event;

/** The device list at the bottom of the home page started (true) or stopped (false) sliding. */
public class HomeBottomRecyclerViewSlidingEvent {
    public boolean enabled;

    public HomeBottomRecyclerViewSlidingEvent(boolean enabled) {
        this.enabled = enabled;
    }
}

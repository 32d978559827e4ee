/*
 * Describes a network state change; type is a bit mask that says which of the two flags carry
 * meaning. The single-flag factories set only the matching flag and leave the other false.
 * Receivers should therefore test the type bits before trusting a flag.
 */
package cn.aldevia.base.event;

public class NetworkChangeEvent {

    public static final int TYPE_NETWORK_CONNECTION_STATE = 1;
    public static final int TYPE_INTERNET_AVAILABLE_STATE = 1 << 1;
    /**
     * Value 3, with both bits set; only createAllStateEvent produces it.
     */
    public static final int TYPE_ALL_STATE = TYPE_NETWORK_CONNECTION_STATE | TYPE_INTERNET_AVAILABLE_STATE;

    public int type;
    public boolean isNetworkConnected;
    public boolean isInternetAvailable;

    public static NetworkChangeEvent createNetworkConnectionStateEvent(boolean isNetworkConnected) {
        return new NetworkChangeEvent(TYPE_NETWORK_CONNECTION_STATE, isNetworkConnected);
    }

    public static NetworkChangeEvent createInternetAvailableStateEvent(boolean isInternetAvailable) {
        return new NetworkChangeEvent(TYPE_INTERNET_AVAILABLE_STATE, isInternetAvailable);
    }

    public static NetworkChangeEvent createAllStateEvent(boolean isNetworkConnected,
                                                         boolean isInternetAvailable) {
        return new NetworkChangeEvent(isNetworkConnected, isInternetAvailable);
    }

    /**
     * Any type other than the two single bits, including TYPE_ALL_STATE, leaves both flags false;
     * for example (3, true) sets neither.
     */
    private NetworkChangeEvent(int types, boolean isConnected) {
        this.type = types;
        if (type == TYPE_NETWORK_CONNECTION_STATE) {
            isNetworkConnected = isConnected;
        } else if (type == TYPE_INTERNET_AVAILABLE_STATE) {
            isInternetAvailable = isConnected;
        }
    }

    private NetworkChangeEvent(boolean isNetworkConnected, boolean isInternetAvailable) {
        this.type = TYPE_ALL_STATE;
        this.isNetworkConnected = isNetworkConnected;
        this.isInternetAvailable = isInternetAvailable;
    }
}

/*
 * Holds two process-wide flags recording whether an Ali gateway and an Xlink gateway are present,
 * kept in one shared instance. Both flags start false and change only through their setters.
 */
package cn.aldevia.smarthome_v2_android.helper;

public class GatewayHelper {

    private boolean mHasAliGateway;
    private boolean mHasXlinkGateway;

    public static GatewayHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private GatewayHelper() {
    }

    public boolean isHasAliGateway() {
        return mHasAliGateway;
    }

    public void setHasAliGateway(boolean hasAliGateway) {
        mHasAliGateway = hasAliGateway;
    }

    public boolean isHasXlinkGateway() {
        return mHasXlinkGateway;
    }

    public void setHasXlinkGateway(boolean hasXlinkGateway) {
        mHasXlinkGateway = hasXlinkGateway;
    }

    /**
     * The holder class is first loaded on the first getInstance call, so the instance is created
     * lazily and only once, under JVM class initialization.
     */
    private static class SingletonHolder {
        private static final GatewayHelper INSTANCE = new GatewayHelper();
    }

}

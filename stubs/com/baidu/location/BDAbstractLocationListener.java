/* Stand-in for the Baidu LBS location SDK (com.baidu.location): receives fixes. */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}

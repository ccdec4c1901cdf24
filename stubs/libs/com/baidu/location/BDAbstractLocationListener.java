/*
 * A plain stand-in for com.baidu.location.BDAbstractLocationListener of the Baidu location SDK,
 * which no registry serves. Written from this app's use (listener/MyLocationListener extends it);
 * there is no location service here, so nothing calls it.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}

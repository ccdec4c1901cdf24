/*
 * A plain stand-in for com.baidu.location.BDLocation of the Baidu location SDK, which no registry
 * serves. Written from this app's calls (listener/MyLocationListener reads these getters); there
 * is no location service here, so nothing creates or fills one.
 */
package com.baidu.location;

public class BDLocation {

    private double latitude;
    private double longitude;
    private float radius;
    private String coorType;
    private int locType;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCoorType() {
        return coorType;
    }

    public int getLocType() {
        return locType;
    }
}

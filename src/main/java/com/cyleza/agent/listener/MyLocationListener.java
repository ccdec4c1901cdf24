/*
 * Receives location fixes from the Baidu location SDK and reads the latitude, longitude, accuracy
 * radius, coordinate type and location type or error code of each one.
 */
package com.cyleza.agent.listener;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

public class MyLocationListener extends BDAbstractLocationListener {

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        //获取纬度信息
        bdLocation.getLatitude();
        //获取经度信息
        bdLocation.getLongitude();
        //获取定位精度
        bdLocation.getRadius();
        //获取经纬度坐标类型
        bdLocation.getCoorType();
        //获取定位类型、定位错误返回码
        bdLocation.getLocType();
    }
}

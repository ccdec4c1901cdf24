/*
 * Supplies two device values. The first is an identifier from Settings.Secure.ANDROID_ID, returned
 * as "" instead of null. The second is the first non-loopback IPv4 address found while walking the
 * network interfaces, or "" when there is none or listing the interfaces throws.
 */
package com.cyleza.agent.tools;

import android.content.Context;
import android.provider.Settings;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * @description 设备信息工具类
 */
public class EquipmentTool {

    /**
     * 设备标识：使用 ANDROID_ID，不需要读取电话状态权限
     */
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 本机的 IPv4 地址（非回环），取不到时为 ""
     */
    public static String getIp(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // A 4-byte raw address is IPv4; IPv6 addresses have 16 bytes and are skipped.
                    // The method returns on the first match, so interface order decides which
                    // address wins.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }
}

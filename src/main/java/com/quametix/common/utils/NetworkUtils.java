/*
 * Reports the device's IPv4 address and connection state through Android's ConnectivityManager and
 * WifiManager, and opens a settings screen through an explicit intent. getLocalIpAddress checks
 * the mobile network before Wi-Fi. On mobile it scans the network interfaces for an IPv4 address.
 * On Wi-Fi it takes the integer address from WifiInfo and turns it into text with formatIpAddress.
 * The IP paths return an empty string rather than null when nothing applies. The class keeps no
 * state, and its private constructor throws, so it cannot be instantiated.
 */
package com.quametix.common.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ai.photoart.fx.StringDecoder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

/**
 * 网络工具类
 */
public class NetworkUtils {
    private NetworkUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode("", ""));
    }

    /**
     * Returns "" for a null context, for a missing ConnectivityManager, or when neither mobile nor
     * Wi-Fi is connected. Mobile is tested first, so with both connected the interface scan
     * decides the answer.
     */
    public static String getLocalIpAddress(Context context) {
        if (context == null) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode("", ""));
        if (cm != null) {
            NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo info2 = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info != null && info.isConnected()) {
                return getHostIpv4Address();
            } else if (info2 != null && info2.isConnected()) {
                return getWifiIpAddress(context);
            }
        }
        return "";
    }

    /**
     * Walks interfaces and their addresses in the order the platform lists them and returns the
     * first address that is an Inet4Address and not loopback. IPv6 and 127.x addresses are
     * therefore skipped, and when several interfaces carry IPv4 that order picks the winner. A
     * SocketException is printed and leads to "".
     */
    private static String getHostIpv4Address() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress() && (addr instanceof Inet4Address)) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String getWifiIpAddress(Context context) {
        if (context == null) {
            return "";
        }
        // The manager is taken from the application context rather than the caller's context.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode("", ""));
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return formatIpAddress(wifiInfo.getIpAddress());
    }

    /**
     * Reads the lowest byte as the first part and moves upward, e.g. 0x0100A8C0 yields 192, 168, 0
     * and 1 in that order. The mask after the 24-bit shift removes the sign bits that an
     * arithmetic shift copies in when the top byte is 128 or more.
     */
    private static String formatIpAddress(int ipAddress) {
        return (ipAddress & 0xFF) + StringDecoder.decode("", "") + ((ipAddress >> 8) & 0xFF) + StringDecoder.decode("", "")
                + ((ipAddress >> 16) & 0xFF) + StringDecoder.decode("", "") + (ipAddress >> 24 & 0xFF);
    }

    /**
     * Gives true only when an active network exists, reports isConnected, and its state is
     * CONNECTED. A missing manager or no active network gives false; context must be non-null.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(StringDecoder.decode("", ""));
        if (connectivityManager != null) {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return info.getState() == NetworkInfo.State.CONNECTED;
            }
        }
        return false;
    }

    /**
     * Looks only at the type of the active network. A missing manager or no active network returns
     * false.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode("", ""));
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * setAction replaces the action given to the Intent constructor, and the explicit
     * ComponentName chooses the target activity. Request code 0 is what the calling Activity sees
     * in onActivityResult.
     */
    public static void openWifiSettings(Activity context) {
        Intent intent = new Intent(StringDecoder.decode("", ""));
        ComponentName cName = new ComponentName(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        intent.setComponent(cName);
        intent.setAction(StringDecoder.decode("", ""));
        context.startActivityForResult(intent, 0);
    }
}

package org.obvabex.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;

/** Connectivity checks of the common library: connected or not, and the kind of the active network. */
public class NetworkUtils {
    public static final byte TYPE_NONE = 0;
    public static final byte TYPE_WIFI = 1;
    public static final byte TYPE_MOBILE = 2;
    public static final byte TYPE_OTHER = 3;

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isAvailable();
    }

    public static byte getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? TYPE_MOBILE : TYPE_OTHER;
    }

    /**
     * The kind of network that a connection's local address goes out on: told by the name of its
     * interface (wlan for Wi-Fi, rmnet or ccmni for mobile data), else the active network's kind.
     */
    public static byte resolveNetworkType(Context context, InetAddress localAddress) {
        try {
            NetworkInterface nif = NetworkInterface.getByInetAddress(localAddress);
            if (nif != null && nif.getName() != null) {
                String name = nif.getName();
                if (name.startsWith("wlan")) {
                    return TYPE_WIFI;
                }
                if (name.startsWith("rmnet") || name.startsWith("ccmni")) {
                    return TYPE_MOBILE;
                }
            }
        } catch (SocketException ignored) {
        }
        return getNetworkType(context);
    }

    /**
     * The class of the active network: 8 Wi-Fi, 9 Ethernet, 2/3/4 a 2G/3G/4G mobile network, -2 a
     * 5G one, -1 a mobile network of unknown class, 0 none.
     */
    public static byte getNetworkClass(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 8;
            case ConnectivityManager.TYPE_ETHERNET:
                return 9;
            case ConnectivityManager.TYPE_MOBILE:
                break;
            default:
                return 0;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return -2;
            default:
                return -1;
        }
    }

    /** A network interface of the device: its name, hardware address and whether it is up. */
    public static class InterfaceInfo {
        public final String name;
        public final byte[] mac;
        public final boolean up;

        public InterfaceInfo(String name, byte[] mac, boolean up) {
            this.name = name;
            this.mac = mac;
            this.up = up;
        }
    }

    /** The interfaces that have a hardware address; empty when they can't be listed. */
    public static ArrayList<InterfaceInfo> getInterfaces() {
        ArrayList<InterfaceInfo> list = new ArrayList<>();
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (mac != null) {
                    list.add(new InterfaceInfo(nif.getName(), mac, nif.isUp()));
                }
            }
        } catch (SocketException | NullPointerException ignored) {
        }
        return list;
    }
}

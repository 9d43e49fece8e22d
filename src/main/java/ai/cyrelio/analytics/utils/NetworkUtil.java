/*
 * Static helpers that sort the device's current connection into a NetworkType, read local IP and
 * broadcast addresses, and pass connectivity changes on to registered listeners. getNetworkType is
 * the central classifier: it checks Ethernet first, then the active NetworkInfo's type and mobile
 * subtype. The name helper and the receiver both build on it. NetworkChangeReceiver is one shared
 * instance. It registers itself for connectivity broadcasts when its first listener is added,
 * unregisters when the last one is removed, and keeps the last type it saw so listeners hear only
 * real changes. Adding and removing listeners and handling changes are handed to TaskExecutor
 * rather than run on the caller's thread.
 */
package ai.cyrelio.analytics.utils;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import executor.TaskExecutor;

/**
 * 网络相关工具类
 */
public final class NetworkUtil {

    /**
     * Categories returned by getNetworkType. NETWORK_NO means there is no active network or it is
     * not available. NETWORK_UNKNOWN covers connected types and mobile subtypes that the
     * classifier does not map.
     */
    public enum NetworkType {
        // 网络连接类型
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_5G,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO,;

        /**
         * Builds a new array on every call, in declaration order, so a caller can change it
         * without affecting anyone else.
         */
        public static NetworkType[] getAllTypes() {
            return new NetworkType[]{NETWORK_ETHERNET, NETWORK_WIFI, NETWORK_5G, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO};
        }

    }

    /**
     * 网络变化监听接口
     */
    public interface NetworkStateListener {
        /**
         * 网络已连接（或类型变化）时回调
         *
         * @param networkType 当前网络类型
         */
        void onNetworkChanged(NetworkType networkType);

        /**
         * 网络已断开连接时回调
         */
        void onNetworkDisconnected();

    }

    /**
     * 网络变化广播接收器
     */
    public static final class NetworkChangeReceiver extends BroadcastReceiver {
        /**
         * The JVM creates instance only when this holder class is first touched. That first touch
         * happens inside getInstance or obtain, after appContext has been assigned, so the
         * constructor receives the caller's Application rather than null.
         */
        public static class InstanceHolder {
            public static final NetworkChangeReceiver instance = new NetworkChangeReceiver(appContext);

            public static NetworkChangeReceiver getInstance() {
                return instance;
            }
        }

        /**
         * Static and shared. Every getInstance or obtain call overwrites it, and registration,
         * unregistration and type lookups all use whichever Application was stored last.
         */
        public static Application appContext;

        /**
         * Listeners notified by handleNetworkChange. The set's size moving from 0 to 1 or from 1
         * to 0 decides when the receiver is registered or unregistered.
         */
        public final Set<NetworkStateListener> listeners = new HashSet<>();

        /**
         * The last type reported. It is seeded when the first listener registers, and each new
         * reading is compared against it so that repeated broadcasts with the same type are
         * ignored.
         */
        public NetworkType currentNetworkType;

        public NetworkChangeReceiver(Application context) {
            appContext = context;
        }

        /**
         * Does the same as obtain: stores the context first, then returns the shared receiver.
         */
        public static NetworkChangeReceiver getInstance(Application context) {
            appContext = context;
            return InstanceHolder.getInstance();
        }

        public static NetworkChangeReceiver obtain(Application context) {
            appContext = context;
            return InstanceHolder.getInstance();
        }

        /**
         * Null returns false. Additions and removals are applied in executor tasks, so the answer
         * reflects only the tasks that have already run.
         */
        public boolean hasListener(final NetworkStateListener listener) {
            if (listener == null) {
                return false;
            }
            return listeners.contains(listener);
        }

        @RequiresPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
        public void addListener(final NetworkStateListener listener) {
            if (listener == null) {
                return;
            }
            // The set change and any registration happen inside a task given to TaskExecutor, not
            // directly in this call.
            TaskExecutor.getInstance().execute(new Runnable() {
                @RequiresPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
                @Override
                public void run() {
                    // The size is compared before and after the add, so registration happens only
                    // on the step from 0 to 1. Example: with an empty set, adding A goes 0 to 1
                    // and registers. Adding A again goes 1 to 1, because the HashSet ignores
                    // duplicates, and registers nothing.
                    int currentCount = listeners.size();
                    listeners.add(listener);
                    // 首次添加监听时，注册广播接收器
                    if (currentCount == 0 && listeners.size() == 1) {
                        // The type is read before registering, so a first broadcast that reports
                        // this same type does not reach listeners as a change.
                        currentNetworkType = getNetworkType(appContext);
                        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                        // Registers the holder's shared instance, which is the same object that
                        // removeListener later unregisters, using the stored Application.
                        appContext.registerReceiver(InstanceHolder.getInstance(), filter);
                    }
                }
            });
        }

        /**
         * A null listener is ignored. Otherwise the removal, and any unregistration, run later as
         * a TaskExecutor task.
         */
        public void removeListenerAsync(final NetworkStateListener listener) {
            if (listener == null) {
                return;
            }
            TaskExecutor.getInstance().execute(() -> removeListener(listener));
        }

        private void removeListener(NetworkStateListener listener) {
            // Mirrors addListener: the receiver is unregistered only when the size steps from 1 to
            // 0. Example: if the set holds only B and A is removed, the size stays 1 to 1, so the
            // receiver stays registered.
            int currentCount = listeners.size();
            listeners.remove(listener);

            // 最后一个监听移除时，取消注册广播接收器
            if (currentCount == 1 && listeners.size() == 0) {
                appContext.unregisterReceiver(InstanceHolder.getInstance());
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only connectivity broadcasts are acted on. The new type is read inside an executor
            // task, not in onReceive itself.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                TaskExecutor.getInstance().execute(() -> handleNetworkChange());
            }
        }

        private void handleNetworkChange() {
            NetworkType networkType = getNetworkType(appContext);
            // 网络类型没有变化时不做处理
            if (currentNetworkType == networkType) {
                return;
            }
            // The reading is stored before any listener is notified, so the next broadcast is
            // compared against it.
            currentNetworkType = networkType;
            // NETWORK_NO goes to onNetworkDisconnected; every other type, including
            // NETWORK_UNKNOWN, goes to onNetworkChanged. Example: going from WIFI to NO calls
            // onNetworkDisconnected once on each listener. A second NO reading after that returns
            // early at the equality check.
            if (networkType == NetworkType.NETWORK_NO) {
                for (NetworkStateListener listener : listeners) {
                    listener.onNetworkDisconnected();
                }
            } else {
                for (NetworkStateListener listener : listeners) {
                    listener.onNetworkChanged(networkType);
                }
            }
        }
    }

    /**
     * Every call throws, and the class is final, so its members are reached only through static
     * calls.
     */
    public NetworkUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Returns the first non-null broadcast address of the first up, non-loopback interface that
     * has one, in the order NetworkInterface reports them. IPv6 interface addresses have no
     * broadcast and are skipped. If nothing is found, or enumeration throws SocketException (its
     * stack trace is printed), the result is an empty string.
     */
    public static String getBroadcastAddress() {
        try {
            Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
            LinkedList<NetworkInterface> networkInterfaceList = new LinkedList<>();
            while (networkInterfaceEnumeration.hasMoreElements()) {
                NetworkInterface network = networkInterfaceEnumeration.nextElement();
                // 检查网卡地址为广播地址
                if (network.isUp() && !network.isLoopback()) {
                    List<InterfaceAddress> interfaceAddresses = network.getInterfaceAddresses();
                    final int size = interfaceAddresses.size();
                    for (int i = 0; i < size; i++) {
                        InterfaceAddress interfaceAddress = interfaceAddresses.get(i);
                        InetAddress broadcast = interfaceAddress.getBroadcast();
                        if (broadcast != null) {
                            return broadcast.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取网络类型名称
     */
    public static String getNetworkTypeName(NetworkType networkType) {
        // Maps each type to a short label: ETHERNET gives "e", and both NETWORK_UNKNOWN and a null
        // argument give "unknown_network".
        if (networkType == NetworkType.NETWORK_ETHERNET) {
            return "e";
        } else if (networkType == NetworkType.NETWORK_WIFI) {
            return "wifi";
        } else if (networkType == NetworkType.NETWORK_5G) {
            return "5g";
        } else if (networkType == NetworkType.NETWORK_4G) {
            return "4g";
        } else if (networkType == NetworkType.NETWORK_3G) {
            return "3g";
        } else if (networkType == NetworkType.NETWORK_2G) {
            return "2g";
        } else if (networkType == NetworkType.NETWORK_UNKNOWN) {
            return "unknown_network";
        } else if (networkType == NetworkType.NETWORK_NO) {
            return "none_network";
        } else {
            return "unknown_network";
        }
    }

    /**
     * 获取当前网络类型名称
     */
    public static String getCurrentNetworkTypeName(Application context) {
        // The current type comes from getNetworkType, so this needs ACCESS_NETWORK_STATE just as
        // that method does.
        return getNetworkTypeName(getNetworkType(context));
    }

    @RequiresPermission(Manifest.permission.INTERNET)
    public static String resolveHostAddress(final String domain) {
        try {
            InetAddress address = InetAddress.getByName(domain);
            return address.getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return "";
    }

    @RequiresPermission(Manifest.permission.INTERNET)
    public static String getIpAddress(final boolean useIPv4) {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            LinkedList<InetAddress> adds = new LinkedList<>();
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                if (!ni.isUp() || ni.isLoopback()) continue;
                Enumeration<InetAddress> addresses = ni.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    adds.addFirst(addresses.nextElement());
                }
            }
            for (InetAddress add : adds) {
                if (!add.isLoopbackAddress()) {
                    String hostAddress = add.getHostAddress();
                    boolean isIPv4 = hostAddress.indexOf(':') < 0;
                    if (useIPv4) {
                        if (isIPv4) return hostAddress;
                    } else {
                        if (!isIPv4) {
                            int index = hostAddress.indexOf('%');
                            return index < 0
                                    ? hostAddress.toUpperCase(Locale.ENGLISH)
                                    : hostAddress.substring(0, index).toUpperCase(Locale.ENGLISH);
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断网络监听是否已注册
     *
     * @return false - 未注册 true - 已注册
     */
    public static boolean isNetworkListenerRegistered(Application context, final NetworkStateListener listener) {
        // Goes through getInstance, which also stores this context as the receiver's shared
        // appContext.
        return NetworkChangeReceiver.getInstance(context).hasListener(listener);
    }

    /********* 网络监听 START *********/
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static void addNetworkListener(Application context, final NetworkStateListener listener) {
        NetworkChangeReceiver.getInstance(context).addListener(listener);
    }

    public static void removeNetworkListener(Application context, final NetworkStateListener listener) {
        NetworkChangeReceiver.getInstance(context).removeListenerAsync(listener);
    }

    /********* 网络监听 END *********/

    /**
     * 判断以太网是否已连接
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static boolean isEthernetConnected(Context context) {
        // If no ConnectivityManager is returned, the device is treated as not connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        return hasEthernetTransport(cm);
    }

    /**
     * 判断以太网是否已连接
     *
     * @param cm {@link ConnectivityManager}
     * @return {@code true}: 已连接
     * {@code false}: 未连接
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static boolean hasEthernetTransport(@NonNull final ConnectivityManager cm) {
        // Only the active network is inspected, so an Ethernet link that is not the active network
        // reports false. Null capabilities also give false.
        Network network = cm.getActiveNetwork();
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
        if (capabilities == null) {
            return false;
        }
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
    }

    /**
     * 判断以太网是否已连接
     *
     * @param cm {@link ConnectivityManager}
     * @return {@code true}: 已连接
     * {@code false}: 未连接
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static boolean isEthernetConnectedLegacy(@NonNull final ConnectivityManager cm) {
        // Uses the older per-type NetworkInfo query. Here CONNECTING counts as connected, while
        // hasEthernetTransport looks only at the active network's transport.
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        if (info == null) {
            return false;
        }
        NetworkInfo.State state = info.getState();
        if (state == null) {
            return false;
        }
        return state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING;
    }

    /**
     * 获取网络类型
     */
    @RequiresPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
    public static NetworkType getNetworkType(Application context) {
        // Ethernet is tested before the active NetworkInfo, so an Ethernet link wins over whatever
        // getType would report.
        if (isEthernetConnected(context)) {
            return NetworkType.NETWORK_ETHERNET;
        }

        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // An absent active network, or one that is not available, counts as NETWORK_NO.
        if (networkInfo == null || !networkInfo.isAvailable()) {
            return NetworkType.NETWORK_NO;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.NETWORK_WIFI;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Known mobile subtypes are grouped by generation. IWLAN is counted as 4G together
            // with LTE.
            switch (networkInfo.getSubtype()) {
                // 2G网络类型
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return NetworkType.NETWORK_2G;
                // 3G网络类型
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return NetworkType.NETWORK_3G;
                // 4G网络类型
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return NetworkType.NETWORK_4G;
                // 5G 网络类型
                case TelephonyManager.NETWORK_TYPE_NR:
                    return NetworkType.NETWORK_5G;

                default:
                    // 中国移动 联通 电信 三种3G制式
                    String subtypeName = networkInfo.getSubtypeName();
                    if (subtypeName.equalsIgnoreCase("TD-SCDMA") || subtypeName.equalsIgnoreCase("WCDMA")
                            || subtypeName.equalsIgnoreCase("CDMA2000")) {
                        return NetworkType.NETWORK_3G;
                    } else {
                        return NetworkType.NETWORK_UNKNOWN;
                    }
            }
        }
        // Any other active type that is neither Wi-Fi nor mobile is reported as unknown.
        return NetworkType.NETWORK_UNKNOWN;
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static NetworkInfo getActiveNetworkInfo(Application context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    }

}

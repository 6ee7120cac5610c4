package com.ss.ttvideoengine.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ttvideoengine.utils.TTHelper;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ChannelSelect {

    // cost recorded for a host whose request failed while the network was available
    private static final int COST_ERROR_VALUE_MS = 30000;
    private static final int REUSE_HOST_COST_WEIGHT_MILLIS = 80;
    private static final long REUSE_HOST_LIFE_TIME_MILLIS = 300000L;

    private static final String TAG = "ChannelSelect";
    private static final String SP_NAME = "engine_channel_select";
    private static final String KEY_SSID = "ssid";
    private static final String KEY_NETTYPE = "netType";
    private static final String KEY_HOST_ARRAY = "host_array";

    public static ChangeQuickRedirect changeQuickRedirect;

    private static ChannelSelect mSelectInstance;
    private static JSONArray mHostArray;
    private static Map<String, Channel> mChannelMap;
    private static Channel mChannelSelected;
    // network type and SSID, used to reuse host channel.
    private static int mNetType;
    private static String mWifiSSID;

    private static Context mContext;
    private static SharedPreferences mSP;

    /**
     * Double-checked lazy creation; the Context of the first call is kept for the life of the
     * process.
     */
    public static ChannelSelect getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 26678, new Class[]{Context.class}, ChannelSelect.class);
        if (result.isSupported) {
            return (ChannelSelect) result.result;
        } else {
            if (mSelectInstance == null) {
                synchronized (ChannelSelect.class) {
                    if (mSelectInstance == null) {
                        mSelectInstance = new ChannelSelect(context);
                    }
                }
            }

            return mSelectInstance;
        }
    }


    /**
     * The network type and SSID must be read before loading, because the load compares them with
     * the saved values.
     */
    private ChannelSelect(Context context) {
        mContext = context;
        SharedPreferences preferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        mSP = preferences;
        mNetType = NetUtils.getNetType(mContext);
        // 1 is the Wi-Fi network type
        if (mNetType == 1) {
            mWifiSSID = NetUtils.getSSID(mContext);
        }
        _loadFromSP(context, mSP);

    }

    private void _loadFromSP(Context context, SharedPreferences preferences) {
        if (PatchProxy.proxy(new Object[]{context, preferences}, this, changeQuickRedirect, false, 26679, new Class[]{Context.class, SharedPreferences.class}, Void.TYPE).isSupported) {
            return;
        } else {
            if (preferences == null) {
                return;
            }

            int spNetType = preferences.getInt(KEY_NETTYPE, -1);
            String ssid = preferences.getString(KEY_SSID, null);
            boolean keepCosts = true;

            // Saved costs are only thrown away when both the saved and the current network type
            // are known (not -1) and differ, or when the same Wi-Fi type has a different saved
            // SSID.
            if (spNetType != -1 && mNetType != -1) {
                if (spNetType != mNetType) {
                    resetHostChannelMap();
                    keepCosts = false;
                }

                // A null saved SSID never forces a reset, so costs saved without an SSID are kept
                // on any Wi-Fi.
                if (spNetType == 1 && ssid != null && !ssid.equals(mWifiSSID)) {
                    resetHostChannelMap();
                    keepCosts = false;
                }
            }

            String tmpArray = preferences.getString(KEY_HOST_ARRAY, null);
            if (TextUtils.isEmpty(tmpArray)) {
                return;
            }

            // On a parse failure mHostArray keeps its previous value, which may be null, and
            // loading stops at the empty check below.
            try {
                mHostArray = new JSONArray(tmpArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (TTHelper.isEmpty(mHostArray)) {
                return;
            }

            if (mChannelMap == null) {
                mChannelMap = new HashMap<String, ChannelSelect.Channel>();
            }

            for (int i = 0; i < mHostArray.length(); ++i) {
                String host = mHostArray.optString(i);
                Channel channel;
                if (!mChannelMap.containsKey(host)) {
                    channel = new Channel(host);
                } else {
                    channel = mChannelMap.get(host);
                }

                // Hosts with no stored cost load as 0, which select() ranks as best, so untried
                // hosts are attempted first.
                int value = keepCosts ? preferences.getInt(host, 0) : 0;
                channel.netCost = value;
                mChannelMap.put(host, channel);
            }
        }
    }

    /**
     * Keeps every host entry and only zeroes its cost and time, so the host list survives a
     * network change.
     */
    private static void resetHostChannelMap() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26680, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            if (!TTHelper.isEmpty(mChannelMap)) {
                Iterator<Map.Entry<String, Channel>> iterator = mChannelMap.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry<String, Channel> entry = iterator.next();
                    entry.getValue().reset();
                }

            }
        }
    }

    /**
     * Adds new hosts with cost 0 and keeps entries and costs of hosts already known; hosts missing
     * from the new array stay in the map and can still be selected. An empty or null array is
     * ignored.
     */
    public static void setHostList(JSONArray hostArray) {
        if (PatchProxy.proxy(new Object[]{hostArray}, null, changeQuickRedirect, true, 26681, new Class[]{JSONArray.class}, Void.TYPE).isSupported) {
            return;
        } else if (!TTHelper.isEmpty(hostArray)) {
            synchronized(ChannelSelect.class) {
                mHostArray = hostArray;
                if (mChannelMap == null) {
                    mChannelMap = new HashMap();
                }

                for(int i = 0; i < hostArray.length(); ++i) {
                    String host = hostArray.optString(i);
                    Channel channel = (Channel)mChannelMap.get(host);
                    if (channel == null) {
                        mChannelMap.put(host, new Channel(host));
                    }
                }
            }
        }
    }

    /**
     * Does nothing until setHostList() or a stored host array has created the map; an unknown host
     * is added to the map.
     */
    public static void setHostCost(String host, int cost, boolean isError) {
        if (PatchProxy.proxy(new Object[]{host, new Integer(cost), new Byte(isError ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 26682, new Class[]{String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if (!TextUtils.isEmpty(host)) {
            if (mChannelMap != null) {
                TTVideoEngineLog.d("ChannelSelect", String.format("setHostCost host:%s cost:%dms isError:%b", host, cost, isError));
                synchronized(ChannelSelect.class) {
                    Channel channel = (Channel)mChannelMap.get(host);
                    if (channel == null) {
                        channel = new Channel(host);
                    }

                    long currentTimeMillis = System.currentTimeMillis();
                    if (isError) {
                        // Errors while offline are not recorded, so a lost connection does not
                        // mark every host as failed.
                        if (!NetUtils.isNetAvailable(mContext)) {
                            return;
                        }

                        // Failures are stored as the error value regardless of the cost passed,
                        // which select() compares against to detect an all-failed map.
                        channel.setHostCost(30000, currentTimeMillis);
                    } else {
                        channel.setHostCost(cost, currentTimeMillis);
                    }

                    mChannelMap.put(host, channel);
                    // Every cost update rewrites the whole map together with the current network
                    // type and SSID, so the next launch can tell whether the costs still apply.
                    _saveToSP(mContext, mSP);
                }
            }
        }
    }

    public static String select() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26683, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!NetUtils.isNetAvailable(mContext)) {
            return null;
        } else {
            Channel channelSelect = null;
            long nowTime = System.currentTimeMillis();
            synchronized(ChannelSelect.class) {
                int netType = NetUtils.getNetType(mContext);
                Iterator<Map.Entry<String, Channel>> iterator;
                // Costs measured on another network do not predict this one, so they are cleared
                // before choosing.
                if (netType != mNetType) {
                    TTVideoEngineLog.d("ChannelSelect", "network type change:" + netType);
                    resetHostChannelMap();
                    mNetType = netType;
                }

                if (netType == 1) {
                    String ssid = NetUtils.getSSID(mContext);
                    // An empty or unreadable SSID is not treated as a change, keeping the costs
                    // from the previous network.
                    if (!TextUtils.isEmpty(ssid) && !ssid.equals(mWifiSSID)) {
                        TTVideoEngineLog.d("ChannelSelect", "network SSID change:" + ssid);
                        resetHostChannelMap();
                        mWifiSSID = ssid;
                    }
                }

                if (mChannelMap == null) {
                    return null;
                }

                int channelNetworkCost = -1;
                iterator = mChannelMap.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry<String, Channel> entry = iterator.next();
                    Channel channel = (Channel)entry.getValue();
                    int networkCost = channel.netCost;
                    TTVideoEngineLog.d("ChannelSelect", String.format("host:%s cost:%dms", channel.host, networkCost));
                    // The reuse bonus only applies while the previous pick's cost is below the
                    // 30000 ms error value; a host whose last request failed gets no bonus.
                    if (mChannelSelected != null && mChannelSelected.netCost < 30000 && mChannelSelected.host.equals(channel.host)) {
                        long lifeTime = nowTime - mChannelSelected.lastUpdateTime;
                        // A host picked by the last select() and refreshed within the last 300000
                        // ms (5 min) gets 80 ms off its cost, e.g. 150 becomes 70 and 50 becomes
                        // 0, so a new host must beat it by more than 80 ms to take over.
                        if (lifeTime < 300000L) {
                            networkCost -= 80;
                            if (networkCost < 0) {
                                networkCost = 0;
                            }
                        }
                    }

                    // Ties keep the first host seen, and HashMap order is unspecified, so with
                    // equal costs (e.g. all 0 after a reset) the pick does not follow the host
                    // array order.
                    if (channelNetworkCost == -1 || networkCost < channelNetworkCost) {
                        channelSelect = channel;
                        channelNetworkCost = networkCost;
                    }
                }

                // Every candidate sits at the error value, so all costs are cleared and the next
                // call treats every host as untried.
                if (channelNetworkCost == 30000) {
                    resetHostChannelMap();
                }
            }

            if (channelSelect != null) {
                mChannelSelected = channelSelect;
                TTVideoEngineLog.d("ChannelSelect", String.format("select host:%s cost:%dms", channelSelect.host, channelSelect.netCost));
                return channelSelect.host;
            } else {
                // Reached only when the map is empty; returns the first configured host, or null
                // if the array is empty.
                return mHostArray == null ? null : (String)mHostArray.opt(0);
            }
        }
    }

    private static void _saveToSP(Context context, SharedPreferences preferences) {
        if (PatchProxy.proxy(new Object[]{context, preferences}, null, changeQuickRedirect, true, 26684, new Class[]{Context.class, SharedPreferences.class}, Void.TYPE).isSupported) {
            return;
        } else if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(KEY_NETTYPE, mNetType);
            editor.putString(KEY_SSID, mWifiSSID);

            // Each host's cost is stored under the host string itself, next to the fixed keys, so
            // a host equal to a fixed key would overwrite it.
            for (Iterator iterator = mChannelMap.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Channel channel = (Channel) entry.getValue();
                int value = channel.netCost;
                editor.putInt((String) entry.getKey(), value);
            }

            editor.putString(KEY_HOST_ARRAY, mHostArray.toString());
            editor.apply();
        }
    }

    public static class Channel {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String host;
        public int netCost;
        public long lastUpdateTime;

        public Channel(String host) {
            this.host = host;
            this.netCost = 0;
            this.lastUpdateTime = 0L;
        }

        public void setHostCost(int cost, long time) {
            // Zero or negative costs are ignored, so a reset channel keeps cost 0 and time 0 until
            // a positive cost arrives.
            if (cost > 0) {
                this.netCost = cost;
                this.lastUpdateTime = time;
            }
        }

        public void reset() {
            this.netCost = 0;
            this.lastUpdateTime = 0L;
        }
    }
}

package com.ads.sdk;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Locale;

public class CarrierInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final HashMap<String, String> mccMap = new HashMap<String, String>();
    private static String simOperator = "";
    private static String networkOperator = "";

    public static String getSimOperator(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16273, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) (result.result);
        }
        return readSimOperator(context);
    }

    public static String getNetworkOperator(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16274, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) (result.result);
        }
        return readNetworkOperator(context);
    }

    public static String getSimRegion(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16275, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) (result.result);
        }
        return lookupMccRegion(context, getSimOperator(context));
    }

    public static String getNetworkRegion(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16276, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) (result.result);
        }
        return lookupMccRegion(context, getNetworkOperator(context));
    }

    public static String getCachedSimRegion(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16277, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) (result.result);
        }
        return lookupMccRegion(context, getCachedSimOperator());
    }

    public static String getCachedNetworkRegion(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16278, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) (result.result);
        }
        return lookupMccRegion(context, getCachedNetworkOperator());
    }

    static {
        mccMap.put("202", "");
        mccMap.put("204", "");
        mccMap.put("206", "");
        mccMap.put("208", "");
        mccMap.put("212", "");
        mccMap.put("213", "");
        mccMap.put("214", "");
        mccMap.put("216", "");
        mccMap.put("218", "");
        mccMap.put("219", "");
        mccMap.put("220", "");
        mccMap.put("222", "");
        mccMap.put("225", "");
        mccMap.put("226", "");
        mccMap.put("228", "");
        mccMap.put("230", "");
        mccMap.put("231", "");
        mccMap.put("232", "");
        mccMap.put("234", "");
        mccMap.put("235", "");
        mccMap.put("238", "");
        mccMap.put("240", "");
        mccMap.put("242", "");
        mccMap.put("244", "");
        mccMap.put("246", "");
        mccMap.put("247", "");
        mccMap.put("248", "ee");
        mccMap.put("250", "");
        mccMap.put("255", "");
        mccMap.put("257", "");
        mccMap.put("259", "");
        mccMap.put("260", "");
        mccMap.put("262", "");
        mccMap.put("266", "");
        mccMap.put("268", "");
        mccMap.put("270", "");
        mccMap.put("272", "");
        mccMap.put("274", "");
        mccMap.put("276", "");
        mccMap.put("278", "");
        mccMap.put("280", "");
        mccMap.put("282", "");
        mccMap.put("283", "");
        mccMap.put("284", "");
        mccMap.put("286", "");
        mccMap.put("288", "");
        mccMap.put("289", "");
        mccMap.put("290", "");
        mccMap.put("292", "");
        mccMap.put("293", "");
        mccMap.put("294", "");
        mccMap.put("295", "");
        mccMap.put("297", "");
        mccMap.put("302", "");
        mccMap.put("308", "");
        mccMap.put("310", "");
        mccMap.put("311", "");
        mccMap.put("312", "");
        mccMap.put("313", "");
        mccMap.put("314", "");
        mccMap.put("315", "");
        mccMap.put("316", "");
        mccMap.put("330", "");
        mccMap.put("332", "");
        mccMap.put("334", "");
        mccMap.put("338", "");
        mccMap.put("340", "");
        mccMap.put("342", "bb");
        mccMap.put("344", "");
        mccMap.put("346", "");
        mccMap.put("348", "");
        mccMap.put("350", "");
        mccMap.put("352", "");
        mccMap.put("354", "");
        mccMap.put("356", "");
        mccMap.put("358", "");
        mccMap.put("360", "");
        mccMap.put("362", "");
        mccMap.put("363", "");
        mccMap.put("364", "");
        mccMap.put("365", "");
        mccMap.put("366", "");
        mccMap.put("368", "");
        mccMap.put("370", "");
        mccMap.put("372", "");
        mccMap.put("374", "tt");
        mccMap.put("376", "");
        mccMap.put("400", "");
        mccMap.put("401", "");
        mccMap.put("402", "");
        mccMap.put("404", "");
        mccMap.put("405", "");
        mccMap.put("410", "");
        mccMap.put("412", "");
        mccMap.put("413", "");
        mccMap.put("414", "mm");
        mccMap.put("415", "");
        mccMap.put("416", "");
        mccMap.put("417", "");
        mccMap.put("418", "");
        mccMap.put("419", "");
        mccMap.put("420", "");
        mccMap.put("421", "");
        mccMap.put("422", "");
        mccMap.put("424", "");
        mccMap.put("425", "");
        mccMap.put("426", "");
        mccMap.put("427", "");
        mccMap.put("428", "");
        mccMap.put("429", "");
        mccMap.put("430", "");
        mccMap.put("431", "");
        mccMap.put("432", "");
        mccMap.put("434", "");
        mccMap.put("436", "");
        mccMap.put("437", "");
        mccMap.put("438", "");
        mccMap.put("440", "");
        mccMap.put("441", "");
        mccMap.put("450", "");
        mccMap.put("452", "");
        mccMap.put("454", "");
        mccMap.put("455", "");
        mccMap.put("456", "");
        mccMap.put("457", "");
        mccMap.put("460", "");
        mccMap.put("466", "");
        mccMap.put("467", "");
        mccMap.put("470", "");
        mccMap.put("472", "");
        mccMap.put("502", "");
        mccMap.put("505", "");
        mccMap.put("510", "");
        mccMap.put("514", "");
        mccMap.put("515", "");
        mccMap.put("520", "");
        mccMap.put("525", "");
        mccMap.put("528", "");
        mccMap.put("530", "");
        mccMap.put("536", "");
        mccMap.put("537", "");
        mccMap.put("539", "");
        mccMap.put("540", "");
        mccMap.put("541", "");
        mccMap.put("542", "");
        mccMap.put("544", "");
        mccMap.put("545", "");
        mccMap.put("546", "");
        mccMap.put("547", "");
        mccMap.put("548", "");
        mccMap.put("549", "");
        mccMap.put("550", "");
        mccMap.put("551", "");
        mccMap.put("552", "");
        mccMap.put("553", "");
        mccMap.put("555", "");
        mccMap.put("602", "");
        mccMap.put("603", "");
        mccMap.put("604", "");
        mccMap.put("605", "");
        mccMap.put("606", "");
        mccMap.put("607", "");
        mccMap.put("608", "");
        mccMap.put("609", "");
        mccMap.put("610", "");
        mccMap.put("611", "");
        mccMap.put("612", "");
        mccMap.put("613", "");
        mccMap.put("614", "");
        mccMap.put("615", "");
        mccMap.put("616", "");
        mccMap.put("617", "");
        mccMap.put("618", "");
        mccMap.put("619", "");
        mccMap.put("620", "");
        mccMap.put("621", "");
        mccMap.put("622", "");
        mccMap.put("623", "");
        mccMap.put("624", "");
        mccMap.put("625", "");
        mccMap.put("626", "");
        mccMap.put("627", "");
        mccMap.put("628", "");
        mccMap.put("629", "");
        mccMap.put("630", "");
        mccMap.put("631", "");
        mccMap.put("632", "");
        mccMap.put("633", "");
        mccMap.put("634", "");
        mccMap.put("635", "");
        mccMap.put("636", "");
        mccMap.put("637", "");
        mccMap.put("638", "");
        mccMap.put("639", "");
        mccMap.put("640", "");
        mccMap.put("641", "");
        mccMap.put("642", "");
        mccMap.put("643", "");
        mccMap.put("645", "");
        mccMap.put("646", "");
        mccMap.put("647", "");
        mccMap.put("648", "");
        mccMap.put("649", "");
        mccMap.put("650", "");
        mccMap.put("651", "");
        mccMap.put("652", "");
        mccMap.put("653", "");
        mccMap.put("654", "");
        mccMap.put("655", "");
        mccMap.put("657", "");
        mccMap.put("659", "ss");
        mccMap.put("702", "");
        mccMap.put("704", "");
        mccMap.put("706", "");
        mccMap.put("708", "");
        mccMap.put("710", "");
        mccMap.put("712", "");
        mccMap.put("714", "");
        mccMap.put("716", "");
        mccMap.put("722", "");
        mccMap.put("724", "");
        mccMap.put("730", "");
        mccMap.put("732", "");
        mccMap.put("734", "");
        mccMap.put("736", "");
        mccMap.put("738", "");
        mccMap.put("740", "");
        mccMap.put("744", "");
        mccMap.put("746", "");
        mccMap.put("748", "");
        mccMap.put("750", "");
    }

    private static void loadOperators(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16279, new Class[]{Context.class}, void.class);
        if (result.isSupported) {
            return;
        }
        TelephonyManager manager = (TelephonyManager) SafeContextUtils.getSystemServiceSafe(context, Context.TELEPHONY_SERVICE);
        try {
            simOperator = manager.getSimOperator();
            networkOperator = manager.getNetworkOperator();
            if (TextUtils.isEmpty(simOperator)) simOperator = null;
            if (TextUtils.isEmpty(networkOperator)) networkOperator = null;
        } catch (Exception unused) {
        }
    }

    public static String readSimOperator(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16280, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) (result.result);
        }
        if (simOperator == null) return "";
        if (!TextUtils.isEmpty(simOperator)) return simOperator;
        loadOperators(context);
        return simOperator;
    }

    public static String getCachedSimOperator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16281, new Class[0], String.class);
        if (result.isSupported) {
            return (String) (result.result);
        }
        if (!TextUtils.isEmpty(simOperator)) return simOperator;
        return "";
    }

    public static String getCachedNetworkOperator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16282, new Class[0], String.class);
        if (result.isSupported) {
            return (String) (result.result);
        }
        if (!TextUtils.isEmpty(networkOperator)) return networkOperator;
        return "";
    }

    public static String readNetworkOperator(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16283, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) (result.result);
        }
        if (networkOperator == null) return "";
        if (!TextUtils.isEmpty(networkOperator)) return networkOperator;
        loadOperators(context);
        return networkOperator;
    }

    public static boolean isEmptyOrNull(final String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 16286, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (boolean) (result.result);
        }
        if (value == null) {
            return true;
        }
        return value.equals("") || value.toLowerCase(Locale.US).contains("null");
    }

    public static boolean isChinaMobileSim(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16287, new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (boolean) (result.result);
        }
        String sim = readSimOperator(context);
        if (isEmptyOrNull(sim)) return false;
        return sim.startsWith("460");
    }

    public static boolean hasSim(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16290, new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (boolean) (result.result);
        }
        TelephonyManager telephoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephoneManager.getSimState();
        if (simState == 0 || simState == 1) {
            return false;
        } else {
            return true;
        }
    }

    public static String lookupMccRegion(final Context context, final String operatorCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, operatorCode}, null, changeQuickRedirect, true, 16292, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!TextUtils.isEmpty(operatorCode) && operatorCode.length() >= 3) {
            return CarrierInfo.mccMap.get(operatorCode.substring(0, 3));
        }
        return "";
    }
}

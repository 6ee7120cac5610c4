package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import org.json.JSONObject;

import org.brilaria.gete.bridge.CleanBridgeManager;

public class ActionTrigger {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final ActionTriggerType action;
    public final int limitation;

    public ActionTrigger(ActionTriggerType action, int limitation) {
        this.action = action;
        this.limitation = limitation;
    }

    public static ActionTrigger parse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 8796, new Class[]{JSONObject.class}, ActionTrigger.class);
        if (proxyResult.isSupported) {
            return (ActionTrigger) proxyResult.result;
        }
        if (jsonObject == null) {
            return null;
        }
        String actionStr = "action";
        ActionTriggerType action;
        try {
            action = Enum.valueOf(ActionTriggerType.class, jsonObject.optString(actionStr, "NONE"));
        } catch (IllegalArgumentException e) {
            // ActionTriggerType has no NONE, so an unknown or missing action gives no trigger.
            return null;
        }
        // Falls back to 10 when the key is missing or not a number.
        int limitation = jsonObject.optInt("limitation", 10);

        return new ActionTrigger(action, limitation);
    }

    public boolean isAllowed() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8797, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // INSTALL and WIFI pass limitation to the bridge unchanged. UNINSTALL reads it as minutes.
        switch (action) {
            case INSTALL:
                return CleanBridgeManager.getInstance().isRecentlyInstalled(limitation);
            case UNINSTALL: {
                // Minutes to milliseconds: a limitation of 10 gives 600000.
                int time = limitation * 60 * 1000;
                List<AppRecord> list = AppRecordStore.getRecordsSync(time);
                // Any uninstall record inside the window allows the trigger.
                if (list.size() > 0) {
                    return true;
                }
                break;
            }

            case WIFI:
                return CleanBridgeManager.getInstance().isRecentlyConnected(limitation);
        }
        // Any other action, or no recent uninstall, is denied.
        return false;
    }

    public int getLimitation() {
        return limitation;
    }
}

package com.ads.sdk;

import com.bytedance.applog.AppLog;

import java.util.Map;

import org.json.JSONObject;

/**
 * uroi 事件
 */
public final class UroiEvent {
    private String eventId;
    private String eventType;
    private JSONObject eventInfo;
    private JSONObject eventExt;
    private JSONObject userInfo;
    private JSONObject debugInfo;
    private String eventTime;

    /**
     * The time and debug info are captured when the event object is built, not when it is sent.
     */
    private UroiEvent() {
        this.eventTime = "" + System.currentTimeMillis();
        this.debugInfo = buildDebugInfo();
    }

    /**
     * Any failure leaves the fields put so far; the event is still sent.
     */
    private JSONObject buildDebugInfo() {
        JSONObject debugInfo = new JSONObject();
        try {
            debugInfo.put("is_debug", SdkRuntime.isDebug() ? 1 : 0);
            debugInfo.put("self_aid", SdkAid.selfAid);
            debugInfo.put("host_aid", AppLog.getAid());
        } catch (Throwable e) {
            // ignore
        }
        return debugInfo;
    }

    /**
     * User info stays null here; user map entries go into event_ext instead.
     */
    public static UroiEvent fromAdEvent(AdEvent adEvent) {
        return create(
                adEvent.getEventIdCp(),
                "ad",
                buildEventInfo(adEvent),
                buildExtras(adEvent),
                null
        );
    }

    /**
     * Null arguments are stored as they are; toJson then leaves those keys out.
     */
    public static UroiEvent create(
            String eventId,
            String eventType,
            JSONObject eventInfo,
            JSONObject eventExt,
            JSONObject userInfo
    ) {
        UroiEvent event = new UroiEvent();
        event.eventId = eventId;
        event.eventType = eventType;
        event.eventInfo = eventInfo;
        event.eventExt = eventExt;
        event.userInfo = userInfo;
        return event;
    }

    private static JSONObject buildEventInfo(AdEvent adEvent) {
        JSONObject eventInfo = new JSONObject();
        // A failed put stops the remaining fields, and the partly filled object is still returned.
        try {
            eventInfo.put("statisticssdk_ad_id", adEvent.getAdId());
            eventInfo.put("ad_placement_id", adEvent.getPlacementId());
            eventInfo.put("ad_operate", adEvent.getOperate() == null ? "" : adEvent.getOperate()); // ad_request, ad_fill, ad_show, ad_click
            eventInfo.put("ad_type", adEvent.getAdType());
            // 资源类型
            eventInfo.put("ad_resource_type", adEvent.getResourceType());
            eventInfo.put("ad_adn", adEvent.getAdn() == null ? "" : adEvent.getAdn());
            // Null becomes an empty string; otherwise true maps to 1 and false to 0, sent as an
            // int.
            eventInfo.put("if_price", adEvent.getIfPrice() == null ? "" : adEvent.getIfPrice() ? 1 : 0); // !!! int 1/0
            eventInfo.put("ad_price", adEvent.getPrice());
            eventInfo.put("ad_union_type", adEvent.getUnionType() == null ? "" : adEvent.getUnionType());
            eventInfo.put("ad_third_sdk_version", adEvent.getThirdSdkVersion());
            eventInfo.put("statisticssdk_first_channel", adEvent.getFirstChannel() != null ? adEvent.getFirstChannel() : "");
            eventInfo.put("statisticssdk_second_channel", adEvent.getSecondChannel());
        } catch (Exception e) {
            // ignore
        }
        UroiLog.log("UROIStatsSdk", "onAdEvent", eventInfo);
        return eventInfo;
    }

    /**
     * Event extras are copied first and user info second, so a key present in both keeps the user
     * info value.
     */
    private static JSONObject buildExtras(AdEvent adEvent) {
        Map<String, Object> extras1 = adEvent.getExtras();
        Map<String, Object> extras2 = UserInfo.getUserInfo();
        JSONObject extrams = new JSONObject();
        try {
            if(extras1 != null && extras1.size() > 0) {
                for (Map.Entry<String, Object> entrySet : extras1.entrySet()) {
                    extrams.put(entrySet.getKey(), entrySet.getValue());
                }
            }
        } catch (Throwable e) {
            //ignore
        }
        try {
            if(extras2 != null && extras2.size() > 0) {
                for (Map.Entry<String, Object> entrySet : extras2.entrySet()) {
                    extrams.put(entrySet.getKey(), entrySet.getValue());
                }
            }
        } catch (Throwable e) {
            //ignore
        }
        return extrams;
    }


    /**
     * Put failures are ignored, so the returned object may be missing some keys.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("event_id_cp", eventId);
            // "event_type": "ad"
            object.put("event_type", eventType);
            // "event_info": {...}
            object.put("event_info", eventInfo);
            // "event_ext": {...}
            object.put("event_ext", eventExt);
            // "user_info": {...},
            object.put("user_info", userInfo);
            object.put("event_time", eventTime);
            // "debug_info": {...}
            object.put("debug_info", debugInfo);
            // "app_info": {...}
            object.put("app_info", UroiAppInfo.getAppInfo());
        } catch (Throwable e) {
            // ignore
        }
        return object;
    }
}

package com.galmera.locker.sdk;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.zenbeno.alexcommonproxy.AlexReporter;

public class LockerEventReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile is needed for the double-checked locking in getInstance. Without it, another thread
     * could see a partly built instance.
     */
    public static volatile LockerEventReporter instance;
    /**
     * The reporter is fetched once when the singleton is built.
     */
    public AlexReporter.Reporter eventSender = AlexReporter.getReporter();

    public static LockerEventReporter getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10756, new Class[0], LockerEventReporter.class);
        if (result.isSupported) {
            return (LockerEventReporter) result.result;
        }
        if (instance == null) {
            synchronized (LockerEventReporter.class) {
                if (instance == null) {
                    instance = new LockerEventReporter();
                }
            }
        }
        return instance;
    }

    public void sendEvent(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 10764, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends the event under the same event id as sendSettingEvent, so both paths reach the
        // same handler.
        this.eventSender.handleEvent(67262581, bundle);
    }

    public void reportLockerEnabled(String type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 10758, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "locker_setting");
        // Every event carries the current locker show type as its source. It is read when the
        // event is sent.
        bundle.putString("from_source_s", LockerConfig.getLockerShowType().label);
        bundle.putString("category_s", "locker_enable");
        bundle.putString("type_s", type);
        sendEvent(bundle);
    }

    public void reportLockerEnableDialog(String type, String text, String flag) {
        if (PatchProxy.proxy(new Object[]{type, text, flag}, this, changeQuickRedirect, false, 10759, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "locker_setting");
        bundle.putString("from_source_s", LockerConfig.getLockerShowType().label);
        bundle.putString("category_s", "locker_enable_dialog");
        bundle.putString("type_s", type);
        bundle.putString("text_s", text);
        bundle.putString("flag_s", flag);
        sendEvent(bundle);
    }

    public void reportLockerSetting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10757, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "locker_setting");
        bundle.putString("from_source_s", LockerConfig.getLockerShowType().label);
        sendSettingEvent(bundle);
    }

    public void sendSettingEvent(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 10765, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        this.eventSender.handleEvent(67262581, bundle);
    }

    public void reportNewsEnabled(String type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 10762, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "locker_setting");
        bundle.putString("from_source_s", LockerConfig.getLockerShowType().label);
        bundle.putString("category_s", "locker_news_enable");
        bundle.putString("type_s", type);
        sendEvent(bundle);
    }

    public void reportNewsEnableDialog(String type, String text, String flag) {
        if (PatchProxy.proxy(new Object[]{type, text, flag}, this, changeQuickRedirect, false, 10763, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "locker_setting");
        bundle.putString("from_source_s", LockerConfig.getLockerShowType().label);
        bundle.putString("category_s", "locker_news_enable_dialog");
        bundle.putString("type_s", type);
        bundle.putString("text_s", text);
        bundle.putString("flag_s", flag);
        sendEvent(bundle);
    }

    public void reportCloseCardAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10760, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "locker_setting");
        bundle.putString("from_source_s", LockerConfig.getLockerShowType().label);
        bundle.putString("category_s", "close_card_ad");
        // Sends the close duration currently in effect. -1 means the close never expires.
        bundle.putString("flag_s", String.valueOf(LockerControl.getCloseLockerAdMinutes()));
        sendEvent(bundle);
    }

    public void reportCustomerLocker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "locker_setting");
        bundle.putString("from_source_s", LockerConfig.getLockerShowType().label);
        bundle.putString("category_s", "locker_customer");
        sendEvent(bundle);
    }
}

package com.mellanor;

import android.content.Intent;

import com.ads.sdk.AppContext;
import com.ads.sdk.PopupAction;
import com.ads.sdk.TriggerType;
import com.miletix.filesgo.R;
import com.miletix.filesgo.scene.base.CommonExtDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mellanor.receiver.BatteryChargeRecManger;

/**
 * Popup action for charger events. Only the CHARGE and UN_CHARGE triggers produce an intent.
 */
public class MellaNorScene implements PopupAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ads.sdk.PopupAction
    public String getTitle() {
        return "charge";
    }

    @Override // com.ads.sdk.PopupAction
    public boolean isEnabled() {
        return true;
    }

    @Override // com.ads.sdk.PopupAction
    public void onDismiss() {
    }

    @Override // com.ads.sdk.PopupAction
    public String getDescription() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39709, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return AppContext.getAppContext().getString(R.string.string_charge_setting_title);
    }

    @Override // com.ads.sdk.PopupAction
    public String getButtonText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39710, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return AppContext.getAppContext().getString(R.string.string_charge_setting_desc);
    }

    @Override // com.ads.sdk.PopupAction
    public Intent createIntent(TriggerType triggerType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{triggerType}, this, changeQuickRedirect, false, 39711, new Class[]{TriggerType.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // The charge-begin record is made before the display decision, so it happens whichever
        // intent is returned.
        if (triggerType == TriggerType.CHARGE) {
            BatteryChargeRecManger.ChargeRecord.onChargeBegin(AppContext.getAppContext());
            // A locked screen, an allowed ad, or either charge activity already showing leads to
            // the charge activity intent with code 1001. Otherwise the CommonExtDialog intent is
            // used.
            if (BaseChargeActivity.isLockScreen() || BaseChargeActivity.canShowAd() || PowerChargeActivity.isShowing || UnPowerChargeActivity.isShowing) {
                return BaseChargeActivity.createChargeIntent(1001);
            }
            return CommonExtDialog.buildChargeOnIntent(AppContext.getAppContext());
        } else if (triggerType != TriggerType.UN_CHARGE) {
            return null;
        } else {
            // The finish and showed records both happen before the display decision.
            BatteryChargeRecManger.ChargeRecord.onChargeFinish(AppContext.getAppContext());
            BatteryChargeRecManger.ChargeRecord.onChargeShowed(AppContext.getAppContext());
            // Uses the same routing as charging, but with code 1002 and the charge-off dialog.
            if (BaseChargeActivity.isLockScreen() || BaseChargeActivity.canShowAd() || PowerChargeActivity.isShowing || UnPowerChargeActivity.isShowing) {
                return BaseChargeActivity.createChargeIntent(1002);
            }
            return CommonExtDialog.buildChargeOffIntent(AppContext.getAppContext());
        }
    }
}

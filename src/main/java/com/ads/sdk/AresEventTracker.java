package com.ads.sdk;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Builds analytics Bundles and sends them under the "Ares" category. Keys end in _s for string
 * values and _l for long values. Each method sends to a fixed numeric event id, and the same id is
 * shared by several event names.
 */
public final class AresEventTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void trackLogin() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9979, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("name_s", "login");
        // This id is used for click-style events: login, ad click, dialog close and dismiss,
        // withdrawal button, withdrawal fail, withdrawal icon and check-in entry.
        AppContext.sendEvent("Ares", 67262581, params);
    }

    /**
     * coinReason and fromSource are left out of the Bundle when they are null or empty. category
     * and container are always put, even when null.
     */
    public static void trackGetCoins(
            String eventName, String coinReason, String fromSource, String category, String container) {
        if (PatchProxy.proxy(
                        new Object[] {
                            eventName, coinReason, fromSource, category, container,
                        },
                        null,
                        changeQuickRedirect,
                        true,
                        9980,
                        new Class[] {
                            String.class, String.class, String.class, String.class, String.class,
                        },
                        Void.TYPE)
                .isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("action_s", "get_coins");
        params.putString("name_s", eventName);
        if (!TextUtils.isEmpty(coinReason)) {
            params.putString("type_s", coinReason);
        }
        if (!TextUtils.isEmpty(fromSource)) {
            params.putString("from_source_s", fromSource);
        }
        params.putString("category_s", category);
        params.putString("container_s", container);
        // This id is used for action-style events, which carry an action_s key: get coins, sign
        // list, ad request and WeChat binding.
        AppContext.sendEvent("Ares", 67244405, params);
    }

    public static void trackSignListFailed(int httpCode, String errorMessage) {
        if (PatchProxy.proxy(
                        new Object[] {
                            Integer.valueOf(httpCode), errorMessage,
                        },
                        null,
                        changeQuickRedirect,
                        true,
                        9981,
                        new Class[] {
                            Integer.TYPE, String.class,
                        },
                        Void.TYPE)
                .isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("action_s", "sign_list_failed");
        // The HTTP code is sent as a string in name_s. For example, 404 is sent as "404".
        params.putString("name_s", String.valueOf(httpCode));
        params.putString("type_s", errorMessage);
        AppContext.sendEvent("Ares", 67244405, params);
    }

    public static void trackAdRequest(String adType) {
        if (PatchProxy.proxy(new Object[] {adType}, null, changeQuickRedirect, true, 9982, new Class[] {String.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("action_s", "ares_dialog_ad_request");
        params.putString("type_s", adType);
        AppContext.sendEvent("Ares", 67244405, params);
    }

    public static void trackAdRequestSuccess(String adType) {
        if (PatchProxy.proxy(new Object[] {adType}, null, changeQuickRedirect, true, 9983, new Class[] {String.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("action_s", "ares_dialog_ad_request_success");
        params.putString("type_s", adType);
        AppContext.sendEvent("Ares", 67244405, params);
    }

    /**
     * errorMessage and category are put only when they are non-empty, so the event may carry
     * type_s alone.
     */
    public static void trackAdRequestFailed(String adType, String errorMessage, String category) {
        if (PatchProxy.proxy(
                        new Object[] {
                            adType, errorMessage, category,
                        },
                        null,
                        changeQuickRedirect,
                        true,
                        9984,
                        new Class[] {
                            String.class, String.class, String.class,
                        },
                        Void.TYPE)
                .isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("action_s", "ares_dialog_ad_request_failed");
        params.putString("type_s", adType);
        if (!TextUtils.isEmpty(errorMessage)) {
            params.putString("name_s", errorMessage);
        }
        if (!TextUtils.isEmpty(category)) {
            params.putString("category_s", category);
        }
        AppContext.sendEvent("Ares", 67244405, params);
    }

    public static void trackAdImpress(String adType) {
        if (PatchProxy.proxy(new Object[] {adType}, null, changeQuickRedirect, true, 9985, new Class[] {String.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("name_s", "ares_dialog_ad_impress");
        params.putString("type_s", adType);
        // This id is used for show-style events: ad impress, H5 page show and load, withdrawal
        // page, popup name and reward popup.
        AppContext.sendEvent("Ares", 67240565, params);
    }

    public static void trackAdClick(String adType) {
        if (PatchProxy.proxy(new Object[] {adType}, null, changeQuickRedirect, true, 9986, new Class[] {String.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("name_s", "ares_dialog_ad_click");
        params.putString("type_s", adType);
        AppContext.sendEvent("Ares", 67262581, params);
    }

    /**
     * step is sent as a string and totalTime as a long. The unit of totalTime is whatever the
     * caller measured; nothing is converted here.
     */
    public static void trackH5PageShow(int step, long totalTime, String fromSource) {
        if (PatchProxy.proxy(
                        new Object[] {
                            Integer.valueOf(step), totalTime, fromSource,
                        },
                        null,
                        changeQuickRedirect,
                        true,
                        9987,
                        new Class[] {
                            Integer.TYPE, Long.TYPE, String.class,
                        },
                        Void.TYPE)
                .isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("name_s", "ares_h5_page_show");
        params.putString("type_s", String.valueOf(step));
        params.putLong("duration_l", totalTime);
        params.putString("from_source_s", fromSource);
        AppContext.sendEvent("Ares", 67240565, params);
    }

    public static void trackH5PageLoad(int step, long time, String fromSource) {
        if (PatchProxy.proxy(
                        new Object[] {
                            Integer.valueOf(step), time, fromSource,
                        },
                        null,
                        changeQuickRedirect,
                        true,
                        9988,
                        new Class[] {
                            Integer.TYPE, Long.TYPE, String.class,
                        },
                        Void.TYPE)
                .isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("name_s", "ares_h5_page_load");
        params.putString("type_s", String.valueOf(step));
        params.putString("from_source_s", fromSource);
        params.putLong("duration_l", time);
        AppContext.sendEvent("Ares", 67240565, params);
    }

    public static void trackMoreReward() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9989, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("name_s", "ares_dialog_more_reward");
        AppContext.sendEvent("Ares", 67262581, params);
    }

    public static void trackDialogClose() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9990, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("name_s", "ares_dialog_close");
        AppContext.sendEvent("Ares", 67262581, params);
    }

    public static void trackDialogDismiss() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9991, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("name_s", "ares_dialog_dismiss");
        AppContext.sendEvent("Ares", 67262581, params);
    }

    public static void trackWithdrawalPage(String type, String style) {
        if (PatchProxy.proxy(
                        new Object[] {
                            type, style,
                        },
                        null,
                        changeQuickRedirect,
                        true,
                        9992,
                        new Class[] {
                            String.class, String.class,
                        },
                        Void.TYPE)
                .isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("name_s", "withdrawal_page");
        params.putString("type_s", type);
        params.putString("style_s", style);
        AppContext.sendEvent("Ares", 67240565, params);
    }

    /**
     * The popup name itself becomes name_s, so each popup is sent as its own event name.
     */
    public static void trackPopupName(String popupName) {
        if (PatchProxy.proxy(new Object[] {popupName}, null, changeQuickRedirect, true, 9993, new Class[] {String.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("name_s", popupName);
        AppContext.sendEvent("Ares", 67240565, params);
    }

    public static void trackBindingWechat(String code) {
        if (PatchProxy.proxy(new Object[] {code}, null, changeQuickRedirect, true, 9994, new Class[] {String.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("action_s", "binding_wechat");
        params.putString("result_code_s", code);
        AppContext.sendEvent("Ares", 67244405, params);
    }

    /**
     * A null model sends only the name and the optional type. The item fields are put as they are,
     * including null values.
     */
    public static void trackWithdrawalButton(WithdrawItem model, String errorMessage) {
        if (PatchProxy.proxy(
                        new Object[] {
                            model, errorMessage,
                        },
                        null,
                        changeQuickRedirect,
                        true,
                        9995,
                        new Class[] {
                            WithdrawItem.class, String.class,
                        },
                        Void.TYPE)
                .isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("name_s", "withdrawal_button");
        if (model != null) {
            params.putString("text_s", model.balance);
            params.putString("flag_s", model.amount);
            params.putString("category_s", model.condition);
            params.putString("container_s", model.enabled);
            params.putString("style_s", model.progress);
            params.putString("position_s", model.loggedIn);
            params.putString("url_s", model.nickname);
            params.putString("id_s", model.userId);
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            params.putString("type_s", errorMessage);
        }
        AppContext.sendEvent("Ares", 67262581, params);
    }

    /**
     * Same as trackWithdrawalButton, plus result_code_s taken from the model.
     */
    public static void trackWithdrawFail(WithdrawItem model, String errorMessage) {
        if (PatchProxy.proxy(
                        new Object[] {
                            model, errorMessage,
                        },
                        null,
                        changeQuickRedirect,
                        true,
                        9996,
                        new Class[] {
                            WithdrawItem.class, String.class,
                        },
                        Void.TYPE)
                .isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("name_s", "withdraw_fail");
        if (model != null) {
            params.putString("text_s", model.balance);
            params.putString("flag_s", model.amount);
            params.putString("category_s", model.condition);
            params.putString("container_s", model.enabled);
            params.putString("style_s", model.progress);
            params.putString("position_s", model.loggedIn);
            params.putString("result_code_s", model.errorCode);
            params.putString("url_s", model.nickname);
            params.putString("id_s", model.userId);
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            params.putString("type_s", errorMessage);
        }
        AppContext.sendEvent("Ares", 67262581, params);
    }

    public static void trackWithdrawalIcon() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9997, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("name_s", "withdrawal_icon");
        params.putString("container_s", "task_hall");
        AppContext.sendEvent("Ares", 67262581, params);
    }

    /** A click on the withdrawal page's guide (withdrawal_new1, withdrawal_new2), under its own name. */
    public static void trackWithdrawalIcon(String name) {
        Bundle params = new Bundle();
        params.putString("name_s", name);
        AppContext.sendEvent("Ares", 67262581, params);
    }

    public static void trackRewardPopup(String popupName) {
        if (PatchProxy.proxy(new Object[] {popupName}, null, changeQuickRedirect, true, 9998, new Class[] {String.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("name_s", "reward_popup");
        params.putString("type_s", popupName);
        AppContext.sendEvent("Ares", 67240565, params);
    }

    public static void trackCheckInEntry(String fromSource) {
        if (PatchProxy.proxy(new Object[] {fromSource}, null, changeQuickRedirect, true, 9999, new Class[] {String.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("name_s", "check_in_entry");
        params.putString("from_source_s", fromSource);
        AppContext.sendEvent("Ares", 67262581, params);
    }
}

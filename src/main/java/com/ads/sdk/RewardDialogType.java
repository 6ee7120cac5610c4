package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Ad slots used in the reward flow. Each constant returns two identifiers, read from the asset
 * property file each time a getter is called. Its label is what toString returns.
 */
public enum RewardDialogType {

    //签到奖励弹窗-原生
    SIGN_REWARD_DIALOG_NATIVE(
            "签到奖励弹窗-原生") {
        @Override
        public String getPrimaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9969, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // Within each constant the two keys share a stem. The primary key ends in .p.i.d and
            // the secondary key in .s.
            return lookupConfig("a.l.n.q.j.p.i.d");
        }

        @Override
        public String getSecondaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9970, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.n.q.j.s");
        }
    },
    //签到奖励翻倍弹窗-原生
    SIGN_REWARD_DOUBLE_DIALOG_NATIVE(
            "签到翻倍奖励弹窗-原生") {
        @Override
        public String getPrimaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9956, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.n.q.f.p.i.d");
        }

        @Override
        public String getSecondaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9957, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.n.q.f.s");
        }
    },
    //签到奖励翻倍激励视频
    SIGN_REWARD_DOUBLE_REWARD(
            "签到翻倍-激励视频") {
        @Override
        public String getPrimaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9971, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.r.q.f.p.i.d");
        }

        @Override
        public String getSecondaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9972, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.r.q.f.s");
        }
    },
    //进入大转盘插屏
    LUCKY_ENTER_INTERSTITIAL(
            "进入大转盘插屏") {
        @Override
        public String getPrimaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9948, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.d.i.z.p.i.d");
        }

        @Override
        public String getSecondaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9949, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.d.i.z.s");
        }
    },

    //大转盘奖励弹窗-原生
    LUCKY_REWARD_DIALOG_NATIVE(
            "大转盘奖励弹窗-原生") {
        @Override
        public String getPrimaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9967, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.n.z.j.p.i.d");
        }

        @Override
        public String getSecondaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9968, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.n.z.j.s");
        }
    },
    //大转盘奖励弹窗翻倍-原生
    LUCKY_REWARD_DOUBLE_DIALOG_NATIVE(
            "大转盘翻倍奖励弹窗-原生") {
        @Override
        public String getPrimaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9954, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.n.z.f.p.i.d");
        }

        @Override
        public String getSecondaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9955, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.n.z.f.s");
        }
    },
    //大转盘奖励弹窗激励视频
    LUCKY_REWARD_DOUBLE_REWARD(
            "大转盘翻倍-激励视频") {
        @Override
        public String getPrimaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9961, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.r.z.f.p.i.d");
        }

        @Override
        public String getSecondaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9962, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.r.z.f.s");
        }
    },
    //大转盘三倍卡激励视频
    LUCKY_REWARD_THREE_REWARD(
            "大转盘3倍卡-激励视频") {
        @Override
        public String getPrimaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9977, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.r.z.b.p.i.d");
        }

        @Override
        public String getSecondaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9978, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.r.z.b.s");
        }
    },
    //大转盘额外奖励领取弹窗-原生
    LUCKY_EXTRA_REWARD_DIALOG_NATIVE(
            "大转盘额外奖励领取弹窗-原生") {
        @Override
        public String getPrimaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9975, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.n.z.e.p.i.d");
        }

        @Override
        public String getSecondaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9976, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.n.z.e.s");
        }
    },
    //视频赚奖励弹窗-原生
    VIDEO_REWARD_DIALOG_NATIVE(
            "视频赚奖励弹窗-原生") {
        @Override
        public String getPrimaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9963, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.n.s.z.p.i.d");
        }

        @Override
        public String getSecondaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9964, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.n.s.z.s");
        }
    },

    //视频赚激励视频
    VIDEO_REWARD_REWARD(
            "视频赚-激励视频") {
        @Override
        public String getPrimaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9952, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.r.s.z.p.i.d");
        }

        @Override
        public String getSecondaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9953, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.r.s.z.s");
        }
    },
    //任务奖励弹窗-原生
    TASK_REWARD_DIALOG_NATIVE(
            "任务奖励弹窗-原生") {
        @Override
        public String getPrimaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9965, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.n.r.j.p.i.d");
        }

        @Override
        public String getSecondaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9966, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.n.r.j.s");
        }
    },
    // 任务下载奖励弹窗-原生
    TASK_DOWNLOAD_REWARD_DIALOG_NATIVE(
            "任务下载奖励弹窗-原生") {
        @Override
        public String getPrimaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9950, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.n.z.x.p.i.d");
        }

        @Override
        public String getSecondaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9951, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.n.z.x.s");
        }
    },

    //打卡活跃-激励视频
    VIDEO_CHECK_IN_ACTIVE(
            "打卡活跃-激励视频") {
        @Override
        public String getPrimaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9973, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.r.c.i.a.p.i.d");
        }

        @Override
        public String getSecondaryKey() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9974, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return lookupConfig("a.l.r.c.i.a.s");
        }
    };
    /**
     * This is declared after the constants. That is allowed because the constant bodies only read
     * it inside methods, which run after class initialisation.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String label;

    /**
     * The label is set only here and never changes.
     */
    RewardDialogType(String label) {
        this.label = label;
    }

    /**
     * The ad loaders pass this as the placement id. An empty value makes them return null.
     */
    public abstract String getPrimaryKey();

    /**
     * The loaders pass this alongside the placement id. An empty value also makes them return
     * null.
     */
    public abstract String getSecondaryKey();

    // Reads the value for the given key from ares_a_i_d.prop, empty if absent
    public static String lookupConfig(String prop) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{prop}, null, changeQuickRedirect, true, 9960, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A missing key comes back as "" rather than null. The enum keeps no copy of the value.
        return AppContext.getAssetProperty("ares_a_i_d.prop", prop, "");
    }

    @Override
    public String toString() {
        // This returns the display label rather than the constant name, so use name() wherever the
        // identifier itself is needed.
        return label;
    }
}

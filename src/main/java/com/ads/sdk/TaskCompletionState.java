package com.ads.sdk;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Task status as reported by the server. Each constant pairs a display label with a numeric code,
 * and supplies its own text colour, background and whether a tap should do anything.
 */
public enum TaskCompletionState {
    unCompleted("go_finish", 0) {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int getTextColorRes() {
            return com.norvolix.core.ui.R.color.ares_color_white;
        }

        @Override
        public int getBackgroundRes() {
            return com.norvolix.core.ui.R.drawable.ares_task_bg_coin_red;
        }

        @Override
        public boolean isActionable() {
            return true;
        }
    },
    Completed("already_receive", 1) {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int getTextColorRes() {
            return com.norvolix.core.ui.R.color.color_656972;
        }

        @Override
        public int getBackgroundRes() {
            return com.norvolix.core.ui.R.drawable.ares_task_bg_complete;
        }

        @Override
        public boolean isActionable() {
            return false;
        }
    },
    unReceived("go_receive_award", 2) {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int getTextColorRes() {
            return com.norvolix.core.ui.R.color.ares_color_white;
        }

        @Override
        public int getBackgroundRes() {
            return com.norvolix.core.ui.R.drawable.ares_task_bg_coin_zk_complete;
        }

        @Override
        public boolean isActionable() {
            return true;
        }
    };

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once when the enum class initialises. Codes must stay unique, because a duplicate code
     * would overwrite the earlier constant in this map.
     */
    private static final SparseArray<TaskCompletionState> BY_CODE = new SparseArray<>();

    static {
        TaskCompletionState[] values = values();
        for (TaskCompletionState value : values) {
            BY_CODE.put(value.code, value);
        }
    }

    private final String label;
    private final int code;

    public static TaskCompletionState fromCode(int code) {
        // If a hot patch is installed for this method, its result is returned and the lookup below
        // is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(code)}, null, changeQuickRedirect, true, 10142, new Class[]{Integer.TYPE}, TaskCompletionState.class);
        // An unknown code falls back to unCompleted instead of null, so fromCode(7) gives
        // unCompleted.
        return proxy.isSupported ? (TaskCompletionState) proxy.result : BY_CODE.get(code, unCompleted);
    }

    TaskCompletionState(String stateLabel, int stateCode) {
        this.label = stateLabel;
        this.code = stateCode;
    }

    /**
     * Prints the label, not the constant name, so Completed prints "already_receive".
     */
    @Override // java.lang.Enum
    public String toString() {
        return this.label;
    }

    public abstract int getBackgroundRes();

    public abstract int getTextColorRes();

    public abstract boolean isActionable();
}

/*
 * Describes how one day of a sign-in calendar is shown and what it allows: each constant carries a
 * label, an icon choice per day and whether the day can be signed or doubled. resolve picks the
 * state of a zero-based day from a status response's count and its signed and doubled flags.
 * Callers then read the label, icon and flags from the returned constant.
 */
package com.ads.sdk;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum SignState {
    /**
     * Days 2 and 6 (zero-based) get the treasure chest icon; every other day gets the unchecked
     * icon.
     */
    NOT_SIGN("\u7b7e\u5230") {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final int getIcon(int day) {
            if (day != 2 && day != 6) {
                return com.norvolix.core.ui.R.drawable.ares_new_checkint_uncheckin;
            }
            return com.norvolix.core.ui.R.drawable.ares_treasure_chest;
        }

        @Override
        public final boolean canDouble() {
            return false;
        }

        @Override
        public final boolean canSign() {
            return true;
        }
    },
    SIGNED_NOT_DOUBLE("\u5df2\u7b7e") {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final int getIcon(int day) {
            // Always the completed icon, including on days 2 and 6.
            return com.norvolix.core.ui.R.drawable.ares_notify_download_complete;
        }

        @Override
        public final boolean canDouble() {
            return false;
        }

        @Override
        public final boolean canSign() {
            return false;
        }
    },
    /**
     * The only constant whose canDouble returns true.
     */
    SIGNED_DOUBLE("\u53ef\u7ffb\u500d") {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final int getIcon(int day) {
            if (day != 2 && day != 6) {
                return com.norvolix.core.ui.R.drawable.ares_notify_download_complete;
            }
            return com.norvolix.core.ui.R.drawable.ares_treasure_chest;
        }

        @Override
        public final boolean canDouble() {
            return true;
        }

        @Override
        public final boolean canSign() {
            return false;
        }
    },
    /**
     * The only state that overrides getLabel; its icons and flags match NOT_SIGN, so a day not yet
     * reached still reports canSign true.
     */
    SIGN_NOT_ARRIVED("\u5929") {
        public ChangeQuickRedirect changeQuickRedirect;

        // Example: day 0 yields "1" followed by the label, and day 6 yields "7" followed by it.
        @Override
        public final String getLabel(int day) {
            // Reads this constant body's own changeQuickRedirect field, which shadows the enum's
            // static one.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(day)}, this, changeQuickRedirect, false, 10139, new Class[]{Integer.TYPE}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Day number is shown one-based, followed by the label
            return String.format("%d%s", Integer.valueOf(day + 1), toString());
        }

        @Override
        public final int getIcon(int day) {
            if (day != 2 && day != 6) {
                return com.norvolix.core.ui.R.drawable.ares_new_checkint_uncheckin;
            }
            return com.norvolix.core.ui.R.drawable.ares_treasure_chest;
        }

        @Override
        public final boolean canDouble() {
            return false;
        }

        @Override
        public final boolean canSign() {
            return true;
        }
    };

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by ordinal position and filled once in the static block below.
     */
    private static final SparseArray<SignState> statesByIndex;
    private String label;

    static {
        // Maps each position to its state
        statesByIndex = new SparseArray<>();
        for (int i = 0; i < values().length; i++) {
            statesByIndex.put(i, values()[i]);
        }
    }

    SignState(String label) {
        this.label = label;
    }

    /**
     * Returns the raw label, which SIGN_NOT_ARRIVED places after its day number.
     */
    @Override
    public String toString() {
        return label;
    }

    /**
     * Default ignores day and returns the fixed label.
     */
    public String getLabel(int day) {
        return label;
    }

    public abstract int getIcon(int day);

    public abstract boolean canDouble();

    public abstract boolean canSign();

    /**
     * Example with count 3: day 3 and later give SIGN_NOT_ARRIVED, days 0 and 1 give
     * SIGNED_NOT_DOUBLE, and day 2 gives NOT_SIGN if unsigned, SIGNED_NOT_DOUBLE if already
     * doubled, else SIGNED_DOUBLE. A count of zero or less makes every day SIGN_NOT_ARRIVED, and a
     * null statusResponse throws NullPointerException past the patch check.
     */
    public static SignState resolve(SignInStatusResponse statusResponse, int day) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{statusResponse, new Integer(day)}, null, changeQuickRedirect, true, 10153, new Class[]{SignInStatusResponse.class, Integer.TYPE}, SignState.class);
        if (result.isSupported) {
            return (SignState) result.result;
        } else if (statusResponse.getCount() <= 0 || day >= statusResponse.getCount()) {
            return SIGN_NOT_ARRIVED;
        } else {
            // Only the last counted day looks at the signed and doubled flags; earlier counted
            // days are always SIGNED_NOT_DOUBLE.
            if (day != statusResponse.getCount() - 1) {
                return SIGNED_NOT_DOUBLE;
            }
            if (!statusResponse.isSigned()) {
                return NOT_SIGN;
            }
            if (statusResponse.isDoubled()) {
                return SIGNED_NOT_DOUBLE;
            }
            return SIGNED_DOUBLE;
        }
    }
}

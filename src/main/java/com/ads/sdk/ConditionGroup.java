/*
 * Checks a rule, made of key/operator/value conditions, against the current device. A group
 * matches only when every one of its conditions matches. A condition takes its actual value from a
 * system property for keys starting with "ro.", from the number of mounted storage volumes for
 * "SECOND_SD", or otherwise from the static fields of Build and Build.VERSION, which are loaded
 * once into a shared map. compare then applies the operator, comparing strings without regard to
 * case and parsing the rule value as a boolean or int to fit the actual value's type.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.zenlenix.utils.StorageVolumeUtil;
import com.zenlenix.utils.SystemPropertyUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ConditionGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long ruleId = 0;
    public String name = null;
    public List<Condition> conditions = null;
    public int priority = -1;

    public static class Condition {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String key = null;
        public String value = null;
        public String operator = null;

        /**
         * Cache of Build and Build.VERSION field names mapped to their values. It is filled at
         * most once and shared by every condition.
         */
        private static final HashMap<String, Object> buildProps
                = new HashMap<String, Object>();
        /**
         * Maps operator names to the codes used by compare's switch; a name missing from this map
         * makes compare throw.
         */
        final static HashMap<String, Integer> operatorCodes
                = new HashMap<String, Integer>();

        static {
            operatorCodes.put("equal", 0);
            operatorCodes.put("ne", 1);
            operatorCodes.put("contain", 2);
            operatorCodes.put("lfm", 3);
            operatorCodes.put("ge", 4);
            operatorCodes.put("greater", 5);
            operatorCodes.put("le", 6);
            operatorCodes.put("less", 7);
        }

        /**
         * The emptiness check runs under the map's lock, so concurrent callers don't load it
         * twice. An exception ends loading, but the fields stored before it remain. Because the
         * map is then non-empty, loading is never retried.
         */
        private static void loadBuildProps() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39191, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            synchronized (buildProps) {
                if (!buildProps.isEmpty()) {
                    return;
                }
                try {
                    final int sdkVersion = Build.VERSION.SDK_INT;
                    Field[] fields = Build.class.getDeclaredFields();
                    if (fields != null) {
                        for (int i = 0; i < fields.length; ++i) {
                            fields[i].setAccessible(true);
                            // Stored under the bare field name, such as MODEL or SDK_INT, so a
                            // condition key must use that exact name. SDK_INT is boxed to an
                            // Integer, which the numeric operators in compare require.
                            buildProps.put(fields[i].getName(), fields[i].get(null));
                        }
                    }
                    // Build.VERSION fields go into the same map after Build's, so a name present
                    // in both classes ends up with the Build.VERSION value.
                    fields = Build.VERSION.class.getDeclaredFields();
                    if (fields != null) {
                        for (int i = 0; i < fields.length; ++i) {
                            fields[i].setAccessible(true);
                            buildProps.put(fields[i].getName(), fields[i].get(null));
                        }
                    }
                } catch (Exception ignore) {
                }
            }
        }

        @Override
        public String toString() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 39192, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 39192, new Class[0], String.class) : key + "/" + operator + "/" + value;
        }

        /**
         * An empty key never matches. A missing property is read as null, which compare turns into
         * false. "SECOND_SD" is true when more than one mounted volume is reported, so the rule
         * SECOND_SD/equal/true matches when there are two volumes.
         */
        public boolean matches(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 39193, new Class[]{Context.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 39193, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
            }
            if (TextUtils.isEmpty(key)) {
                return false;
            }
            if (key.startsWith("ro.")) {
                final String prop = SystemPropertyUtils.get(key, null);
                return compare(value, prop);
            } else if (key.equals("SECOND_SD")) {
                boolean hasSecondSD = false;
                List<StorageVolumeUtil.VolumeInfo> volumeInfos = StorageVolumeUtil.getMountedVolumes(context);
                if (volumeInfos != null && volumeInfos.size() > 1) {
                    hasSecondSD = true;
                }
                return compare(value, hasSecondSD);
            } else {
                loadBuildProps();
                Object buildValue = buildProps.get(key);
                return compare(value, buildValue);
            }
        }

        /**
         * An unknown operator throws even when a value is null; otherwise a null on either side
         * gives false. equal and ne compare strings ignoring case, booleans by parsing the rule
         * text, and anything else as ints. For example, SDK_INT 30 with "ge" and "29" is true.
         * contain and lfm both test for a substring, ignoring case. The casts expect a String rule
         * value and an actual value whose type fits the operator; a mismatch throws
         * ClassCastException or NumberFormatException.
         */
        private boolean compare(Object ruleValue, Object realValue) {
            if (PatchProxy.isSupport(new Object[]{ruleValue, realValue}, this, changeQuickRedirect, false, 39194, new Class[]{Object.class, Object.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{ruleValue, realValue}, this, changeQuickRedirect, false, 39194, new Class[]{Object.class, Object.class}, Boolean.TYPE)).booleanValue();
            }
            if (operatorCodes.get(operator) == null) {
                throw new RuntimeException("unsupported operation " + operator);
            }
            if (realValue == null || ruleValue == null) {
                return false;
            }
            switch (operatorCodes.get(operator).intValue()) {
                case 0:
                    if (realValue instanceof String)
                        return ((String) realValue).toLowerCase(Locale.US).
                                equals(((String) ruleValue).toLowerCase(Locale.US));
                    if (realValue instanceof Boolean)
                        return realValue.
                                equals(Boolean.parseBoolean((String) ruleValue));
                    return Integer.parseInt((String) ruleValue) == ((Integer) realValue).intValue();
                case 1:
                    if (realValue instanceof String)
                        return !((String) realValue).toLowerCase(Locale.US).
                                equals(((String) ruleValue).toLowerCase(Locale.US));
                    if (realValue instanceof Boolean) {
                        Log.v("test", "###### " + toString());
                        return !realValue.
                                equals(Boolean.parseBoolean((String) ruleValue));
                    }
                    return Integer.parseInt((String) ruleValue) != ((Integer) realValue).intValue();
                case 2:
                    return ((String) realValue).toLowerCase(Locale.US).
                            contains(((String) ruleValue).toLowerCase(Locale.US));
                case 3:
                    return ((String) realValue).toLowerCase(Locale.US).
                            indexOf(((String) ruleValue).toLowerCase(Locale.US)) >= 0;
                case 4:
                    return ((Integer) realValue).intValue() >=
                            Integer.parseInt((String) ruleValue);
                case 5:
                    return ((Integer) realValue).intValue() >
                            Integer.parseInt((String) ruleValue);
                case 6:
                    return ((Integer) realValue).intValue() <=
                            Integer.parseInt((String) ruleValue);
                case 7:
                    return ((Integer) realValue).intValue() <
                            Integer.parseInt((String) ruleValue);
                default:
                    return false;
            }
        }
    }

    /**
     * Every condition must match. A null condition, or one whose matches call throws (including an
     * unsupported operator), fails the whole group. An empty list matches; a null list does not.
     */
    public boolean isMatched(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 39163, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 39163, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        if (conditions == null) {
            return false;
        }
        for (Condition c : conditions) {
            boolean isMatch = false;
            try {
                if (c != null && c.matches(context)) {
                    isMatch = true;
                }
            } catch (Exception e) {
            }
            if (!isMatch) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 39164, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 39164, new Class[0], String.class) : "[" + ruleId + " , " + name + "]";
    }
}

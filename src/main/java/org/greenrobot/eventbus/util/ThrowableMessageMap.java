package org.greenrobot.eventbus.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;
import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;

/**
 * Maps throwable types to message resource IDs. Subclasses inherit the ID of their nearest mapped
 * superclass.
 */
public class ThrowableMessageMap {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<Class<? extends Throwable>, Integer> messageMap;// 异常类型到消息资源ID的映射

    public ThrowableMessageMap() {
    }

    /**
     * 根据传入Throwable返回对应ID
     *
     * @param t Throwable
     * @return 根据传入Throwable返回对应ID
     */
    public Integer findMessageResId(Throwable t) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 19204,
                new Class[]{Throwable.class}, Integer.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // 沿 cause 链最多查找 20 层
        int depthToGo = 20;
        // Checks the throwable itself first, then its causes, so the outermost mapped type wins.
        Throwable cause = t;
        while (true) {
            Integer resId = this.findMessageResIdForClass(cause);
            if (resId != null) {
                return resId;
            }

            cause = cause.getCause();
            --depthToGo;
            // Stops after 20 levels, on a cause that points back to the first throwable, or at the
            // end of the chain. A longer cycle that never returns to the first throwable ends
            // through the depth limit.
            if (depthToGo <= 0 || cause == t || cause == null) {
                Logger.Default.get().log(Level.FINE, "No specific message resource ID found for " + t);
                return null;
            }
        }
    }

    public Integer findMessageResIdForClass(Throwable cause) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cause}, this, changeQuickRedirect, false, 19205,
                new Class[]{Throwable.class}, Integer.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // messageMap must be set before this is called.
        Class<? extends Throwable> causeClass = cause.getClass();
        Integer resId = this.messageMap.get(causeClass);
        if (resId == null) {
            Class<?> closestClazz = null;
            for (Map.Entry<Class<? extends Throwable>, Integer> mapping : this.messageMap.entrySet()) {
                Class<?> clazz = (Class) mapping.getKey();
                // Picks the most specific mapped superclass. For example, with Exception and
                // IOException both mapped, a FileNotFoundException resolves to the IOException ID.
                // This loop runs only when there is no exact match.
                if (clazz.isAssignableFrom(causeClass) && (closestClazz == null || closestClazz.isAssignableFrom(clazz))) {
                    closestClazz = clazz;
                    resId = mapping.getValue();
                }
            }
        }
        return resId;

    }
}

/*
 * Stand-in for Meituan Robust's runtime, which no registry serves: a patch that
 * replaces a method body registers itself as the class's changeQuickRedirect.
 */
package com.meituan.robust;

public interface ChangeQuickRedirect {
    boolean isSupport(String methodKey, Object[] args);

    Object accessDispatch(String methodKey, Object[] args);
}

package org.teltabex.xrg;

/** Told when the app's registration succeeded; fromReferrer tells whether it came through the install referrer. */
public interface RegisterCallback {
    void onRegisterSuccess(boolean fromReferrer);
}

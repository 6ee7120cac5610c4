package org.ellalor.account.core;

import android.app.Application;
import android.content.Context;

import com.ads.sdk.ActionHandler;
import com.ads.sdk.AuthParams;
import com.ads.sdk.BundleCallback;
import com.ads.sdk.CircleCropImageLoader;
import com.ads.sdk.LoginSession;
import com.ads.sdk.ReflectUtils;
import com.ads.sdk.LoginUtils;
import com.ads.sdk.StatusCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

/**
 * Holds the shared SDK configuration as a single static Builder that every static getter reads.
 */
public class AccountSdk {
    /**
     * Collects the SDK configuration; the same instance is stored in config and read back by
     * AccountSdk's static getters.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        Context context;
        AuthParams authParams;
        StatusCallback statusCallback;
        BundleCallback bundleCallback;
        ActionHandler actionHandler;
        boolean debugMode = false;
        boolean enabled = false;
        int type;
        Locale locale = null;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAuthParams(AuthParams authParams) {
            this.authParams = authParams;
            return this;
        }

        public Builder setStatusCallback(StatusCallback statusCallback) {
            this.statusCallback = statusCallback;
            return this;
        }

        public Builder setTags(int[] tags) {
            // When a Robust patch handles this method, its result is returned and the body below
            // is skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{tags}, this,
                    changeQuickRedirect, false, 18714, new Class[]{int[].class},
                    Builder.class);
            if (result.isSupported)
                return (Builder) result.result;
            // Tags go straight to the login session, not into a Builder field, so they take effect
            // even if build() is never called.
            LoginSession.getInstance().setProfileScopes(tags);
            return this;
        }

        public Builder setBundleCallback(BundleCallback bundleCallback) {
            this.bundleCallback = bundleCallback;
            return this;
        }

        public Builder setDebugMode(boolean enable) {
            this.enabled = enable;
            this.debugMode = enable;
            return this;
        }

        /**
         * Throws when initThirdParty() finds no stored configuration.
         */
        public void build() throws Exception {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                    false, 18716, new Class[0], Void.TYPE).isSupported)
                return;
            // A Builder made with new and never stored in config still leaves config null here, so
            // this throws.
            initThirdParty();
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    static Builder config;

    /**
     * return the sdk version
     * @return version
     */
    public static int getVersion() {
        return 1;
    }

    /**
     * return whether the sdk is available
     * @return always true
     */
    public static boolean isAvailable() {
        return true;
    }

    /**
     * Requires config to be set first, through getInstance() or any getter, or it throws.
     */
    public static void initThirdParty() throws Exception {

        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect,
                true, 18717, new Class[0], Void.TYPE).isSupported)
            return;

        if (config == null) {
            // The message names config because that is the precondition checked here.
            throw new Exception("config must not be null");
        }

        // init fb sdk
        try {

            // The Facebook SDK is initialized only when LoginUtils.hasCode(3) is true.
            if(LoginUtils.hasCode(3)) {
                ReflectUtils.invokeStaticMethodWithTypes("com.facebook.FacebookSdk", "sdkInitialize", new Class[]{Context.class}, new Object[]{getContext()});
            }

        } catch (Exception e) {
        }
    }

    /**
     * Returns the application context so that a stored Activity context is never handed out;
     * returns null if none was given.
     */
    public static Context getContext() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect,
                true, 18718, new Class[0], Context.class);
        if (result.isSupported)
            return (Context) result.result;

        if (getOrCreateInstance().context == null) {
            return null;
        }

        // An Application already is the application context, so it is returned as is.
        if (getOrCreateInstance().context instanceof Application) {
            return getOrCreateInstance().context;
        } else {
            return getOrCreateInstance().context.getApplicationContext();
        }
    }

    public static AuthParams getAuthParams() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect,
                true, 18719, new Class[0], AuthParams.class);
        if (result.isSupported)
            return (AuthParams) result.result;

        return getOrCreateInstance().authParams;
    }

    public static StatusCallback getStatusCallback() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect,
                true, 18720, new Class[0], StatusCallback.class);
        if (result.isSupported)
            return (StatusCallback) result.result;

        return getOrCreateInstance().statusCallback;
    }

    public static CircleCropImageLoader getImageLoader() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect,
                true, 18721, new Class[0], CircleCropImageLoader.class);
        if (result.isSupported)
            return (CircleCropImageLoader) result.result;

        // The image loader is a separate singleton and does not depend on the stored config.
        return CircleCropImageLoader.getInstance();
    }

    public static ActionHandler getActionHandler() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect,
                true, 18722, new Class[0], ActionHandler.class);
        if (result.isSupported)
            return (ActionHandler) result.result;

        return getOrCreateInstance().actionHandler;
    }

    public static int getType() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect,
                true, 18723, new Class[0], Integer.TYPE);
        // Robust returns boxed values, so the result is unboxed to the primitive return type.
        if (result.isSupported)
            return (Integer) result.result;

        return getOrCreateInstance().type;
    }

    public static boolean isDebugMode() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect,
                true, 18724, new Class[0], Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;

        return getOrCreateInstance().debugMode;
    }

    public static Locale getLocale() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect,
                true, 18725, new Class[0], Locale.class);
        if (result.isSupported)
            return (Locale) result.result;

        return getOrCreateInstance().locale;
    }

    /**
     * Never returns null: if nothing is configured yet, it stores a Builder with a null context.
     */
    private static synchronized Builder getOrCreateInstance() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect,
                true, 18726, new Class[0], Builder.class);
        if (result.isSupported)
            return (Builder) result.result;

        if (config == null) {
            // A Builder created here has a null context, and a later getInstance(context) will not
            // replace it.
            config = new Builder(null);
        }
        return config;
    }

    public static BundleCallback getBundleCallback() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect,
                true, 18727, new Class[0], BundleCallback.class);
        if (result.isSupported)
            return (BundleCallback) result.result;

        return getOrCreateInstance().bundleCallback;
    }

    /**
     * Only the first caller's context is kept; later calls return the existing Builder and ignore
     * their argument.
     */
    public static Builder getInstance(Context context) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect,
                true, 18728, new Class[]{Context.class}, Builder.class);
        if (result.isSupported)
            return (Builder) result.result;

        // Double-checked locking: a second check inside the lock stops two threads from both
        // creating a Builder.
        if (config == null) {
            synchronized (AccountSdk.class) {
                if (config == null) {
                    config = new Builder(context);
                }
            }

        }
        return config;
    }
}

package com.miletix.filesgo.vip.pay.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.ads.sdk.PayBean;
import com.ads.sdk.Resource;
import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.setting.SettingActivity;
import com.miletix.filesgo.vip.pay.IAPViewModel;
import com.miletix.filesgo.vip.pay.PayCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * This is the base for pay fragments. It shares IAPViewModel with the host activity, passes pay
 * state to the activity when it implements PayCallback, and caches views by id.
 */
public abstract class BasePayFragment extends Fragment implements LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final boolean DEBUG = false;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(IAPViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HashMap viewCache;
    private PayBean payBean;
    private PayCallback payCallback;

    public final PayCallback getPayCallback() {
        return this.payCallback;
    }

    public final Handler getMainHandler() {
        return this.mainHandler;
    }

    public final void setPayBean(PayBean payBean2) {
        this.payBean = payBean2;
    }

    @Override
    public void onAttach(Context context) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect2, false, 45660, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Lifecycle lifecycle = activity.getLifecycle();
            if (lifecycle != null) {
                // ON_CREATE is watched on the activity so onDataReady runs once the activity is
                // created. If the activity is already created, the registry delivers ON_CREATE
                // inside addObserver. In that case onDataReady runs here, before onCreate and
                // onCreateData.
                lifecycle.addObserver((LifecycleObserver) this);
            }
        }
        // A host that does not implement PayCallback leaves the callback null, and every callback
        // call is skipped.
        if (context instanceof PayCallback) {
            this.payCallback = (PayCallback) context;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect2, false, 45661, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        onCreateData();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect2, false, 45662, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, bundle);
        observePayState();
    }

    @Override
    public void onDetach() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 45663, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetach();
        // Pending posts and the callback are dropped so nothing runs against, or calls into, an
        // activity the fragment has left.
        this.mainHandler.removeCallbacksAndMessages((Object) null);
        this.payCallback = null;
    }

    private final void observePayState() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 45664, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The observer is tied to the view lifecycle. It is removed in onDestroyView and added
        // again with each new view, and LiveData then delivers the current value at once.
        getViewModel().getPayBeanState().observe(getViewLifecycleOwner(), new Observer() {

            @Override
            public void onChanged(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 45640, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResource((Resource) o);
            }

            public final void handleResource(Resource<PayBean> resource) {
                if (PatchProxy.proxy(new Object[]{resource}, this, changeQuickRedirect, false, 45641, new Class[]{Resource.class}, Void.TYPE).isSupported) {
                    return;
                }
                // payBean is stored before the callback and the subclass hook run, so both see the
                // new value. Null data is stored as it is.
                BasePayFragment.this.setPayBean(resource.getData());
                PayCallback callback = BasePayFragment.this.getPayCallback();
                if (callback != null) {
                    callback.onFailure(resource.getData());
                }
                BasePayFragment.this.onPayStateChanged(resource);
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onActivityCreated() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 45665, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Lifecycle lifecycle = activity.getLifecycle();
            if (lifecycle != null) {
                // The observer is removed after the first ON_CREATE, so onDataReady runs once per
                // attach.
                lifecycle.removeObserver((LifecycleObserver) this);
            }
        }
        onDataReady();
    }


    public void onCreateData() {
    }


    public void onDataReady() {
    }

    public abstract void onPayStateChanged(Resource<PayBean> resource);

    public final void onPayClicked() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 45666, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing happens unless a pay state has arrived and the host is a PayCallback. The bean
        // is passed to onSuccess unchanged.
        PayBean payBean2 = this.payBean;
        if (payBean2 != null) {
            PayCallback payCallback2 = this.payCallback;
            if (payCallback2 != null) {
                payCallback2.onSuccess(payBean2);
            }
        }
        if (DEBUG) {
            Log.e("BasePayFragment", "点击了支付,payBean = " + this.payBean);
        }
    }

    public final void openPurchaseAgreement() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 45667, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SettingActivity.openWebPage((Context) getActivity(), "https://apps.example/policy/PurchaseAgreement.html");
    }

    public final String getPriceText(String priceStr) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{priceStr}, this, changeQuickRedirect2, false, 45668, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The tier comes from the parsed value, but the text shows priceStr as given. 79 and up
        // gets the first suffix, 39 up to 79 the second, and below 39 the third. For example,
        // "39.90" takes the middle suffix and prints "39.90".
        try {
            float parseFloat = Float.parseFloat(priceStr);
            String priceText = parseFloat >= 79 ? getResources().getString(R.string.vip_price_text_common, new Object[]{priceStr, "每天只要2角多"}) : parseFloat >= 39 ? getResources().getString(R.string.vip_price_text_common, new Object[]{priceStr, "每天只要1角多"}) : getResources().getString(R.string.vip_price_text_common, new Object[]{priceStr, "每天只要5分钱"});
            return priceText;
        } catch (Exception e) {
            if (DEBUG) {
                Log.e("BasePayFragment", "获取价格文案失败, message=" + e.getMessage());
            }
            String string = getResources().getString(R.string.vip_price_text, new Object[]{IAPViewModel.Companion.getProductPrice()});
            return string;
        }
    }

    public View findCachedView(int viewId) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect2, false, 45669, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // The map is created on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        View view = (View) hashMap.get(Integer.valueOf(viewId));
        if (view == null) {
            View view2 = getView();
            // When there is no view yet, or it has been destroyed, this returns null and caches
            // nothing.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(viewId);
            HashMap hashMap2 = this.viewCache;
            Integer valueOf = Integer.valueOf(viewId);
            // A null from findViewById is cached as well, so an id missing from this hierarchy
            // stays null until the cache is cleared.
            hashMap2.put(valueOf, view);
        }
        return view;
    }

    public final IAPViewModel getViewModel() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 45659, new Class[0], IAPViewModel.class);
        // The first call creates or fetches the activity-scoped IAPViewModel, so it needs an
        // attached activity.
        return (IAPViewModel) (proxy.isSupported ? proxy.result : this.viewModel$delegate.getValue());
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


    public void clearViewCache() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 45670, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 45671, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy and must not be returned for the next
        // one.
        clearViewCache();
    }

}

// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) page base, under the
// obfuscated name its callers use. A page is shown through a host fragment, the androidx one
// (getFragment(), e_3) or the platform one (getFragment2(), f), which hands its lifecycle on:
// create a(Bundle), view a() inflated into c_3 then a(View), d() once the view stands, resume e(),
// pause f(), stop l(), view destroyed m(), destroyed h().
package com.bytedance.sdk.dp.proguard.s;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class f {
    protected View c_3;
    protected Fragment e_3;
    protected android.app.Fragment f;
    private Bundle arguments;

    /** The page's layout: a layout id or a view. */
    protected abstract Object a();

    protected void a(Bundle savedInstanceState) {
    }

    protected void a(View root) {
    }

    protected void d() {
    }

    protected void e() {
    }

    protected void f() {
    }

    public void l() {
    }

    public void m() {
    }

    public void h() {
    }

    /** Whether the page took the back press (an open overlay closes); the plain page takes none. */
    public boolean c() {
        return false;
    }

    void onHostCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    View onHostCreateView(LayoutInflater inflater, ViewGroup container) {
        Object layout = a();
        c_3 = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, container, false);
        a(c_3);
        return c_3;
    }

    public Fragment getFragment() {
        if (e_3 == null) {
            e_3 = new Host(this);
        }
        return e_3;
    }

    public android.app.Fragment getFragment2() {
        if (f == null) {
            f = new PlatformHost(this);
        }
        return f;
    }

    public void b(Bundle args) {
        arguments = args;
        if (e_3 != null) {
            e_3.setArguments(args);
        }
        if (f != null) {
            f.setArguments(args);
        }
    }

    protected Bundle o() {
        return arguments;
    }

    /** Adds a view over the page (null: nothing). */
    protected void b(View view) {
        if (view != null && c_3 instanceof ViewGroup) {
            ((ViewGroup) c_3).addView(view);
        }
    }

    protected View c(int id) {
        return c_3 == null ? null : c_3.findViewById(id);
    }

    /** Whether the page is shown through the androidx host. */
    protected boolean q() {
        return f == null;
    }

    /** Whether the page is shown to the user. */
    protected boolean r() {
        return e_3 != null ? e_3.getUserVisibleHint() && e_3.isResumed()
                : f != null && f.getUserVisibleHint() && f.isResumed();
    }

    protected Activity s() {
        return e_3 != null ? e_3.getActivity() : f != null ? f.getActivity() : null;
    }

    protected Context t() {
        Activity activity = s();
        return activity != null ? activity : c_3 != null ? c_3.getContext() : null;
    }

    protected Resources p() {
        return t().getResources();
    }

    protected FragmentManager u() {
        return e_3 != null ? e_3.getChildFragmentManager() : null;
    }

    protected android.app.FragmentManager v() {
        return f != null ? f.getChildFragmentManager() : null;
    }

    public static class Host extends Fragment {
        private final f page;

        public Host(f page) {
            this.page = page;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            page.onHostCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return page.onHostCreateView(inflater, container);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            page.d();
        }

        @Override
        public void onResume() {
            super.onResume();
            page.e();
        }

        @Override
        public void onPause() {
            super.onPause();
            page.f();
        }

        @Override
        public void onStop() {
            super.onStop();
            page.l();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            page.m();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            page.h();
        }
    }

    public static class PlatformHost extends android.app.Fragment {
        private final f page;

        public PlatformHost(f page) {
            this.page = page;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            page.onHostCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return page.onHostCreateView(inflater, container);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            page.d();
        }

        @Override
        public void onResume() {
            super.onResume();
            page.e();
        }

        @Override
        public void onPause() {
            super.onPause();
            page.f();
        }

        @Override
        public void onStop() {
            super.onStop();
            page.l();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            page.m();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            page.h();
        }
    }
}

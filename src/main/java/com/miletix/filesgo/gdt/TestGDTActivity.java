package com.miletix.filesgo.gdt;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zenlenix.ui.activity.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.fragment.FuncFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Shows FuncFragment inside this activity's root layout, with the main status bar color.
 */
public final class TestGDTActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 45793, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_gdt);
        setStatusBarColor2(ContextCompat.getColor(this, R.color.color_main));
        // commitAllowingStateLoss does not throw if state was already saved, but this add can then
        // be lost on restore. Only a fresh onCreate adds an instance; a restored one is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.ll_root, (Fragment) new FuncFragment()).commitAllowingStateLoss();
        }
    }

    /**
     * Holds no members. The marker constructor only forwards to the private one.
     */
    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

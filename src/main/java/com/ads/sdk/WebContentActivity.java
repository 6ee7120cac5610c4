package com.ads.sdk;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WebContentActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CampaignFragment fragment;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 17858, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.bxad_web_content);
        // The url and call_back intent extras are passed on to the fragment. Either may be null if
        // the extra is missing.
        this.fragment = CampaignFragment.newInstanceWithCallback(getIntent().getStringExtra("url"), getIntent().getStringExtra("call_back"));
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(R.id.frame_layout, this.fragment);
        // Allows the add to run after state is saved, where a plain commit would throw.
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17859, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.fragment != null) {
            this.fragment.closeActivity();
        }
    }
}

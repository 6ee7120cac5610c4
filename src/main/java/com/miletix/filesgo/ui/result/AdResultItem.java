package com.miletix.filesgo.ui.result;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

import org.lorvaria.mediation.openapi.MediationNativeAd;

public class AdResultItem extends ResultCard{

    public static ChangeQuickRedirect changeQuickRedirect;public MediationNativeAd nativeAd;
    public View.OnClickListener clickListener=null;


    /**
     * Reports a fixed count of 100, where the base card reports 0.
     */
    @Override
    public int count() {
        return 100;
    }
}

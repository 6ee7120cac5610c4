package com.ads.sdk;

/**
 * Presenter contract the fragment implements.
 */
public interface ReportPresenter extends com.bytedance.sdk.dp.proguard.s.a.b {
}

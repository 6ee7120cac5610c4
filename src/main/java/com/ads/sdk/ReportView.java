package com.ads.sdk;

/**
 * View contract taken by ReportPresenterImpl.
 */
public interface ReportView extends com.bytedance.sdk.dp.proguard.s.a.a_2 {
}

package com.ads.sdk;

/**
 * Empty presenter; only its type links the fragment and view contracts.
 */
public class ReportPresenterImpl extends com.bytedance.sdk.dp.proguard.s.g<ReportPresenter> implements ReportView {
    ReportPresenterImpl() {
    }
}

package com.fennevel.master.pay.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.zenlenix.ui.activity.BaseActivity;
import com.ads.sdk.GoodsListParser;
import com.ads.sdk.GoodsListRequest;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.fennevel.master.pay.bean.AdGoodsDataBean;

import java.util.List;

import org.galsatia.HttpResultCallback;
import org.galsatia.HttpCall;
import org.galsatia.HttpResult;

/**
 * Screen that requests the ad goods list as soon as it is created. The request runs asynchronously
 * and reports back through HttpResultCallback.
 */
public class AdGoodsActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the Robust patch proxy reports the call as supported, a patch has already handled
        // it and the original body is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 44849, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_goods);

        TextView tv1 = findViewById(R.id.tv1);

        GoodsListRequest request = new GoodsListRequest();
        // The application context is passed so the pending request does not hold a reference to
        // this activity.
        new HttpCall<>(this.getApplicationContext(), request, new GoodsListParser()).enqueue2(new HttpResultCallback<List<AdGoodsDataBean>>() {

            @Override
            public void onSuccess(HttpResult<List<AdGoodsDataBean>> httpResult) {

            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }
}

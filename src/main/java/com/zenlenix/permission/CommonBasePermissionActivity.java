package com.zenlenix.permission;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.CommonRecyclerView;
import com.ads.sdk.RecyclerItem;
import com.miletix.filesgo.baselib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.ui.Permissions;

import java.util.List;

/**
 * Screen explaining why storage access is needed, listing items from getItems and asking for
 * write-external-storage on the allow button. Subclasses supply the texts, image, items and what
 * to do once granted.
 */
public abstract class CommonBasePermissionActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract String getBigContent();

    public abstract int getBigImageRes();

    public abstract List<CommonPermissionItem> getItems();

    public abstract String getSmallContent();

    public abstract String getTitleText();

    public abstract void onPermissionGranted();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view lookups below assume common_permission_layout contains every id used; a missing
        // id makes the following call throw.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 36522, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.common_permission_layout);
            setStatusBarColor2(getResources().getColor(R.color.color_main));
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.title_layout);
            ImageView imageView = (ImageView) findViewById(R.id.iv_back);
            TextView textView = (TextView) findViewById(R.id.tv_title);
            imageView.setImageResource(R.drawable.ic_elite_back_white);
            textView.setTextColor(getResources().getColor(R.color.color_white));
            linearLayout.setBackgroundColor(getResources().getColor(R.color.color_main));
            // Looks up tv_title a second time; it is the same view as textView above.
            TextView titleView = (TextView) findViewById(R.id.tv_title);
            ImageView bigImage = (ImageView) findViewById(R.id.common_permission_bigimage);
            TextView bigContent = (TextView) findViewById(R.id.common_permission_bigcontent);
            TextView smallContent = (TextView) findViewById(R.id.common_permission_smallcontent);
            CommonRecyclerView recyclerView = (CommonRecyclerView) findViewById(R.id.common_permission_commonrecyclerview);
            TextView allowTv = (TextView) findViewById(R.id.common_permission_allow);
            // The callback must be set before refresh so the list is filled from getItems.
            recyclerView.setCallback(this.recyclerCallback);
            titleView.setText(getTitleText());
            bigImage.setImageResource(getBigImageRes());
            bigContent.setText(getBigContent());
            smallContent.setText(getSmallContent());
            allowTv.setOnClickListener(this);
            imageView.setOnClickListener(this);
            recyclerView.refresh();
        }
    }

    /**
     * Items are appended on each fill, so getItems is called once per refresh and its list is
     * copied into the adapter's list.
     */
    private final CommonRecyclerView.Callback recyclerCallback = new CommonRecyclerView.Callback() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, this, changeQuickRedirect, false, 36197, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (patchProxyResult.isSupported) {
                return (RecyclerView.ViewHolder) patchProxyResult.result;
            }
            return CommonPermissionViewHolderFactory.createViewHolder(context, parent, viewType);
        }

        @Override
        public void fillData(List<RecyclerItem> dataList) {
            if (!PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 36198, new Class[]{List.class}, Void.TYPE).isSupported) {
                dataList.addAll(CommonBasePermissionActivity.this.getItems());
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36523, new Class[]{View.class}, Void.TYPE).isSupported) {
            int viewId = v.getId();
            // Only the allow button and the back arrow are handled; other clicks do nothing.
            if (viewId != R.id.common_permission_allow) {
                if (viewId == R.id.iv_back) {
                    finish();
                }
            } else {
                requestStoragePermission();
            }
        }
    }

    public void requestStoragePermission() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36524, new Class[0], Void.TYPE).isSupported) {
            Permissions.requestPermission(this, new PermissionCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(boolean isGranted, String... permissions) {
                    // onPermissionGranted runs only when the result carries no permissions,
                    // meaning none are still missing; isGranted itself is not checked.
                    if (!PatchProxy.proxy(new Object[]{new Byte(isGranted ? (byte) 1 : (byte) 0), permissions}, this, changeQuickRedirect, false, 36102, new Class[]{Boolean.TYPE, String[].class}, Void.TYPE).isSupported) {
                        super.onResult(isGranted, permissions);
                        if (permissions == null || permissions.length == 0) {
                            CommonBasePermissionActivity.this.onPermissionGranted();
                        }
                    }
                }
            }, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }
}

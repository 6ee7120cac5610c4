package com.miletix.filesgo.ui.cleaner.lowimageclean;

import android.os.Bundle;
import android.view.View;

import com.ads.sdk.SpStore;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.BaseFileCleanerActivity;
import com.miletix.filesgo.ui.cleaner.BaseFileCleanerFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LowImageActivity extends BaseFileCleanerActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getPageTitle() {
        // If a patch handles this call its string is used; otherwise the title is the low
        // resolution images string.
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42580, new Class[0], String.class);
        return localPatchProxyResult.isSupported?(String)localPatchProxyResult.result:this.getString(R.string.string_low_resolution_images);
    }

    @Override
    public void onExtraViewsInit() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42581, new Class[0], Void.TYPE).isSupported) {
            // The tips banner is shown until the user dismisses it once
            if(!SpStore.getBoolean(this.getApplicationContext(), "low_image_tips", false)) {
                this.tipsLayout.setVisibility(View.VISIBLE);
                this.tipsButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42591, new Class[]{View.class}, Void.TYPE).isSupported) {
                            // The flag is saved before the banner is hidden, so a tap still counts
                            // as a dismissal even if the activity ends right after.
                            SpStore.putBoolean(LowImageActivity.this.getApplicationContext(), "low_image_tips", true);
                            LowImageActivity.this.tipsLayout.setVisibility(View.GONE);
                        }

                    }
                });
                this.tipsText.setText(this.getResources().getString(R.string.string_low_resolution_images_funs));
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42582, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            this.setStatusBarColor2(this.getResources().getColor(R.color.color_white));
            this.setLightStatusBar(true);
        }
    }

    @Override
    public boolean useListModeByDefault() {
        // Returns the inherited listMode field as it stands, with no patch hook, so the default
        // mode follows whatever the base class set.
        return this.listMode;
    }

    @Override
    public void setupFragments(HashMap<String, ListGroupItemForRubbish> caches, List<BaseFileCleanerFragment> fragments) {
        if(!PatchProxy.proxy(new Object[]{caches, fragments}, this, changeQuickRedirect, false, 42583, new Class[]{HashMap.class, List.class}, Void.TYPE).isSupported) {
            // i is the fragment's position, passed on as the fragment's select_position argument,
            // so the fragment order follows the map's iteration order. A HashMap gives no fixed
            // order.
            int i = 0;
            Iterator iter = caches.entrySet().iterator();

            while(iter.hasNext()) {
                Map.Entry entry = (Map.Entry)iter.next();
                fragments.add(LowImageFragment.newInstance(i, (ListGroupItemForRubbish)entry.getValue()));
                ++i;
            }

        }
    }
}

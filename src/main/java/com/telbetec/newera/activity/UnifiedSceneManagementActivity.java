package com.telbetec.newera.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.AdPlacement;
import com.ads.sdk.PopupStats;
import com.ads.sdk.SceneAdapter;
import com.telbetec.newera.R;
import com.telbetec.newera.SceneManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Lists every scene placement that has both a config and an info. Others are left out, since the
 * adapter gets only these.
 */
public class UnifiedSceneManagementActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private void closeActivity(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4428, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4429, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unified_scene_management);
        Map<String, AdPlacement> moduleMap = SceneManager.getModuleMap();
        ArrayList<AdPlacement> placements = new ArrayList<>();
        Iterator<String> it = moduleMap.keySet().iterator();
        while (it.hasNext()) {
            AdPlacement adPlacement = moduleMap.get(it.next());
            // Null placements and placements missing a config or an info are skipped.
            if (adPlacement != null && adPlacement.getConfig() != null && adPlacement.getInfo() != null) {
                placements.add(adPlacement);
            }
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.new_era_recyclerview);
        findViewById(R.id.unified_scene_management_iv_back).setOnClickListener(view -> closeActivity(view));
        SceneAdapter sceneAdapter = new SceneAdapter(this, placements);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sceneAdapter);
        // Reported with false, where the single-scene settings screen reports true.
        PopupStats.reportSettingSwitch("inapp_setting", false);
    }
}

package com.miletix.filesgo.vip.pay;

import androidx.fragment.app.Fragment;

import com.ads.sdk.AdEventReporter;
import com.miletix.filesgo.R;

import java.util.List;

/**
 * Tip page for removing launcher ads. It uses the same layout as the other tip pages.
 */
public class RemoveAdLauncherTipDialogFragment extends BaseTipDialogFragment {
    RemoveAdLauncherTipDialogFragment(List<Fragment> fragments) {
        setFragments(fragments);
    }

    @Override
    void initContent() {
        iconRes = R.drawable.vip_head_img_ad_launcher;
        backgroundRes = R.drawable.color_fff_round_h9;
        text1 = getCloudText("text_stepad_launcher_text1", R.string.string_vip_tip_dailog_ad_launcher_text1);
        text2 = getCloudText("text_stepad_launcher_text2", R.string.string_vip_tip_dailog_ad_launcher_text2);
        openText = getCloudText("text_stepad_launcher_text3", R.string.string_vip_tip_dialog_open);
    }

    /**
     * Shares the My_free_ad type with RemoveAdTipDialogFragment but reports a different event
     * name. Other types send nothing.
     */
    @Override
    void reportClick(String type) {
        switch (VipTipDailogActivity.currentType) {
            case "My_free_ad":
                AdEventReporter.reportNameContainerSource("My", "In_Vitro_AD_Window", "");
                break;
        }
    }
}

package com.miletix.filesgo.vip.pay;

import androidx.fragment.app.Fragment;

import com.ads.sdk.AdEventReporter;
import com.miletix.filesgo.R;

import java.util.List;

/**
 * Tip page for the fast-start offer. It has a single text line.
 */
public class FastStartDialogFragment extends BaseTipDialogFragment {

    FastStartDialogFragment(List<Fragment> fragments) {
        setFragments(fragments);
    }

    @Override
    void initContent() {
        iconRes = R.drawable.vip_head_img_start;
        backgroundRes = R.drawable.color_fff_round_h9;
        text1 = getCloudText("text_stepad_text1", R.string.string_vip_start_dailog_ad_text1);
        openText = getCloudText("text_stepad_text3", R.string.string_vip_tip_dialog_open);
        // This page has no second line, so it is set to an empty string rather than left null.
        text2 = "";
    }

    /**
     * Only My_home_stepad is reported, with currentType itself as the first argument. Other types
     * send nothing.
     */
    @Override
    void reportClick(String type) {
        switch (VipTipDailogActivity.currentType) {
            case "My_home_stepad":
                AdEventReporter.reportNameContainerSource(VipTipDailogActivity.currentType, "Light_Start_Window", "");
                break;
        }
    }
}

package com.miletix.filesgo.vip.pay;

import androidx.fragment.app.Fragment;

import com.ads.sdk.AdEventReporter;
import com.miletix.filesgo.R;

import java.util.List;

/**
 * Tip page for ad removal. Its page number is one past the size of the list given at construction.
 */
public class RemoveAdTipDialogFragment extends BaseTipDialogFragment {

    RemoveAdTipDialogFragment(List<Fragment> fragments) {
        setFragments(fragments);
    }

    @Override
    void initContent() {
        iconRes = R.drawable.vip_head_img_ad;
        backgroundRes = R.drawable.color_fff_round_h9;
        text1 = getCloudText("text_removead_text1", R.string.string_vip_tip_dailog_ad_text1);
        text2 = getCloudText("text_removead_text2", R.string.string_vip_tip_dailog_ad_text2);
        openText = getCloudText("text_removead_text3", R.string.string_vip_tip_dialog_open);
    }

    /**
     * Only My_free_ad is reported, as Window_Free_AD_Recharge. Other types send nothing, and the
     * type argument is unused.
     */
    @Override
    void reportClick(String type) {
        switch (VipTipDailogActivity.currentType) {
            case "My_free_ad":
                AdEventReporter.reportNameContainerSource("My", "Window_Free_AD_Recharge", "");
                break;
        }
    }
}

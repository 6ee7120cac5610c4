package com.miletix.filesgo.vip.pay;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ads.sdk.AdEventReporter;
import com.miletix.filesgo.R;

import java.util.List;

/**
 * Tip page for the auto-clean offer. Its page number is one past the size of the list given here,
 * and hidePageLayout decides whether the page counter is kept visible.
 */
public class AutoCleanTipDialogFragment extends BaseTipDialogFragment {
    private final boolean hidePageLayout;

    public AutoCleanTipDialogFragment(List<Fragment> fragments, boolean hidePageLayout) {
        this.hidePageLayout = hidePageLayout;
        setFragments(fragments);
    }

    @Override
    void initContent() {
        iconRes = R.drawable.vip_head_img_ac;
        backgroundRes = R.drawable.color_fff_round_h9;
        text1 = getCloudText("text_autoclean_text1", R.string.string_vip_tip_dailog_ac_text1);
        text2 = getCloudText("text_autoclean_text2", R.string.string_vip_tip_dailog_ac_text2);
        openText = getCloudText("text_autoclean_text3", R.string.string_vip_tip_dialog_open);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (hidePageLayout) pageLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Ignores type and switches on the static currentType. The caller only gets here when that
     * value is non-empty, because a switch on a null String throws. Types not listed report
     * nothing.
     */
    @Override
    void reportClick(String type) {
        switch (VipTipDailogActivity.currentType) {
            case "My_auto_clean":
                AdEventReporter.reportNameContainerSource("My", "Window_Auto_Clear_Recharge", "");
                break;
            case "My_home_autoclean":
                AdEventReporter.reportNameContainerSource("All", "VIP_Recharge", null);
                break;
            // The first click sets the shared autoShowEnabled flag and reports a retract event.
            // Every later click, from any tip page, reports the recharge event.
            case "My_exam_page":
                if (!VipTipDailogActivity.autoShowEnabled) {
                    VipTipDailogActivity.autoShowEnabled = true;
                    AdEventReporter.reportNameContainerSource("MyTest", "Auto_Clear_Retract", null);
                } else {
                    AdEventReporter.reportNameContainerSource("MyTest", "VIP_Recharge", null);
                }
                break;
        }
    }
}

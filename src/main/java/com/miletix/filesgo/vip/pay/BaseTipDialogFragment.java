package com.miletix.filesgo.vip.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenlenix.ui.views.RoundedImageView;
import com.zenlenix.utils.DeviceUtils;
import com.ads.sdk.ConfigProxy;
import com.miletix.filesgo.R;

import java.util.List;

/**
 * Shared body of the VIP tip pages. Subclasses fill the text and icon fields in initContent, and
 * this class inflates the layout and binds them.
 */
public abstract class BaseTipDialogFragment extends Fragment {
    protected String text1;
    protected String text2;
    protected int iconRes;
    protected int backgroundRes;
    protected String openText;
    protected int currentPage;
    protected String pageNumber;
    protected String pageTotal;
    protected View pageLayout;
    protected List<Fragment> fragments;

    /**
     * Expects this page to be appended to the given list. With 2 fragments already in it, this
     * page becomes number 3. The list reference is kept, so later additions change the total.
     */
    void setFragments(List<Fragment> fragments) {
        currentPage = fragments.size() + 1;
        this.fragments = fragments;
    }

    /**
     * The total is read when the view is created, not at construction. A page created after two
     * others shows "3" and "/3" once it has been added to the list.
     */
    void initPageText() {
        pageNumber = String.valueOf(currentPage);
        pageTotal = "/" + String.valueOf(fragments.size());
    }

    abstract void initContent();

    abstract void reportClick(String type);

    /**
     * Uses the remote value from vip_text_cloud.prop and falls back to the string resource. The
     * fragment must be attached, as getString requires.
     */
    String getCloudText(String key, int resId) {
        return ConfigProxy.getString("vip_text_cloud.prop", key, getString(resId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Content fields are filled before inflating so the bindings below can read them directly.
        initContent();
        initPageText();
        View view = inflater.inflate(R.layout.fragment_remve_ad_tip_dailog, container, false);
        RoundedImageView iconView = view.findViewById(R.id.iv_icon);
        iconView.setCornerRadius(DeviceUtils.dp2px(getActivity(), 9.0F), DeviceUtils.dp2px(getActivity(), 9.0F), 0, 0);
        iconView.setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.text_removead_content1)).setText(text1);
        ((TextView) view.findViewById(R.id.text_removead_content2)).setText(text2);
        ((TextView) view.findViewById(R.id.page1)).setText(pageNumber);
        ((TextView) view.findViewById(R.id.page2)).setText(pageTotal);
        pageLayout = view.findViewById(R.id.pagell);
        TextView nextButton = view.findViewById(R.id.to_open);
        nextButton.setText(openText);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A detached fragment neither reports the click nor opens the pay screen.
                if (getActivity() != null) {
                    if (!TextUtils.isEmpty(VipTipDailogActivity.currentType)) {
                        reportClick(VipTipDailogActivity.currentType);
                    }
                    UserPayHostActivity.start(getActivity(), "others");
                }
            }
        });

        // Card width is screen width minus the qb_px_43 offset on each side, e.g. 1080 - 2 × 120 =
        // 840 px.
        RelativeLayout relative = (RelativeLayout) view.findViewById(R.id.ll_root);
        int width = getResources().getDisplayMetrics().widthPixels;
        float margin = getResources().getDimensionPixelOffset(R.dimen.qb_px_43);
        ViewGroup.LayoutParams ll = relative.getLayoutParams();
        ll.width = (int) (width - margin * 2);
        relative.setLayoutParams(ll);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The button stays visible unless the arguments explicitly set isShowBtn to false.
            // Missing arguments keep it visible.
            boolean isShowBtn = bundle.getBoolean("isShowBtn", true);
            if (!isShowBtn) {
                nextButton.setVisibility(View.GONE);
            }
        }
        return view;
    }
}

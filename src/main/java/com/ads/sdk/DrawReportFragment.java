package com.ads.sdk;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Report screen for a draw feed item: single-choice reasons in a two-column grid, an optional
 * original-link field and a free-text description, submitted through ShortVideoApi. Result is
 * passed to the draw params listener and the fragment removes itself.
 */
public class DrawReportFragment extends com.bytedance.sdk.dp.proguard.s.e implements ReportPresenter {

    private static final String TAG = "dp_draw_report_tag";

    private RecyclerView reportList;
    private ReportOptionAdapter optionAdapter;
    private Button commitButton;
    private EditText originalLinkInput;
    private EditText complainDesInput;
    private TextView desCountView;
    private RelativeLayout originalLinkLayout;

    private int source = 0;

    private ReportVisibilityListener listener;
    private DPWidgetDrawParams drawParams;

    private int position;
    private FeedItemModel reportTarget;

    private String contentId;

    private ReportReason selectedReason;

    /**
     * Clears the previous radio button by hand, since selection is tracked by the binder and not
     * by the adapter.
     */
    private ReportOptionAdapter.OptionSelectListener optionSelectListener = new ReportOptionAdapter.OptionSelectListener() {

        @Override
        public void onOptionSelected(int position, ReportReason reason, int oldPosition,
                                     boolean isSpecificOption) {
            // A null reason leaves the current selection and link field unchanged.
            if (reason == null) {
                return;
            }

            // Only the specific option shows the original-link field; picking any other reason
            // hides it again.
            if (isSpecificOption) {
                // 显示原创链接
                originalLinkLayout.setVisibility(View.VISIBLE);
            } else {
                originalLinkLayout.setVisibility(View.GONE);
            }
            selectedReason = reason;
            // The old row may be scrolled off screen and unbound, so the holder can be null; a
            // rebound row is not cleared here.
            BinderViewHolder oldHolder = (BinderViewHolder) reportList
                    .findViewHolderForAdapterPosition(oldPosition);
            if (oldHolder != null) {
                RadioButton oldRadio = (RadioButton) oldHolder
                        .getView(R.id.ttdp_item_radio_btn);
                oldRadio.setChecked(false);
            }
        }
    };

    @Override
    protected com.bytedance.sdk.dp.proguard.s.a.a_2 i() {
        return newPresenter();
    }

    /**
     * The flag picks which host fragment type is created, the androidx one or the framework one;
     * source is always set to 1.
     */
    public static DrawReportFragment createInstance(boolean isFirstChildFragment) {
        DrawReportFragment reportFragment = new DrawReportFragment();
        reportFragment.setSource(1);
        if (isFirstChildFragment) {
            reportFragment.getFragment();
        } else {
            reportFragment.getFragment2();
        }
        return reportFragment;
    }

    /**
     * The androidx manager wins when both are given; with both null nothing is shown. State-loss
     * commits let this run after onSaveInstanceState.
     */
    public void showIn(FragmentManager fragmentManager,
                              android.app.FragmentManager frameworkFragmentManager, int containId) {
        if (fragmentManager != null) {
            fragmentManager.beginTransaction().replace(containId, getFragment(),
                    TAG).commitAllowingStateLoss();
        } else if (frameworkFragmentManager != null) {
            frameworkFragmentManager.beginTransaction().replace(containId,
                    getFragment2(), TAG).commitAllowingStateLoss();
        }
    }

    /**
     * Looks in the host's own and child managers, because showIn may have used either. Always
     * returns true, even if nothing was found.
     */
    public boolean removeReportFragment() {
        if (e_3 != null) {
            if (e_3.getFragmentManager() != null) {
                Fragment reportFragment = e_3.getFragmentManager()
                        .findFragmentByTag(TAG);
                if (reportFragment != null) {
                    e_3.getFragmentManager()
                            .beginTransaction()
                            .remove(reportFragment)
                            .commitAllowingStateLoss();
                }
            }

            if (e_3.getChildFragmentManager() != null) {
                Fragment reportFragment = e_3.getChildFragmentManager()
                        .findFragmentByTag(TAG);
                if (reportFragment != null) {
                    e_3.getChildFragmentManager()
                            .beginTransaction()
                            .remove(reportFragment)
                            .commitAllowingStateLoss();
                }
            }
        } else if (f != null) {
            if (f.getFragmentManager() != null) {
                android.app.Fragment reportFragment = f.getFragmentManager()
                        .findFragmentByTag(TAG);
                if (reportFragment != null) {
                    f.getFragmentManager()
                            .beginTransaction()
                            .remove(reportFragment)
                            .commitAllowingStateLoss();
                }
            }

            // Framework child fragment managers exist only from API 17.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (f.getChildFragmentManager() != null) {
                    android.app.Fragment reportFragment = f.getChildFragmentManager()
                            .findFragmentByTag(TAG);
                    if (reportFragment != null) {
                        f.getChildFragmentManager()
                                .beginTransaction()
                                .remove(reportFragment)
                                .commitAllowingStateLoss();
                    }
                }
            }
        }


        return true;
    }

    protected ReportPresenterImpl newPresenter() {
        return new ReportPresenterImpl();
    }

    @Override
    protected Object a() {
        return R.layout.ttdp_frag_report;
    }

    @Override
    protected void a(Bundle savedInstanceState) {
    }

    @Override
    protected void a(View root) {
        reportList = (RecyclerView) c(R.id.ttdp_report_list);
        optionAdapter = new ReportOptionAdapter(t(),
                optionSelectListener);
        // Two reason columns per row.
        reportList.setLayoutManager(new GridLayoutManager(t(), 2));
        reportList.setAdapter(optionAdapter);

        originalLinkInput = (EditText) c(R.id.ttdp_report_original_link);
        complainDesInput = (EditText) c(R.id.ttdp_report_complain_des);
        desCountView = (TextView) c(R.id.ttdp_report_des_count);
        originalLinkLayout = (RelativeLayout) c(R.id.ttdp_report_original_link_layout);

        complainDesInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                // Counts UTF-16 chars, so one emoji may count as two.
                desCountView.setText(String.valueOf(s.toString().length()));
            }
        });

        commitButton = (Button) c(R.id.ttdp_btn_report_commit);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: network, then a reason, then the link for code 321; the
                // first failure shows a toast and stops.
                if (!NetworkUtils.isNetworkAvailable(t())) {
                    ToastUtils.showError(s(), s().getResources()
                            .getString(R.string.ttdp_report_no_network_tip));
                    return;
                }

                // Code 0 is rejected like no selection.
                if (selectedReason == null || selectedReason.getCode() == 0) {
                    ToastUtils.showError(s(), s().getResources()
                            .getString(R.string.ttdp_report_item_select_tip));
                    return;
                }


                String originalLink = originalLinkInput.getText().toString();

                // 321 is the code that shows the link field; only it needs a non-empty, valid
                // link.
                if (selectedReason.getCode() == 321) {
                    if (LinkValidator.isEmpty(originalLink) ||
                            !LinkValidator.isValid(originalLink)) {
                        ToastUtils.showTip(s(), s().getResources()
                                .getString(R.string.ttdp_report_original_link_tip));
                        return;
                    }
                }

                // Without a target item nothing is sent, yet the caller is still told the report
                // succeeded.
                if (reportTarget == null) {
                    notifyResult(true);
                    return;
                }
                String desc = complainDesInput.getText().toString();
                // The link is sent even for reasons where its field is hidden, so old text typed
                // there still goes out.
                ShortVideoApi.getInstance().requestAction(
                        contentId,
                        selectedReason.getCode(),
                        reportTarget.getGroupId(),
                        desc,
                        originalLink,
                        new DataResponseCallback<ActionResponse>() {
                            @Override
                            public void onSuccess(ActionResponse data) {
                                AdLog.log("DPReportFragment", "report success");
                                notifyResult(true);
                            }

                            @Override
                            public void onError(int code, String message,
                                                ActionResponse data) {
                                // Failure still closes the fragment through notifyResult.
                                notifyResult(false);
                                AdLog.log("DPReportFragment", "report failed code = " + code + ", msg = " + message);
                            }
                        }
                );
            }
        });
    }

    @Override
    protected void d() {
        super.d();
        // The visibility event is posted only when a listener is set.
        if (listener != null) {
            listener.onShow(this);
            EventBus.getInstance().post(
                    VisibilityEvent.create().setVisible(true).setPosition(position));
        }
    }

    @Override
    public void l() {
        super.l();
    }

    @Override
    public void m() {
        super.m();
        if (listener != null) {
            listener.onHide(this);
            EventBus.getInstance().post(
                    VisibilityEvent.create().setVisible(false).setPosition(position));
        }
    }

    public DrawReportFragment setListener(
            ReportVisibilityListener listener) {
        this.listener = listener;
        return this;
    }

    public DrawReportFragment setSource(int source) {
        this.source = source;
        return this;
    }

    public DrawReportFragment setContent(String contentId, FeedItemModel content) {
        this.contentId = contentId;
        this.reportTarget = content;
        return this;
    }

    public DrawReportFragment setDrawParams(DPWidgetDrawParams drawParams) {
        this.drawParams = drawParams;
        return this;
    }

    public DrawReportFragment setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * 通知接口调用情况
     */
    private void notifyResult(boolean isSuccess) {
        // Removal comes first, so the fragment closes even when no draw listener gets the result.
        removeReportFragment();
        if (drawParams == null || drawParams.mListener == null) {
            return;
        }
        // Group id stays 0 when there is no target item.
        long groupId = 0;
        if(reportTarget != null) {
            groupId = reportTarget.getGroupId();
        }
        Map<String, Object> extraMap = new HashMap<>();
        extraMap.put("group_id", groupId);

        // Both overloads are called, so a listener implementing both sees the result twice.
        if (drawParams != null && drawParams.mListener != null) {
            drawParams.mListener.onDPReportResult(isSuccess);
            drawParams.mListener.onDPReportResult(isSuccess, extraMap);
        }
    }

    public interface ReportVisibilityListener {
        void onShow(com.bytedance.sdk.dp.proguard.s.f fragment);

        void onHide(com.bytedance.sdk.dp.proguard.s.f fragment);
    }

}

package com.norvolix.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.norvolix.core.ui.R;
import com.norvolix.ui.AresWithDrawInfoActivity;
import com.ads.sdk.AppContext;
import com.ads.sdk.AresEventTracker;
import com.ads.sdk.AwardResponse;
import com.ads.sdk.ConfigKey;
import com.ads.sdk.DensityUtils;
import com.ads.sdk.RewardApi;
import com.ads.sdk.RewardConfig;
import com.ads.sdk.RewardManager;
import com.ads.sdk.RewardDialogType;
import com.ads.sdk.JsonParsable;
import com.ads.sdk.ResultCallback;
import com.ads.sdk.SignState;
import com.ads.sdk.SignInRepository;
import com.ads.sdk.SignInStatusResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class AresTaskSignView extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean firstBind = true;
    OnSignListener signListener;
    private LinearLayout signContainer;
    private TextView continuousCheckInDetail;
    private SignInStatusResponse signData;

    private final RewardManager rewardManager;
    public interface OnSignListener {
        void onSignSuccess(AwardResponse awards);
        void onSignDataLoaded(AwardResponse awards);
    }

    public AresTaskSignView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AresTaskSignView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.ares_task_sign_view, this);
        signContainer = findViewById(R.id.ll_sign);
        continuousCheckInDetail = findViewById(R.id.ares_tv_continuous_check_in_detail);
        setOnClickListener(this);
        this.rewardManager = new RewardManager(context);
        
    }

    public void setData(final SignInStatusResponse responseBody) {
        if (PatchProxy.proxy(new Object[]{responseBody}, this, changeQuickRedirect, false, 10256, new Class[]{SignInStatusResponse.class},
                  Void.TYPE).isSupported) {
            return;
        }
        signContainer.removeAllViews();
        signData = responseBody;
        // The old items are already removed and signData is stored before this check, so a null
        // response leaves an empty row and makes clicks do nothing.
        if (responseBody == null || responseBody.getAwards() == null) {
            return;
        }
        List<RewardConfig> awardItems = responseBody.getAwards();
        int totalReward = 0;
        for (int i = 0; i < awardItems.size(); i++) {
            final RewardConfig award = awardItems.get(i);
            View item = LayoutInflater.from(getContext()).inflate(R.layout.ares_checkin_checked_item_view, this, false);

            // Weight 1 with zero width splits the row evenly among however many awards arrive.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            signContainer.addView(item,params);
            final TextView day = item.findViewById(R.id.tv_day);
            final TextView coin = item.findViewById(R.id.tv_coin);
            final ImageView status = item.findViewById(R.id.iv_status);
            final FrameLayout fl_double = item.findViewById(R.id.fl_double);
            final LottieAnimationView lottieDoubleStatus = item.findViewById(R.id.lottie_double_status);
            final LottieAnimationView lottieDoubleBoxStatus = item.findViewById(R.id.lottie_double_box_status);
            // Day text, icon and current or signed state all come from this helper for the given
            // index.
            SignState helper = SignState.resolve(responseBody, i);

            day.setText(helper.getLabel(i));
            day.setTextColor(AppContext.getAppContext().getResources().getColor(helper.canDouble()?R.color.ares_default_text_color_withdraw_cash:R.color.ares_color_800000));
            coin.setText(String.valueOf(award.getValue()));
            status.setImageResource(helper.getIcon(i));

            // days 3 and 7 show the box animation instead of the plain one
            if (i == 2 || i == 6){
                setTopMargin(coin, DensityUtils.dp2px(getContext(), 2.0f));
                lottieDoubleBoxStatus.setVisibility(VISIBLE);
                lottieDoubleStatus.setVisibility(GONE);
            } else {
                setTopMargin(coin, 0);
                lottieDoubleBoxStatus.setVisibility(GONE);
                lottieDoubleStatus.setVisibility(VISIBLE);
            }
            fl_double.setVisibility(helper.canDouble()?VISIBLE:GONE);
            status.setVisibility(helper.canDouble()?GONE:VISIBLE);
            coin.setVisibility(helper.canSign()?VISIBLE:GONE);
            totalReward += award.getValue();
        }
        // The summed values are doubled because the banner advertises the total for signing with
        // doubling on every day; e.g. awards summing to 140 show 280.
        totalReward *= 2;
        // When there are no awards or all values are zero, the detail text is left as it was, not
        // cleared.
        if (totalReward > 0) {
            String rewardText = totalReward + "金币";
            String text = "连续7天翻倍签到，可得" + rewardText;
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // highlight the day count and the coin total
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF521E")), 2, ("连续" + "7").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // Runs from the end of the fixed prefix to the end of the string, covering the number
            // and the coin unit together.
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF521E")), ("连续" + "7" + "天翻倍签到，可得").length(), text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            continuousCheckInDetail.setText(ssb);
        }
        // An automatic sign request is made at most once per view instance, on the first bind
        // only; later refreshes never trigger it even if still unsigned.
        if (firstBind) {
            if (!responseBody.isSigned()) {
                requestSign();
            }
            firstBind = false;
        }
    }

    private static void setTopMargin(TextView textView, int topMargin) {
        if (PatchProxy.proxy(new Object[]{textView, Integer.valueOf(topMargin)}, null, changeQuickRedirect, true, 10257,
                  new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Assumes the coin text sits directly in a FrameLayout; another parent type would throw a
        // ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        textView.setLayoutParams(layoutParams);
    }

    private void requestSign() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10258,
                  new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Signing is gated by a remote config flag; any value other than "1", including null,
        // skips the request silently.
        if (!"1".equals(ConfigKey.CLOUD_KEY_SIGN.getValue())) {
            return;
        }


        SignInRepository.fetchAward(new ResultCallback() {
            @Override
            public void onSuccess(JsonParsable result) {
                AwardResponse awards = (AwardResponse) result;
                if (signListener != null) {
                    signListener.onSignSuccess(awards);
                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10259,
                  new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the view itself has this listener set here; the other ids match only if the
        // listener is attached to those child views as well.
        if (v.getId() == R.id.iv_user_avatar) {
            AresEventTracker.trackLogin();
        } else if (v.getId() == R.id.tv_withdraw_cash) {
            getContext().startActivity(new Intent(getContext(), AresWithDrawInfoActivity.class));
        } else if (v == this) {
            // The order matters: an undoubled state always offers the rewarded double first, even
            // before today's sign-in, and the toast only shows once doubling is done.
            if (signData != null) {
                if (!signData.isDoubled()) {
                    // The doubled award is fetched only after the reward flow reports completion;
                    // the tracking event below is sent as soon as the request starts.
                    rewardManager.load(RewardDialogType.SIGN_REWARD_DOUBLE_REWARD, new RewardApi.Callback() {
                        @Override
                        public void onComplete() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10215,
                                  new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            SignInRepository.fetchDoubledAward(new ResultCallback() {
                                @Override
                                public void onSuccess(JsonParsable result) {
                                    AwardResponse awards = (AwardResponse) result;
                                    if (signListener != null) {
                                        // Doubled results go to onSignDataLoaded, not
                                        // onSignSuccess, so the listener can tell the two apart.
                                        signListener.onSignDataLoaded(awards);
                                    }
                                }

                                @Override
                                public void onError(int code, String msg) {

                                }
                            });
                        }
                    });
                    Bundle bundle = new Bundle();
                    bundle.putString("name_s", "sign_double");
                    AppContext.sendEvent("Ares", 67262581, bundle);
                } else if (signData.isSigned()) {
                    Toast.makeText(getContext(), "今日已签到，明天继续", Toast.LENGTH_LONG).show();
                } else {
                    requestSign();
                }
            }
        }
    }

    /**
     * Only one listener is kept; setting a new one replaces the previous, and null disables
     * callbacks.
     */
    public void setOnDoSignSuccessListener(OnSignListener completeTaskListener) {
        this.signListener = completeTaskListener;
    }
}

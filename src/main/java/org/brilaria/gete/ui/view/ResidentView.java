package org.brilaria.gete.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.sdk.FeedClickConfig;
import com.ads.sdk.FunctionEventReporter;
import com.ads.sdk.StickyItem;
import com.ads.sdk.StickyType;
import com.galmera.locker.sdk.SLPowerActivity;

import java.util.List;

import org.control.center.JumpRouter;
import org.brilaria.gete.message.R;

@SuppressWarnings("all")
public class ResidentView extends LinearLayout {
    public Context context;
    public BallStateListener listener;

    public static Context contextOf(ResidentView view) {
        return view.context;
    }

    /**
     * Only two, three or four items inflate a layout. Any other count leaves the view empty, and
     * the listener is never called.
     */
    public void bind(List<StickyItem> ads, BallStateListener listener) {
        this.listener = listener;
        int adSize = ads.size();
        switch (adSize) {
            case 2:
                inflate(context, R.layout.aa_resident_two_ball, this);
                bindBallViews(ads, "ball_two");
                break;
            case 3:
                inflate(context, R.layout.aa_resident_three_ball, this);
                bindBallViews(ads, "ball_three");
                break;
            case 4:
                inflate(context, R.layout.aa_resident_four_ball, this);
                bindBallViews(ads, "ball_four");
                break;
        }
    }

    private void bindBallViews(List<StickyItem> adData, String pre) {

        // reflects the last bound ball's dot state
        boolean hasCpuCardAd = false;
        for (int i = 0; i < adData.size(); i++) {
            View ball = null;
            String resName = pre + "_" + i;

            // Balls are found by id name pre + "_" + index, e.g. "ball_three_2" for the third item
            // of a three-ball layout. An unknown name yields no view, so that item is skipped
            // without a click handler.
            int resId = context.getResources().getIdentifier(resName, "id", context.getPackageName());
            try {
                ball = findViewById(resId);
                if (ball == null) continue;
            } catch (Exception e) {
                continue;
            }
            ImageView ivBall = ball.findViewById(R.id.aa_resident_icon);
            TextView tvBall = ball.findViewById(R.id.aa_resident_ball_title);
            ImageView tipsDot = ball.findViewById(R.id.aa_resident_ball_dot);
            StickyItem st = adData.get(i);
            int index = i;
            ball.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dot is hidden on tap, and any active lock-screen instance is marked
                    // dismissed before the jump starts.
                    tipsDot.setVisibility(INVISIBLE);
                    if (SLPowerActivity.activeInstance != null) {
                        SLPowerActivity.activeInstance.isDismissed = true;
                    }
                    JumpRouter.parse(contextOf(ResidentView.this), st.getUrl()).setPackage(st.getSummary()).start();

                    // 上报
                    FunctionEventReporter.reportPermanentClick(st.getTypeName(), st.getKey() , index, st.getExtra(), st.isAvailable() ? 2: 1);
                    // The host is finished only when this flag is set and the view's context is an
                    // activity.
                    if(FeedClickConfig.shouldFinishAfterOpen()) {
                        Context context = getContext();
                        if(context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }

                }
            });
            // An item with an empty type name keeps its click handler but gets no icon, title, dot
            // or bind-time report.
            if (st == null || TextUtils.isEmpty(st.getTypeName())) continue;
            if (TextUtils.equals(st.getType().label, StickyType.TYPE_CPU.label)) {
                ivBall.setImageResource(R.drawable.aa_resident_ball_cpu);
            } else if (TextUtils.equals(st.getType().label, StickyType.TYPE_BOOST.label)) {
                ivBall.setImageResource(R.drawable.aa_resident_ball_boost);
            } else if (TextUtils.equals(st.getType().label, StickyType.TYPE_SCAN.label)) {
                 // Scan items whose URL contains "alipay" get a separate icon.
                 if(st.getUrl().contains("alipay")) {
                     ivBall.setImageResource(R.drawable.aa_resident_ball_scan_ali);
                 } else {
                     ivBall.setImageResource(R.drawable.aa_resident_ball_scan);
                 }
            } else if (TextUtils.equals(st.getType().label, StickyType.TYPE_RUBBISH.label)) {
                ivBall.setImageResource(R.drawable.aa_resident_ball_rubbish);
            } else if (TextUtils.equals(st.getType().label, StickyType.TYPE_HEALTH_QR_CODE.label)) {
                ivBall.setImageResource(R.drawable.aa_resident_ball_health_qr_code);
            }
            if (!TextUtils.isEmpty((st.getTitle()))) {
                tvBall.setText(st.getTitle());
            }
            if (st.isAvailable()) {
                tipsDot.setVisibility(VISIBLE);
                hasCpuCardAd = true;
            } else {
                tipsDot.setVisibility(INVISIBLE);
                hasCpuCardAd = false;
            }
            // Reported once per fully bound item at bind time, with status 2 for available items
            // and 1 otherwise.
            FunctionEventReporter.reportPermanentShow(st.getTypeName(), st.getKey() , i, st.getExtra(), st.isAvailable() ? 2: 1);

        }
        // The listener gets View.GONE when the last fully bound ball is available, and 16
        // otherwise.
        if(listener != null) {
            if(hasCpuCardAd) {
                listener.onStateChanged(View.GONE);
            } else {
                listener.onStateChanged(16);
            }
        }
    }

    public ResidentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);

    }

    public ResidentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);

    }

    private void setContext(Context context) {
        this.context = context;
    }

    public interface BallStateListener {
        void onStateChanged(int state);
    }
}

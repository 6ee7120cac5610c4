package com.selritec.scanner.base.widget;

import com.ads.sdk.PropertyUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.utils.StorageUtils;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Full-screen cleaning animation. The icon spins, then fades, then the result text slides to a
 * pivot. The callback is told when that sequence ends or is cut short. Each method first asks
 * PatchProxy whether a hot patch handles it, and returns at once if so.
 */
public class RubbishCleanLayout extends FrameLayout{
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private View cleanContent;  //扫描的内容布局
    private RubbishCleanView cleanView; //扫描的动画布局
    private ImageView icon;
    private TextView titleView;
    private long junkSize;
    private final long longDuration = 1000;
    private final long shortDuration = 500;

    private ValueAnimator rotateAnimator;
    private ValueAnimator.AnimatorUpdateListener rotateListener;
    private ValueAnimator fadeAnimator;
    private ValueAnimator.AnimatorUpdateListener fadeListener;
    private ValueAnimator countAnimator;
    private ValueAnimator.AnimatorUpdateListener countListener;
    private ImageView turboIcon;        //turbo图标
    private ImageView backIcon;
    private RubbishCleanCallback callback;

    private View textLayout = null;             //文字部分的全部内容的布局
    private TextView resultTitle = null;        //结果页面的标题
    private TextView resultContent = null;

    private float textStartY = -1;              //文字部分全部内容的起始终点
    private float textEndY = -1;

    private boolean cleanFinished = false;      //真实动画，finish true
    private boolean autoFinishAnim = true;      //自动结束动画 true

    private ValueAnimator slideAnimator = null;

    public RubbishCleanLayout(Context context) {
        super(context);
        initViews(context);
    }

    public RubbishCleanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RubbishCleanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    public void setCallback(RubbishCleanCallback callback) {
        this.callback = callback;
    }
    /**
     * Switches the header into the cleaning look and shows the turbo icon.
     */
    public void showCleaning() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45114, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        icon.setImageResource(R.drawable.rubbish_cleaning_whire);   //设置图片
        titleView.setText(R.string.string_advanced_junk_clean);     //头部标题
        turboIcon.setVisibility(VISIBLE);
    }

    public void setTitle(int titleRes) {
        if (PatchProxy.proxy(new Object[]{new Integer(titleRes)}, this, changeQuickRedirect, false, 45115, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (titleView != null) {
            titleView.setText(titleRes);
        }
    }

    /**
     * This is also used as the fade's start delay and is part of the spin and count durations.
     * initViews sets it before initAnimators runs, so the fade picks up the final value.
     */
    private long startDelay = 500; //延迟时长

    //初始化view
    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 45116, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        inflate(context, R.layout.activity_rubbish_cleaning, this);
        //扫描总时长
        int isLong = PropertyUtils.getInt("common_result_priority.prop", "result_anim_time_islong", 1);
        if (1 == isLong) {
            startDelay = 800;
        } else {
            startDelay = 500;
        }
        icon = (ImageView) findViewById(R.id.layout_rubbish_startivpool);
        cleanView = (RubbishCleanView) findViewById(R.id.layout_rubbish_cleanview);
        (this.titleView = (TextView) findViewById(com.fennevel.master.R.id.tv_title)).setText(R.string.junk_files);
        titleView.setTextColor(getResources().getColor(com.syvidor.applock.R.color.white)); //头部文字颜色
        turboIcon = (ImageView) findViewById(R.id.layout_rubbish_turboclean_icon);
        textLayout = findViewById(R.id.layout_rubbish_text_ll);
        resultTitle = (TextView) findViewById(R.id.layout_rubbish_text_title);
        resultContent = (TextView) findViewById(R.id.layout_rubbish_text_content);
        resultTitle.setTextColor(getResources().getColor(com.syvidor.applock.R.color.white)); //内容文字颜色
        resultContent.setTextColor(getResources().getColor(com.syvidor.applock.R.color.white));

        cleanContent = findViewById(R.id.layout_rubbish_clean_content);
        // This must come after the views are found and startDelay is set. The listeners built here
        // touch icon and turboIcon, and the fade delay is read from startDelay.
        initAnimators();

        //监听扫描完毕
        cleanView.setiListener(new RubbishCleanView.CleanListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCleanFinished() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45078, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Records that the scan view is done even when auto-finish is off. onCleanReady
                // can then start the fade later.
                cleanFinished = true;
                if (autoFinishAnim) {
                    startFadeOut();
                }
            }
        });

        backIcon = (ImageView) findViewById(com.fennevel.master.R.id.iv_back);
        backIcon.setImageResource(R.drawable.icon_title_white_back);
        backIcon.setOnClickListener(new OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 45066, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onBackClicked();
                }

            }
        });
    }

    /**
     * Captures where the text starts and where it should end before fading. textEndY centres the
     * text block on the pivot. For example, pivot Y 600 and height 200 give 600 - 100 = 500. The
     * height is halved in int arithmetic, so an odd height loses the half pixel.
     */
    private void startFadeOut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45117, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        textStartY = textLayout.getY();
        View pivot = findViewById(R.id.layout_rubbish_pivot);
        textEndY = pivot.getY() - ((float) (textLayout.getHeight() / 2));
        fadeAnimator.start();
    }

    /**
     * Rebuilds rotateAnimator so that the new mode takes effect. Call this before
     * startCountAnimation, which starts whichever animator exists at that moment.
     */
    public void setFinishCleaningAnimAutomatically(boolean autoFinishCleaningAnim) {
        if (PatchProxy.proxy(new Object[]{new Byte(autoFinishCleaningAnim ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 45118, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.autoFinishAnim = autoFinishCleaningAnim;
        startRotation();
    }

    //true 真实的扫描完毕
    public void onCleanReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45119, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //动画已经自动结束
        if (autoFinishAnim) {
            return;
        }
        //扫描未结束  自动结束动画
        if (!cleanFinished) {
            autoFinishAnim = true;
        } else { //扫描结束 结束动画
            startFadeOut();
        }
    }

    //页面回调
    public interface RubbishCleanCallback {
        void onCleanFinished();
        void onBackClicked();
    }

    /**
     * Starts the spin, the scan view and the size counter together. The counter runs from 0 up to
     * the numeric part of the split size, and the unit part is appended on each frame.
     */
    public void startCountAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45120, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final String[] sizeParts = StorageUtils.splitSizeParts(junkSize); //拆分大小
        rotateAnimator.start();
        cleanView.startAnimation();
        // The counter is built only on the first call. Its target, unit and duration stay fixed
        // from then on, even if setJunkSize or startDelay change afterwards.
        if (countAnimator == null)
        {
            countListener = new ValueAnimator.AnimatorUpdateListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 45087, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (resultTitle != null) {
                        resultTitle.setText(StorageUtils.formatDecimal(((Float) animation.getAnimatedValue()).floatValue()) + sizeParts[1]);
                    }
                }
            };
            countAnimator = ValueAnimator.ofFloat(new float[]{0.0f, Float.valueOf(sizeParts[0]).floatValue()});
            countAnimator.addUpdateListener(countListener);
            // Same length as the auto-finish spin, so both end together. For example, anim time
            // 2000 with delay 800 gives 3300 ms.
            countAnimator.setDuration((cleanView.getAnimTime() + 500) + startDelay);
        }
        countAnimator.start();
    }

    /**
     * Cancelling the fade or the slide fires its cancel listener, which reports onCleanFinished to
     * the callback. Stopping mid-sequence therefore still notifies the page.
     */
    public void stopAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45121, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
        if (fadeAnimator != null && fadeAnimator.isStarted()) {
            fadeAnimator.cancel();
        }
        if (slideAnimator != null && slideAnimator.isStarted()) {
            slideAnimator.cancel();
        }
        if (countAnimator != null && countAnimator.isStarted()) {
            countAnimator.cancel();
        }
        if (cleanView != null) {
            cleanView.stopAnimation();
        }
    }

    private void startRotation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45122, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //自动结束动画时加速旋转一次，否则无限循环旋转
        if (autoFinishAnim) {
            rotateAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1240.0f});
            rotateAnimator.setInterpolator(new AccelerateInterpolator());
            rotateAnimator.addUpdateListener(rotateListener);
            rotateAnimator.setDuration((cleanView.getAnimTime() + 500) + startDelay);
            return;
        }
        rotateAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 360.0f});
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.addUpdateListener(rotateListener);
        rotateAnimator.setDuration(600);
    }

    private void initAnimators() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45123, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        //图片旋转动画设置
        rotateListener = new ValueAnimator.AnimatorUpdateListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 45073, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                icon.setRotation(((Float) animation.getAnimatedValue()).floatValue());
            }
        };
        // Needs rotateListener to exist first, because both branches of startRotation attach it.
        startRotation();

        //透明度过渡
        fadeListener = new ValueAnimator.AnimatorUpdateListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 45092, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float progress = ((Float) animation.getAnimatedValue()).floatValue();
                icon.setAlpha(progress);
                turboIcon.setAlpha(progress);
            }
        };
        // Alpha goes from 1 to 0 on the icon and the turbo icon together.
        fadeAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
        fadeAnimator.addUpdateListener(fadeListener);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            public ChangeQuickRedirect changeQuickRedirect;
            private boolean cancelled = false;

            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 45076, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (cancelled) {
                    cancelled = false;
                    return;
                }
                // The slide only follows a fade that completes normally. A cancelled fade skips
                // the slide and reports completion straight away.
                slideTextToPivot();
            }

            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 45075, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                cancelled = true;
                if (callback != null) {
                    callback.onCleanFinished();
                }
            }
        });
        fadeAnimator.setDuration(500);
        fadeAnimator.setStartDelay(startDelay);
    }


    //正文内容滑动动画
    private void slideTextToPivot() {
        // Once slideAnimator exists, later calls return here. The slide therefore runs at most
        // once per layout instance.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45124, new Class[0], Void.TYPE).isSupported || slideAnimator != null) {
            return;
        }
        //初始化正文内容动画
        slideAnimator = ValueAnimator.ofFloat(new float[]{textStartY, textEndY});
        slideAnimator.setDuration(longDuration);
        slideAnimator.setInterpolator(new DecelerateInterpolator());
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 45091, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                textLayout.setY(((Float) animation.getAnimatedValue()).floatValue());
            }
        });
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            public ChangeQuickRedirect changeQuickRedirect;
            private boolean cancelled = false;

            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 45113, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (cancelled) {
                    cancelled = false;
                    return;
                }
                //回调结束
                if (callback != null) {
                    callback.onCleanFinished();
                }
            }

            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 45112, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                cancelled = true;
                if (callback != null) {
                    callback.onCleanFinished();
                }
            }
        });
            slideAnimator.start();
    }

    /**
     * Only read by startCountAnimation, and only on its first call. Set it before that call.
     */
    public void setJunkSize(long junkSize) {
        this.junkSize = junkSize;
    }

    public void setResultSummary(CharSequence summary) {
        if (PatchProxy.proxy(new Object[]{summary}, this, changeQuickRedirect, false, 45125, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty summary hides the content line rather than showing blank text.
        if (!TextUtils.isEmpty(summary)) {
            resultContent.setVisibility(View.VISIBLE);
            resultContent.setText(summary);
        } else {
            resultContent.setVisibility(View.GONE);
        }
    }

    public void setResultTitleVisible (boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 45126, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (resultTitle != null) {
            resultTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}

package com.notification.nc.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.ui.views.CustomFontTextView;
import com.zenlenix.utils.LauncherAnimUtils;
import com.lib.notification.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Notification-cleaning animation. A black hole spins in the centre while image frames fly into it
 * from alternating sides, then the count text rises and the listener is told the animation is
 * done.
 */
public class NCAnimView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private FrameLayout container;
    private int count;
    private ValueAnimator countAnimator;
    private ValueAnimator.AnimatorUpdateListener countUpdateListener;
    private ImageView blackHole;
    private final int startIndex;
    private final Handler handler;
    private CustomFontTextView noticeText;
    private TextView subText;
    private View spacer;
    private ObjectAnimator rotateAnimator;
    private ValueAnimator moveAnimator;
    private List<ImageView> imageViews;
    /**
     * This array is never read. animateFrame picks each frame's drawable through its own switch.
     */
    private final int[] animDrawables;
    private AnimEndListener endListener;
    /**
     * Number of flying frames. It is 5 by default, and start() raises it to 7 when netMode == 1,
     * but nothing lowers it again.
     */
    private int animCount;
    private float startY;
    private float endY;
    /**
     * The last signed vertical offset used for even and odd frames. The next frame on the same
     * side flips sign, so successive frames come from above and below in turn.
     */
    private int evenOffset;
    private int oddOffset;

    public NCAnimView(Context viewContext, AttributeSet attrs) {
        super(viewContext, attrs);
        this.container = null;
        this.blackHole = null;
        this.noticeText = null;
        this.subText = null;
        this.animDrawables = new int[]{R.drawable.nc_anim_one, R.drawable.nc_anim_two, R.drawable.nc_anim_three, R.drawable.nc_anim_four, R.drawable.nc_anim_five};
        this.animCount = 5;
        this.startIndex = 0;
        this.handler = new Handler() {

            public void handleMessage(Message message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 38534, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (message.what == 0) {
                    NCAnimView.this.showFrame(message.arg1);
                }
            }
        };
        // -1 means not measured yet. animateNoticeRise sets the real values, and getEndY returns
        // -1 until then.
        this.startY = -1.0f;
        this.endY = -1.0f;
        this.evenOffset = 0;
        this.oddOffset = 0;
        init(viewContext);
    }

    public NCAnimView(Context viewContext, AttributeSet attrs, int defStyleAttr) {
        super(viewContext, attrs, defStyleAttr);
        this.container = null;
        this.blackHole = null;
        this.noticeText = null;
        this.subText = null;
        this.animDrawables = new int[]{R.drawable.nc_anim_one, R.drawable.nc_anim_two, R.drawable.nc_anim_three, R.drawable.nc_anim_four, R.drawable.nc_anim_five};
        this.animCount = 5;
        this.startIndex = 0;
        this.handler = new Handler() {

            public void handleMessage(Message message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 38534, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (message.what == 0) {
                    NCAnimView.this.showFrame(message.arg1);
                }
            }
        };
        this.startY = -1.0f;
        this.endY = -1.0f;
        this.evenOffset = 0;
        this.oddOffset = 0;
        init(viewContext);
    }

    private void init(Context ctx) {
        if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 38522, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = ctx;
        this.container = new FrameLayout(ctx);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        this.container.setLayoutParams(params);
        this.blackHole = new ImageView(ctx);
        this.blackHole.setVisibility(View.GONE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        lp.gravity = Gravity.CENTER;
        // The black hole keeps a 16:10 box matching the screen width. For example, a width of 1080
        // gives a height of 675.
        lp.height = (int) (((double) screenWidth) * 0.625);
        lp.width = screenWidth;
        this.blackHole.setLayoutParams(lp);
        this.blackHole.setImageResource(R.drawable.nc_anim_blackhole);
        this.container.addView(this.blackHole);
        FrameLayout.LayoutParams nlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        nlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        nlp.bottomMargin = (int) ctx.getResources().getDimension(com.dranetix.av.R.dimen.qb_px_48);
        this.noticeText = new CustomFontTextView(ctx);
        this.noticeText.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "Turbo_big_text.ttf"));
        this.noticeText.setPadding(0, (int) ctx.getResources().getDimension(com.dranetix.av.R.dimen.qb_px_2), 0, 0);
        this.noticeText.setVisibility(View.INVISIBLE);
        this.noticeText.setTextSize(24.0f);
        this.noticeText.setTextColor(ctx.getResources().getColor(com.fennevel.master.R.color.color_white));
        this.noticeText.setGravity(Gravity.CENTER);
        this.noticeText.setLayoutParams(nlp);
        this.container.addView(this.noticeText);
        FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        this.subText = new TextView(ctx);
        this.subText.setVisibility(View.INVISIBLE);
        this.subText.setTextSize(16.0f);
        // subText is never filled, but its measured height still enters the rise target in
        // animateNoticeRise.
        this.subText.setText("");
        this.subText.setLayoutParams(tlp);
        this.container.addView(this.subText);
        FrameLayout.LayoutParams slp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(com.dranetix.av.R.dimen.qb_px_120));
        slp.gravity = Gravity.CENTER;
        this.spacer = new View(ctx);
        this.spacer.setVisibility(View.INVISIBLE);
        this.spacer.setLayoutParams(slp);
        // An invisible centred band. Its Y position is what the notice text rises toward.
        this.container.addView(this.spacer);
        addView(this.container);
    }

    public void setCount(int newCount) {
        this.count = newCount;
    }

    public float getEndY() {
        return this.endY;
    }

    /**
     * Runs once, after the last frame ends. The positions are read at call time, so the layout
     * must already be done.
     */
    private void animateNoticeRise() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38523, new Class[0], Void.TYPE).isSupported) {
            this.startY = this.noticeText.getY();
            // The end position centres the text pair above the spacer's top edge. For example, a
            // spacer at y = 600 with heights 60 and 40 gives 600 - 50 = 550.
            this.endY = this.spacer.getY() - ((float) ((this.noticeText.getHeight() + this.subText.getHeight()) / 2));
            // The animator is only built and started if it does not exist yet, so a later call
            // just updates startY and endY without replaying the motion.
            if (this.moveAnimator == null) {
                this.moveAnimator = ValueAnimator.ofFloat(this.startY, this.endY);
                this.moveAnimator.setDuration(1000);
                this.moveAnimator.setInterpolator(new DecelerateInterpolator());
                this.moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 38518, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                            NCAnimView.this.noticeText.setY(((Float) animation.getAnimatedValue()).floatValue());
                        }
                    }
                });
                this.moveAnimator.addListener(new AnimatorListenerAdapter() {

                    public void onAnimationEnd(Animator animation) {
                        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 38521, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            super.onAnimationEnd(animation);
                            if (NCAnimView.this.endListener != null) {
                                NCAnimView.this.endListener.onFinished();
                            }
                        }
                    }
                });
                this.moveAnimator.start();
            }
        }
    }

    /**
     * Call setCount before this method. The count is read when frame 2 appears.
     */
    public void start(AnimEndListener listener, int netMode) {
        if (!PatchProxy.proxy(new Object[]{listener, Integer.valueOf(netMode)}, this, changeQuickRedirect, false, 38524, new Class[]{AnimEndListener.class, Integer.TYPE}, Void.TYPE).isSupported) {
            this.endListener = listener;
            if (this.blackHole != null) {
                this.blackHole.setVisibility(View.VISIBLE);
            }
            if (netMode == 1) {
                this.animCount = 7;
            }
            startBlackHoleIntro();
        }
    }

    private void startBlackHoleIntro() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38525, new Class[0], Void.TYPE).isSupported && this.blackHole != null) {
            // Runs at one turn every 2 seconds until the outro ends or the view is detached.
            this.rotateAnimator = LauncherAnimUtils.createAnimatorByName(this.blackHole, "rotation", 0.0f, 360.0f);
            this.rotateAnimator.setDuration(2000);
            this.rotateAnimator.setRepeatCount(2147483646);
            this.rotateAnimator.setInterpolator(new LinearInterpolator());
            ObjectAnimator scaleY = LauncherAnimUtils.createAnimatorByName(this.blackHole, "scaleY", 0.0f, 1.0f);
            ObjectAnimator scaleX = LauncherAnimUtils.createAnimatorByName(this.blackHole, "scaleX", 0.0f, 1.0f);
            ObjectAnimator alpha = LauncherAnimUtils.createAnimatorByName(this.blackHole, "alpha", 0.0f, 1.0f);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(new Animator[]{scaleY, scaleX, alpha});
            set.setDuration(500);
            set.addListener(new Animator.AnimatorListener() {

                public void onAnimationStart(Animator animator) {
                }

                public void onAnimationEnd(Animator animator) {
                    if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 38520, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        NCAnimView.this.rotateAnimator.start();
                        // Frames are only scheduled after the intro finishes, so the first frame
                        // shows 500 ms after start.
                        NCAnimView.this.scheduleAnimFrames();
                    }
                }

                public void onAnimationCancel(Animator animator) {
                }

                public void onAnimationRepeat(Animator animator) {
                }
            });
            set.start();
        }
    }

    private void scheduleAnimFrames() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38526, new Class[0], Void.TYPE).isSupported) {
            for (int i = 0; i < this.animCount; i++) {
                Message msg = new Message();
                msg.arg1 = i;
                msg.what = 0;
                // Frame i is posted at i * 500 ms, so with 7 frames the last one fires 3 seconds
                // after scheduling. Pending messages are never removed.
                this.handler.sendMessageDelayed(msg, (long) (i * 500));
            }
        }
    }

    private void showFrame(int index) {
        ImageView view;
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 38527, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // Frame 2 also fades in the notice text. That makes animCount at least 3 a requirement
            // for the text to ever appear.
            if (index == 2) {
                this.noticeText.setVisibility(View.VISIBLE);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(1000);
                this.noticeText.startAnimation(alphaAnimation);
                // For counts of 3 or more, the number counts up from 0 over 1.5 s after the fade.
                // Smaller counts are shown straight away as the final figure.
                if (this.count >= 3) {
                    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {
                            if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 38535, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                                if (NCAnimView.this.countAnimator == null) {
                                    NCAnimView.this.countUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

                                        public void onAnimationUpdate(ValueAnimator animation) {
                                            if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 38517, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported && NCAnimView.this.noticeText != null) {
                                                NCAnimView.this.noticeText.setText(String.format(Locale.US, NCAnimView.this.context.getString(R.string.string_intercepted_notice), new Object[]{((Integer) animation.getAnimatedValue()).intValue() + ""}));
                                            }
                                        }
                                    };
                                    // Built once with the count in place at that moment, so a
                                    // later setCount does not change the counting target.
                                    NCAnimView.this.countAnimator = ValueAnimator.ofInt(0, NCAnimView.this.count);
                                    NCAnimView.this.countAnimator.addUpdateListener(NCAnimView.this.countUpdateListener);
                                    NCAnimView.this.countAnimator.setDuration(1500);
                                }
                                NCAnimView.this.countAnimator.start();
                            }
                        }
                    });
                } else if (this.noticeText != null) {
                    this.noticeText.setText(String.format(Locale.US, this.context.getString(R.string.string_intercepted_notice), new Object[]{this.count + ""}));
                }
            }
            if (this.imageViews == null) {
                this.imageViews = new ArrayList<>();
            }
            // reuse a frame view whose previous animation has finished (tag 0)
            ImageView freeFrame = null;
            Iterator<ImageView> it = this.imageViews.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ImageView item = it.next();
                // Tag 1 marks a view in use and tag 0 marks it free. A view is only set back to 0
                // when its 2 s animation ends, and frames start 500 ms apart, so about four views
                // end up in the pool.
                if (item.getTag() != null && ((Integer) item.getTag()).intValue() == 0) {
                    item.setTag(1);
                    freeFrame = item;
                    break;
                }
            }
            if (freeFrame == null) {
                view = new ImageView(this.context);
                view.setTag(1);
                this.imageViews.add(view);
                addView(view);
            } else {
                view = freeFrame;
            }
            view.setAlpha(1.0f);
            animateFrame(index, view);
        }
    }

    private void animateFrame(int index, ImageView frame) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(index), frame}, this, changeQuickRedirect, false, 38528, new Class[]{Integer.TYPE, ImageView.class}, Void.TYPE).isSupported && frame != null) {
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // The vertical start lies in [w/8, w/8 + h/2). For example, on a 1080x1920 screen that
            // is 135 to 1094 before the sign flip.
            int verticalOffset = new Random().nextInt(screenHeight / 2) + (screenWidth / 8);
            int horizontalOffset;
            // frames alternate between the left and right edge; each edge flips its vertical side every time
            if (index % 2 == 0) {
                // Even frames start a full screen width to the left (-w) and odd frames a full
                // width to the right (+w). Both slide to the centre.
                horizontalOffset = -screenWidth / 2 - screenWidth / 2;
                // A previous value of 0 or more makes this one negative. Because the first stored
                // value is 0, the first frame on each side always starts above the centre.
                if (this.evenOffset >= 0) {
                    verticalOffset = -verticalOffset;
                }
                this.evenOffset = verticalOffset;
            } else {
                int halfWidth = screenWidth / 2;
                horizontalOffset = halfWidth + halfWidth;
                if (this.oddOffset >= 0) {
                    verticalOffset = -verticalOffset;
                }
                this.oddOffset = verticalOffset;
            }
            frame.setVisibility(View.VISIBLE);
            int drawableRes = R.drawable.nc_anim_one;
            // Index 1 and indices of 5 or more fall back to nc_anim_one, so frames 5 and 6 in
            // netMode 1 both reuse it.
            switch (index) {
                case 0:
                    drawableRes = R.drawable.nc_anim_five;
                    break;
                case 2:
                    drawableRes = R.drawable.nc_anim_three;
                    break;
                case 3:
                    drawableRes = R.drawable.nc_anim_four;
                    break;
                case 4:
                    drawableRes = R.drawable.nc_anim_two;
                    break;
                default:
                    break;
            }
            frame.setImageResource(drawableRes);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = screenWidth;
            layoutParams.height = screenHeight;
            frame.setLayoutParams(layoutParams);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator alpha = LauncherAnimUtils.createAnimatorByName(frame, "alpha", 1.0f, 0.0f);
            ObjectAnimator scaleY = LauncherAnimUtils.createAnimatorByName(frame, "scaleY", 1.0f, 0.1f);
            ObjectAnimator scaleX = LauncherAnimUtils.createAnimatorByName(frame, "scaleX", 1.0f, 0.1f);
            ObjectAnimator xTranslate = LauncherAnimUtils.createAnimatorByName(frame, "translationX", (float) horizontalOffset, 0.0f);
            ObjectAnimator yTranslate = LauncherAnimUtils.createAnimatorByName(frame, "translationY", (float) verticalOffset, 0.0f);
            animatorSet.setDuration(2000);
            animatorSet.playTogether(new Animator[]{alpha, scaleX, scaleY, xTranslate, yTranslate});
            // Only the last scheduled frame ends the sequence. It hides the black hole, raises the
            // text and so leads to the end listener.
            if (index == this.animCount - 1) {
                animatorSet.addListener(new Animator.AnimatorListener() {

                    public void onAnimationStart(Animator animator) {
                    }

                    public void onAnimationEnd(Animator animator) {
                        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 38519, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            NCAnimView.this.startBlackHoleOutro();
                            NCAnimView.this.animateNoticeRise();
                            frame.setTag(0);
                        }
                    }

                    public void onAnimationCancel(Animator animator) {
                    }

                    public void onAnimationRepeat(Animator animator) {
                    }
                });
            } else {
                animatorSet.addListener(new Animator.AnimatorListener() {

                    public void onAnimationStart(Animator animator) {
                    }

                    public void onAnimationEnd(Animator animator) {
                        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 38536, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            frame.setTag(0);
                        }
                    }

                    public void onAnimationCancel(Animator animator) {
                    }

                    public void onAnimationRepeat(Animator animator) {
                    }
                });
            }
            frame.setVisibility(View.VISIBLE);
            animatorSet.start();
        }
    }

    private void startBlackHoleOutro() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38529, new Class[0], Void.TYPE).isSupported && this.blackHole != null) {
            ObjectAnimator scaleY = LauncherAnimUtils.createAnimatorByName(this.blackHole, "scaleY", 1.0f, 0.0f);
            ObjectAnimator scaleX = LauncherAnimUtils.createAnimatorByName(this.blackHole, "scaleX", 1.0f, 0.0f);
            ObjectAnimator alpha = LauncherAnimUtils.createAnimatorByName(this.blackHole, "alpha", 1.0f, 0.0f);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(new Animator[]{scaleY, scaleX, alpha});
            set.setDuration(500);
            set.addListener(new Animator.AnimatorListener() {

                public void onAnimationStart(Animator animator) {
                }

                public void onAnimationEnd(Animator animator) {
                    if (NCAnimView.this.rotateAnimator != null) {
                        NCAnimView.this.rotateAnimator.cancel();
                    }
                }

                public void onAnimationCancel(Animator animator) {
                }

                public void onAnimationRepeat(Animator animator) {
                }
            });
            set.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.rotateAnimator != null) {
            this.rotateAnimator.cancel();
        }
    }

    public interface AnimEndListener {
        void onFinished();
    }
}

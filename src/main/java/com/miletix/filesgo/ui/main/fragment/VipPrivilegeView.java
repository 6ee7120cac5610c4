package com.miletix.filesgo.ui.main.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Collapsible VIP card. When collapsed, only the title row is measured; tapping the title animates
 * the height between the two states.
 */
public class VipPrivilegeView extends LinearLayout implements View.OnClickListener {

    private boolean expanded;
    private ValueAnimator expandAnimator;
    private Drawable arrowDrawable;

    private int collapsedHeight;

    private int expandedHeight;
    private boolean animating;

    private TextView titleText;
    private TextView expireDateText;
    private TextView actionButton;
    private Drawable background;
    public static ChangeQuickRedirect changeQuickRedirect;

    public VipPrivilegeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VipPrivilegeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 43417, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds use the full expanded height rather than h, so the card background keeps its
        // shape while the view is clipped during and after collapse.
        background.setBounds(0, 0, w, expandedHeight);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 43418, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        // Drawn before the children so it sits behind them.
        background.draw(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 43419, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first full measure is captured once as the expanded height; later measures never
        // change it.
        if (expandedHeight == 0) {
            expandedHeight = getMeasuredHeight();
        }
        // While collapsed, only the title row is shown
        if (!animating && !expanded) {
            // Skipped while animating, so the animator's layout-param heights are not overridden
            // mid-animation.
            collapsedHeight = titleText.getMeasuredHeight();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(collapsedHeight, MeasureSpec.EXACTLY);
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43420, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        background = getResources().getDrawable(R.drawable.bg_vip_privilege_card);
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.view_vip_privilege, this);
        titleText = findViewById(R.id.tv_vip_card_title);
        arrowDrawable = getResources().getDrawable(R.drawable.ic_gold_down_arrow);
        titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
        titleText.setOnClickListener(this);
        expireDateText = findViewById(R.id.tv_vip_expire_date);
        actionButton = findViewById(R.id.tv_vip_card_action_btn);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43422, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (v == titleText) {
            changeExpandState(!expanded);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43423, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDetachedFromWindow();
        if (expandAnimator != null) {
            expandAnimator.cancel();
        }
    }

    private void changeExpandState(boolean expand) {
        if (PatchProxy.proxy(new Object[]{new Byte(expand ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43424, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        Log.d("VipPrivilegeView", "changeExpandState() called with: expand = [" + expand + "]");
        // A toggle during a running animation is dropped rather than reversed, so a rapid second
        // tap is ignored.
        if (expandAnimator != null && expandAnimator.isRunning()) {
            Log.e("VipPrivilegeView", "changeExpandState: 切换状态中，简化处理，暂时不支持实时切换");
            return;
        }

        if (expand == this.expanded) {
            return;
        }
        // Set before the animation starts, so onMeasure stops forcing the collapsed height as soon
        // as an expand begins.
        this.expanded = expand;

        int initialAlpha = arrowDrawable.getAlpha();

        // Starts from the current on-screen height, so the animation continues smoothly from
        // wherever the view is.
        expandAnimator = ValueAnimator.ofInt(getHeight(), expand ? expandedHeight : collapsedHeight);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 43310, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }

                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                setLayoutParams(params);
                // Fade the arrow out while expanding, back in while collapsing
                arrowDrawable.setAlpha(initialAlpha + (int) (animation.getAnimatedFraction() * (expand ? -255 : 255)));
            }
        });
        expandAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 43388, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }

                super.onAnimationStart(animation);
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 43389, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }

                super.onAnimationEnd(animation);
                // Only after this does onMeasure apply the collapsed height again.
                animating = false;
            }
        });
        expandAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        expandAnimator.setDuration(300);
        expandAnimator.start();
    }

    /**
     * Does nothing when already collapsed, so it is safe to call repeatedly.
     */
    public void collapse() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43425, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (expanded) {
            changeExpandState(false);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }
}

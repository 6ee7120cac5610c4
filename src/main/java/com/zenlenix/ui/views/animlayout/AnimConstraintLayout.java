package com.zenlenix.ui.views.animlayout;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miletix.filesgo.baselib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 在property中配置并播放属性动画
 */
public class AnimConstraintLayout extends ConstraintLayout implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Every method here first asks PatchProxy. When a patch is loaded for that method, its result
     * is returned and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 元素的动画监听，通知给外部
     */
    public interface ItemAnimatorListener {

        void onItemAnimationStart(int id, Animator animator);

        void onItemAnimationPause(int id, Animator animator);

        void onItemAnimationResume(int id, Animator animator);

        void onItemAnimationCancel(int id, Animator animator);

        void onItemAnimationEnd(int id, Animator animator);

    }

    /**
     * One set per child, keyed by child id. put() replaces an existing entry, so children sharing
     * an id keep only the last added set. All children without an id share View.NO_ID.
     */
    private final SparseArray<AnimatorSet> animatorSets = new SparseArray<>();

    /**
     * Read at callback time, so a listener set after children are added still receives their
     * events.
     */
    private ItemAnimatorListener itemAnimatorListener;

    public AnimConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 35570, new Class[]{AttributeSet.class}, LayoutParams.class);
        if (result.isSupported) {
            return (LayoutParams) result.result;
        }
        // Children inflated from XML get AnimLayoutParams here, and addView relies on that.
        return new AnimLayoutParams(getContext(), attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{child, new Integer(index), params}, this, changeQuickRedirect, false, 35571, new Class[]{View.class, Integer.TYPE, ViewGroup.LayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only AnimLayoutParams carry animation attributes. Children added with other params are
        // added without an animation.
        final AnimLayoutParams animParams = params instanceof AnimLayoutParams ? (AnimLayoutParams) params : null;
        if (animParams != null && hasAnimation(animParams)) {
            AnimatorSet set = new AnimatorSet();
            AnimatorSet.Builder builder = null;
            //手动测量子View大小
            child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The child is not laid out yet, so the UNSPECIFIED measure above gives its natural
            // size. The pivot is fixed from that size and is not updated if constraints later
            // resize the child.
            int childHeight = child.getMeasuredHeight();
            int childWidth = child.getMeasuredWidth();

            // Example: a width of 200 px and a pivotXFraction of 0.5 give pivotX 100.
            child.setPivotX(childWidth * animParams.pivotXFraction);
            child.setPivotY(childHeight * animParams.pivotYFraction);
            if (hasTranslationX(animParams)) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(child, "translationX", animParams.translationXValues);
                // animCount is the total number of plays, while repeatCount counts extra plays. So
                // 3 becomes 2, 1 becomes 0, and -1 stays -1 (ValueAnimator.INFINITE). Values of 0
                // or below -1 never reach here, because hasAnimation rejects them.
                animator.setRepeatCount(animParams.animCount > 0 ? animParams.animCount - 1 : animParams.animCount);
                builder = set.play(animator);
            }
            if (hasTranslationY(animParams)) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(child, "translationY", animParams.translationYValues);
                animator.setRepeatCount(animParams.animCount > 0 ? animParams.animCount - 1 : animParams.animCount);
                // The first configured property opens the builder and each later one joins it with
                // with(), so all properties run together.
                if (builder == null) {
                    builder = set.play(animator);
                } else {
                    builder.with(animator);
                }
            }
            if (hasScaleX(animParams)) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(child, "scaleX", animParams.scaleXValues);
                animator.setRepeatCount(animParams.animCount > 0 ? animParams.animCount - 1 : animParams.animCount);
                if (builder == null) {
                    builder = set.play(animator);
                } else {
                    builder.with(animator);
                }
            }
            if (hasScaleY(animParams)) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(child, "scaleY", animParams.scaleYValues);
                animator.setRepeatCount(animParams.animCount > 0 ? animParams.animCount - 1 : animParams.animCount);
                if (builder == null) {
                    builder = set.play(animator);
                } else {
                    builder.with(animator);
                }
            }
            if (hasRotation(animParams)) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(child, "rotation", animParams.rotationValues);
                animator.setRepeatCount(animParams.animCount > 0 ? animParams.animCount - 1 : animParams.animCount);
                if (builder == null) {
                    builder = set.play(animator);
                } else {
                    builder.with(animator);
                }
            }
            if (hasAlpha(animParams)) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(child, "alpha", animParams.alphaValues);
                animator.setRepeatCount(animParams.animCount > 0 ? animParams.animCount - 1 : animParams.animCount);
                if (builder == null) {
                    builder = set.play(animator);
                } else {
                    builder.with(animator);
                }
            }
            // Set-wide duration and interpolator override those of each child animator.
            set.setDuration(animParams.duration);
            set.setInterpolator(animParams.interpolator);

            set.addListener(new AnimListenerAdapter(child.getId()) {

                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationStart(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 36086, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAnimationStart(animation);
                    if (itemAnimatorListener != null) {
                        // getId() resolves to AnimListenerAdapter.getId(), the child id captured
                        // above, not this layout's id.
                        itemAnimatorListener.onItemAnimationStart(getId(), animation);
                    }
                }

                @Override
                public void onAnimationPause(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 36087, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAnimationPause(animation);
                    if (itemAnimatorListener != null) {
                        itemAnimatorListener.onItemAnimationPause(getId(), animation);
                    }
                }

                @Override
                public void onAnimationResume(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 36088, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAnimationResume(animation);
                    if (itemAnimatorListener != null) {
                        itemAnimatorListener.onItemAnimationResume(getId(), animation);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 36089, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAnimationCancel(animation);
                    if (itemAnimatorListener != null) {
                        itemAnimatorListener.onItemAnimationCancel(getId(), animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 36090, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAnimationEnd(animation);
                    if (itemAnimatorListener != null) {
                        itemAnimatorListener.onItemAnimationEnd(getId(), animation);
                    }
                }
            });
            animatorSets.put(child.getId(), set);
        }
        // The set is only built and stored here, never started. startAnimations or
        // startAnimationsByIds must be called.
        super.addView(child, index, params);
    }

    private boolean hasAnimation(AnimLayoutParams animParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{animParams}, this, changeQuickRedirect, false, 35572, new Class[]{AnimLayoutParams.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        //动画时长不大于0，没有动画
        if (animParams.duration <= 0) {
            return false;
        }
        //循环次数为0或小于-1，没有动画
        if (animParams.animCount == 0 || animParams.animCount < -1) {
            return false;
        }
        //没有配置动画属性，没有动画
        if (!hasTranslationX(animParams) && !hasTranslationY(animParams) && !hasScaleX(animParams) && !hasScaleY(animParams) && !hasRotation(animParams) && !hasAlpha(animParams)) {
            return false;
        }
        return true;
    }

    private boolean hasTranslationX(AnimLayoutParams animParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{animParams}, this, changeQuickRedirect, false, 35573, new Class[]{AnimLayoutParams.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Null means the attribute was absent. parseFloatArray never returns an empty array.
        return animParams.translationXValues != null && animParams.translationXValues.length > 0;
    }

    private boolean hasTranslationY(AnimLayoutParams animParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{animParams}, this, changeQuickRedirect, false, 35574, new Class[]{AnimLayoutParams.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return animParams.translationYValues != null && animParams.translationYValues.length > 0;
    }

    private boolean hasScaleX(AnimLayoutParams animParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{animParams}, this, changeQuickRedirect, false, 35575, new Class[]{AnimLayoutParams.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return animParams.scaleXValues != null && animParams.scaleXValues.length > 0;
    }

    private boolean hasScaleY(AnimLayoutParams animParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{animParams}, this, changeQuickRedirect, false, 35576, new Class[]{AnimLayoutParams.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return animParams.scaleYValues != null && animParams.scaleYValues.length > 0;
    }

    private boolean hasRotation(AnimLayoutParams animParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{animParams}, this, changeQuickRedirect, false, 35577, new Class[]{AnimLayoutParams.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return animParams.rotationValues != null && animParams.rotationValues.length > 0;
    }

    private boolean hasAlpha(AnimLayoutParams animParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{animParams}, this, changeQuickRedirect, false, 35578, new Class[]{AnimLayoutParams.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return animParams.alphaValues != null && animParams.alphaValues.length > 0;
    }

    public void setItemAnimatorListener(ItemAnimatorListener itemAnimatorListener) {
        this.itemAnimatorListener = itemAnimatorListener;
    }

    /**
     * 手动启动所有的动画
     */
    public void startAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35580, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets stay in the map until detach clears it, so finished or cancelled sets can be
        // started again.
        for (int i = 0; i < animatorSets.size(); i++) {
            AnimatorSet set = animatorSets.valueAt(i);
            if (set != null) {
                set.start();
            }
        }
    }

    /**
     * 启动一些特定的动画
     */
    public boolean startAnimationsByIds(int... ids) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 35581, new Class[]{int[].class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // True if at least one id had a set. A null array or only unknown ids give false.
        boolean has = false;
        if (ids != null) {
            for (int id : ids) {
                AnimatorSet set = animatorSets.get(id);
                if (set != null) {
                    set.start();
                    has = true;
                }
            }
        }
        return has;
    }

    /**
     * 手动关闭所有的动画
     */
    public void cancelAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < animatorSets.size(); i++) {
            AnimatorSet set = animatorSets.valueAt(i);
            if (set != null) {
                set.cancel();
            }
        }
    }

    /**
     * 关闭一个动画
     */
    public boolean cancelAnimation(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 35583, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AnimatorSet set = animatorSets.get(id);
        if (set != null) {
            set.cancel();
            // True whenever a set exists, whether or not it was running.
            return true;
        }
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35584, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Cancelling happens while listeners are still attached, so the external listener receives
        // cancel and end callbacks for running sets. Listeners are removed afterwards.
        for (int i = 0; i < animatorSets.size(); i++) {
            if (cancelAnimation(animatorSets.keyAt(i))) {
                animatorSets.get(animatorSets.keyAt(i)).removeAllListeners();
            }
        }
        itemAnimatorListener = null;
        // After clearing, reattaching restores nothing. The start methods find no sets until
        // children are added again.
        animatorSets.clear();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

    }

    /**
     * 属性动画
     */
    public static class AnimLayoutParams extends ConstraintLayout.LayoutParams {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Milliseconds, default 1000. A value of 0 or less disables this child's animation.
         */
        private int duration;
        /**
         * Total plays, default 1. A value of -1 repeats forever.
         */
        private int animCount;
        private Interpolator interpolator;
        private float[] translationXValues;
        private float[] translationYValues;
        private float[] scaleXValues;
        private float[] scaleYValues;
        /**
         * Pivot as a fraction of the measured size. The default 0.5 is the center.
         */
        private float pivotXFraction;
        private float pivotYFraction;
        private float[] rotationValues;
        private float[] alphaValues;

        AnimLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.AnimItemLayout);
            duration = a.getInt(R.styleable.AnimItemLayout_duration, 1000);
            animCount = a.getInt(R.styleable.AnimItemLayout_animCount, 1);
            interpolator = createInterpolator(a.getInt(R.styleable.AnimItemLayout_interpolator, 0));

            translationXValues = parseFloatArray(a.getString(R.styleable.AnimItemLayout_translationX));
            translationYValues = parseFloatArray(a.getString(R.styleable.AnimItemLayout_translationY));

            scaleXValues = parseFloatArray(a.getString(R.styleable.AnimItemLayout_scaleX));
            scaleYValues = parseFloatArray(a.getString(R.styleable.AnimItemLayout_scaleY));

            // With base and pbase both 1, "50%" and "50%p" both read as 0.5.
            pivotXFraction = a.getFraction(R.styleable.AnimItemLayout_pivotX,
                    1, 1, 0.5f);
            pivotYFraction = a.getFraction(R.styleable.AnimItemLayout_pivotY,
                    1, 1, 0.5f);

            rotationValues = parseFloatArray(a.getString(R.styleable.AnimItemLayout_rotation));

            alphaValues = parseFloatArray(a.getString(R.styleable.AnimItemLayout_anim_alpha));

            // Recycled only after every attribute has been read.
            a.recycle();
        }

        private Interpolator createInterpolator(int mode) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 35371, new Class[]{Integer.TYPE}, Interpolator.class);
            if (result.isSupported) {
                return (Interpolator) result.result;
            }
            // Unknown modes fall back to linear, the same as 0.
            switch (mode) {
                case 1:
                    return new AccelerateDecelerateInterpolator();
                case 2:
                    return new AccelerateInterpolator();
                case 3:
                    return new DecelerateInterpolator();
                case 0:
                default:
                    return new LinearInterpolator();
            }
        }

        private float[] parseFloatArray(String csv) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{csv}, this, changeQuickRedirect, false, 35372, new Class[]{String.class}, float[].class);
            if (result.isSupported) {
                return (float[]) result.result;
            }
            // An absent or empty attribute returns null, so that property is not animated.
            if (!TextUtils.isEmpty(csv)) {
                String[] strings = csv.split(",");
                // At least two comma-separated values are required: "0, 100" gives {0f, 100f},
                // while "100" throws. Each part is trimmed first, and a non-number also throws
                // IllegalArgumentException, which surfaces during inflation.
                if (strings.length > 1) {
                    float[] values = new float[strings.length];
                    for (int i = 0; i < strings.length; i++) {
                        try {
                            values[i] = Float.valueOf(strings[i].trim());
                        } catch (NumberFormatException e) {
                            throw new IllegalArgumentException("动画属性参数解析失败");
                        }
                    }
                    return values;
                } else {
                    throw new IllegalArgumentException("动画属性参数错误");
                }
            }
            return null;
        }
    }
}
